/*
 * orDef fills nulls with a default, and the isNullOr checks treat null like zero or the named
 * boolean. The unit properties convert dp, sp and screen-width units to pixels. The screen
 * functions read from the application context and ignore their receiver.
 */
package com.ixbevia.coslove.utils.kt

import android.util.TypedValue
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils

fun Int?.orDef(value: Int = 0): Int {
    return this ?: value
}

fun Boolean?.orDef(value: Boolean = false): Boolean {
    return this ?: value
}

fun Float?.orDef(value: Float = 0f): Float {
    return this ?: value
}

fun Long?.orDef(value: Long = 0L): Long {
    return this ?: value
}

/**
 * Empty means null or zero here, so negative values count as present.
 */
fun Int?.isNullOrEmpty(): Boolean {
    return this == null || this == 0
}

fun Long?.isNullOrEmpty(): Boolean {
    return this == null || this == 0L
}

fun Float?.isNullOrEmpty(): Boolean {
    return this == null || this == 0F
}

fun Boolean?.isNullOrTrue(): Boolean {
    return this == null || this == true
}

fun Boolean?.isNullOrFalse(): Boolean {
    return this == null || this == false
}

/**
 * Converts through Float and then truncates: 3 dp at density 2.75 gives 8.25, then 8 px.
 */
val Int.dp2px: Int
    get() = toFloat().dp2px.toInt()

val Float.dp2px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        DisplayUtil.getDisplayMetrics()
    )

val Int.sp2px: Int
    get() = toFloat().sp2px.toInt()

val Float.sp2px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this,
        DisplayUtil.getDisplayMetrics()
    )

val Int.sw2px: Int
    get() = UIUtil.getDimenBySW(this).toInt()

fun Any.screenWidth(): Int {
    return UIUtils.getScreenWidth(AppUtils.getContext())
}

/**
 * The fully qualified name selects the app's own UIUtils, not the imported common-library one.
 */
fun Any.realHeight(): Int {
    return com.ixbevia.coslove.utils.UIUtils.getRealHeight(AppUtils.getContext())
}

fun Any.screenHeight(): Int {
    return UIUtils.getScreenHeight(AppUtils.getContext())
}
