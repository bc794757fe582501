/*
 * Loading-capable activity base that replaces its base context with a copy configured for font
 * scale 1.0, keeping text size fixed regardless of the system font setting.
 */
package com.ixbevia.coslove.base

import android.content.Context
import androidx.viewbinding.ViewBinding

abstract class BaseLoadBindingActivity<VB: ViewBinding> : com.ixbevia.lib.common.ui.BaseLoadBindingActivity<VB>() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    private fun getConfigurationContext(context: Context?): Context? {
        // A null context is returned unchanged.
        if (context == null) {
            return context
        }
        val configuration = context.resources.configuration
        configuration.fontScale = 1.0f
        return context.createConfigurationContext(configuration)
    }
}
