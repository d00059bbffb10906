// Stand-ins for the obfuscated SideSheetBehavior members y (its drag helper) and x (its state / set the state)
// that only code no job reaches (TaskRunner's default type) names. They sit in the library's package to reach the
// package-private getViewDragHelper() and setStateInternal().
package com.google.android.material.sidesheet

import androidx.customview.widget.ViewDragHelper

val SideSheetBehavior<*>.y: ViewDragHelper?
    get() = getViewDragHelper()

val SideSheetBehavior<*>.x: Int
    get() = state

fun SideSheetBehavior<*>.x(state: Int) = setStateInternal(state)
