/* Stand-in for the FloatingX library (com.petterp.floatingx), which Maven Central does not serve:
   the settings of one app-wide floating view. */
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.IFxViewLifecycle

class FxAppHelper private constructor(builder: Builder) {
    val context: Context = builder.context ?: throw IllegalStateException("FloatingX needs setContext()")
    val layoutId: Int = builder.layoutId
    val tag: String = builder.tag
    val clickListener: ((View) -> Unit)? = builder.clickListener
    val gravity: FxGravity = builder.gravity
    val displayMode: FxDisplayMode = builder.displayMode
    val bottomBorderMargin: Float = builder.bottomBorderMargin
    val enableScrollOutsideScreen: Boolean = builder.enableScrollOutsideScreen
    val blackList: List<Class<*>> = builder.blackList.toList()
    val viewLifecycles: List<IFxViewLifecycle> = builder.viewLifecycles.toList()

    fun isBlocked(activity: Activity): Boolean = blackList.any { it.isInstance(activity) }

    class Builder {
        internal var context: Context? = null
        internal var layoutId = 0
        internal var tag = "FX_DEFAULT_TAG"
        internal var clickListener: ((View) -> Unit)? = null
        internal var gravity = FxGravity.RIGHT_OR_BOTTOM
        internal var displayMode = FxDisplayMode.Normal
        internal var bottomBorderMargin = 0f
        internal var enableScrollOutsideScreen = false
        internal val blackList = ArrayList<Class<*>>()
        internal val viewLifecycles = ArrayList<IFxViewLifecycle>()

        fun setContext(context: Context) = apply { this.context = context }

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setOnClickListener(listener: (View) -> Unit) = apply { clickListener = listener }

        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }

        fun setDisplayMode(mode: FxDisplayMode) = apply { displayMode = mode }

        fun setBottomBorderMargin(margin: Float) = apply { bottomBorderMargin = margin }

        fun setEnableScrollOutsideScreen(enable: Boolean) = apply { enableScrollOutsideScreen = enable }

        fun addInstallBlackClass(vararg classes: Class<*>) = apply { blackList.addAll(classes) }

        fun addViewLifecycle(lifecycle: IFxViewLifecycle) = apply { viewLifecycles.add(lifecycle) }

        fun build(): FxAppHelper = FxAppHelper(this)
    }
}
