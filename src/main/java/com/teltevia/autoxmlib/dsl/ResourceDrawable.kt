/*
 * Turns a drawable resource id into a Drawable loaded through AutoXmlManager's application
 * context.
 */
package com.teltevia.autoxmlib.dsl

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.teltevia.autoxmlib.AutoXmlManager

/**
 * Loads this drawable resource id with its bounds already set to the intrinsic size, so it can go
 * straight into setCompoundDrawables. Null when the id cannot be resolved.
 */
fun @receiver:DrawableRes Int.resourceDrawable(): Drawable? {
    val drawable = try {
        ContextCompat.getDrawable(AutoXmlManager.appContext, this)
    } catch (e: Resources.NotFoundException) {
        null
    } ?: return null
    // Drawables with no intrinsic size, such as a ColorDrawable, report -1; clamping to 0 gives
    // empty bounds instead of negative ones.
    drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
    return drawable
}
