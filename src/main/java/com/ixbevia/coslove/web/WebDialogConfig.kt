package com.ixbevia.coslove.web

import android.view.Gravity
import androidx.annotation.LayoutRes
import java.io.Serializable

/**
 * Window settings of a [BrowserDialog]. Width and height are percents of the screen, where 0
 * means the whole screen; the page itself is transparent, so a page drawing a half-screen panel
 * gets it over the dimmed host.
 */
class WebDialogConfig private constructor(builder: Builder) : Serializable {

    val widthPercent: Int = builder.widthPercent
    val heightPercent: Int = builder.heightPercent

    /**
     * Layout holding the page in a FrameLayout with id flH5Container; null for the default one.
     */
    @LayoutRes
    val customContainer: Int? = builder.customContainer
    val canceledOnTouchOutside: Boolean = builder.canceledOnTouchOutside
    val cancelable: Boolean = builder.cancelable
    val dimAmount: Float = builder.dimAmount
    val gravity: Int = builder.gravity

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /** Full-screen transparent window, closed by back, an outside touch or the page. */
        @JvmStatic
        fun default(): WebDialogConfig = Builder().build()
    }

    class Builder {
        internal var widthPercent = 0
        internal var heightPercent = 0
        internal var customContainer: Int? = null
        internal var canceledOnTouchOutside = true
        internal var cancelable = true
        internal var dimAmount = 0f
        internal var gravity = Gravity.BOTTOM

        /**
         * @param widthPercent width as a percent of the screen width, 0 for the full width
         * @param heightPercent height as a percent of the screen height, 0 for the full height
         */
        fun setWidthMPerHeightM(widthPercent: Int, heightPercent: Int) = apply {
            this.widthPercent = widthPercent.coerceIn(0, 100)
            this.heightPercent = heightPercent.coerceIn(0, 100)
        }

        fun setCustomContainer(@LayoutRes layoutRes: Int?) = apply {
            customContainer = layoutRes
        }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply {
            canceledOnTouchOutside = cancel
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        /**
         * Dim behind the window, from 0 (none) to 1 (black).
         */
        fun setDimAmount(dimAmount: Float) = apply {
            this.dimAmount = dimAmount.coerceIn(0f, 1f)
        }

        fun setGravity(gravity: Int) = apply {
            this.gravity = gravity
        }

        fun build(): WebDialogConfig = WebDialogConfig(this)
    }
}
