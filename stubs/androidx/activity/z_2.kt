// Stand-in for an obfuscated androidx.activity dispatcher (z_2); only code no job reaches (DispatchTask 4) names it.
package androidx.activity

class z_2
