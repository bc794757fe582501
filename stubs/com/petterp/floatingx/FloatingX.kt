/* Stand-in for the FloatingX library (com.petterp.floatingx), which Maven Central does not serve:
   app-wide floating views, added to the content of the resumed activity while shown. */
package com.petterp.floatingx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.helper.FxAppHelper
import java.lang.ref.WeakReference

object FloatingX {
    private val controls = LinkedHashMap<String, FxAppControl>()
    private var currentActivity: WeakReference<Activity>? = null
    private var registered = false

    @JvmStatic
    fun install(block: FxAppHelper.Builder.() -> Unit): FxAppControl {
        val helper = FxAppHelper.Builder().apply(block).build()
        controls.remove(helper.tag)?.hide()
        val control = FxAppControl(helper)
        controls[helper.tag] = control
        val app = helper.context.applicationContext as? Application
        if (app != null && !registered) {
            registered = true
            app.registerActivityLifecycleCallbacks(callbacks)
        }
        return control
    }

    @JvmStatic
    fun control(tag: String): FxAppControl =
        controls[tag] ?: throw IllegalArgumentException("No FloatingX installed with tag $tag")

    @JvmStatic
    fun controlOrNull(tag: String): FxAppControl? = controls[tag]

    internal fun topActivity(): Activity? = currentActivity?.get()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
            controls.values.forEach { it.attachTo(activity) }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            controls.values.forEach { it.detachFrom(activity) }
            if (currentActivity?.get() === activity) currentActivity = null
        }
    }
}

class FxAppControl internal constructor(private val helper: FxAppHelper) {
    private var container: FrameLayout? = null
    private var showing = false

    val view: View?
        get() = container?.getChildAt(0)

    val isShow: Boolean
        get() = showing && container?.parent != null

    fun show() {
        showing = true
        FloatingX.topActivity()?.let { attachTo(it) }
        container?.visibility = View.VISIBLE
    }

    fun hide() {
        showing = false
        container?.let { c ->
            c.visibility = View.GONE
            helper.viewLifecycles.forEach { it.windowsVisibility(View.GONE) }
            detach()
        }
    }

    internal fun attachTo(activity: Activity) {
        if (!showing || helper.isBlocked(activity)) {
            if (container?.context === activity) detach()
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val c = container?.takeIf { it.context === activity } ?: run {
            detach()
            createContainer(activity)
        }
        if (c.parent === content) return
        (c.parent as? ViewGroup)?.removeView(c)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = helper.gravity.value
        params.bottomMargin = helper.bottomBorderMargin.toInt()
        content.addView(c, params)
        c.getChildAt(0)?.let { v -> helper.viewLifecycles.forEach { it.attach(v) } }
        helper.viewLifecycles.forEach { it.windowsVisibility(View.VISIBLE) }
    }

    internal fun detachFrom(activity: Activity) {
        if (container?.context === activity) detach()
    }

    private fun detach() {
        val c = container ?: return
        val parent = c.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(c)
            c.getChildAt(0)?.let { v -> helper.viewLifecycles.forEach { it.detached(v) } }
        }
        container = null
    }

    private fun createContainer(activity: Activity): FrameLayout {
        val c = FrameLayout(activity)
        val child = LayoutInflater.from(activity).inflate(helper.layoutId, c, false)
        c.addView(child)
        helper.clickListener?.let { listener -> c.setOnClickListener { listener(it) } }
        helper.viewLifecycles.forEach { it.initView(child) }
        container = c
        return c
    }
}
