package com.ixbevia.coslove.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils as CommonUIUtils

/**
 * Screen size helpers of the app. A null context falls back to the application context.
 */
object UIUtils {

    /**
     * JvmStatic lets Java callers write UIUtils.getContext() without INSTANCE.
     */
    @JvmStatic
    fun getContext(): Context {
        return AppUtils.getContext()
    }

    /**
     * Width in px of the window area the app can use.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return CommonUIUtils.getScreenWidth(context)
    }

    /**
     * Height in px of the window area the app can use, without the navigation bar.
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        return CommonUIUtils.getScreenHeight(context)
    }

    /**
     * Full height in px of the display, status bar and navigation bar included.
     */
    @JvmStatic
    fun getRealHeight(context: Context?): Int {
        val ctx = context ?: getContext()
        // Without a window manager, the usable height is returned instead of the real one.
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return getScreenHeight(ctx)
        // maximumWindowMetrics only exists from API 30. Below that, getRealMetrics gives the full
        // display size.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.maximumWindowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            // Reached only below API 30, where this call is not deprecated.
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
    }
}
