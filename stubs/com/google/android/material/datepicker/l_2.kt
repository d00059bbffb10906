// Stand-in for an obfuscated material datepicker type (l_2); only code no job reaches (ClickHandler's default type) calls d0(). Does nothing.
package com.google.android.material.datepicker

class l_2 {
    fun d0() {
    }
}
