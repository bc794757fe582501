package com.teltevia.autoxmlib

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Hooks an activity's LayoutInflater so that views declared with the `shape_*` xml attributes get
 * their background drawable built at inflate time, without a separate drawable resource.
 */
object AutoXmlManager {

    /**
     * Application context kept by [inject]; drawable lookups in the dsl use it.
     */
    internal lateinit var appContext: Context

    /**
     * Call from ActivityLifecycleCallbacks.onActivityCreated, before the activity inflates its
     * content. An inflater that already carries an AutoXmlFactory is left unchanged.
     */
    @JvmStatic
    fun inject(activity: Activity) {
        // Set on every call, so the dsl works once any activity has injected. Reading it earlier
        // throws UninitializedPropertyAccessException.
        appContext = activity.applicationContext
        val inflater = activity.layoutInflater
        // Checking both fields keeps a second inject on the same inflater from wrapping the
        // factory in itself.
        if (inflater.factory2 is AutoXmlFactory || inflater.factory is AutoXmlFactory) return
        val factory = AutoXmlFactory()
        when {
            inflater.factory2 != null -> {
                factory.interceptFactory2 = inflater.factory2
                replaceFactory(inflater, factory)
            }

            inflater.factory != null -> {
                factory.interceptFactory = inflater.factory
                replaceFactory(inflater, factory)
            }

            else -> {
                if (activity is AppCompatActivity) {
                    // Views still go through AppCompat first, so its widget substitution is kept.
                    factory.interceptFactory2 = AppCompatViewFactory(activity)
                }
                // The setter is allowed here because no factory is set yet; setting one a second
                // time throws IllegalStateException.
                inflater.factory2 = factory
            }
        }
    }

    /**
     * A factory can be set only once per inflater, so an existing one (for example AppCompat's) is
     * wrapped and swapped in through the inflater's private fields. Where those fields cannot be
     * reached the inflater keeps its original factory.
     */
    private fun replaceFactory(inflater: LayoutInflater, factory: AutoXmlFactory) {
        // runCatching drops reflection failures. If only the first field is written, the wrapper
        // is still reached through mFactory2.
        runCatching {
            val inflaterClass = LayoutInflater::class.java
            inflaterClass.getDeclaredField("mFactory2").apply {
                isAccessible = true
                set(inflater, factory)
            }
            // Both fields point at the wrapper, so whichever one the inflater asks reaches it.
            inflaterClass.getDeclaredField("mFactory").apply {
                isAccessible = true
                set(inflater, factory)
            }
        }
    }

    private class AppCompatViewFactory(private val activity: AppCompatActivity) :
        LayoutInflater.Factory2 {

        override fun onCreateView(
            parent: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? = activity.delegate.createView(parent, name, context, attrs)

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }
}
