// Stand-in for androidx.fragment.app.z_2 (an activity result callback), named only by code that no job reaches.
package androidx.fragment.app

class z_2
