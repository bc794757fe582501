package com.ixbevia.coslove.base.shatter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding

/**
 * A piece of a screen: it owns part of the host's view, gets the host's lifecycle, onNewIntent and
 * results through its manager, shares data with the other shatters of that manager, and finds them
 * by type.
 *
 * A shatter belongs either to an activity's [ShatterManager] or to a fragment's
 * [ShatterManagerFragment]; [getFragment] tells which.
 */
open class Shatter : BaseShatter() {

    /**
     * The binding of [getContainView], kept once created so it is bound only once.
     */
    var viewBinding: ViewBinding? = null

    /**
     * Built on the shatter's own lifecycle, so coroutines launched here are cancelled once that
     * lifecycle is destroyed.
     */
    val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Inflation happens at attach time, so the shatter's views exist before start runs onCreate.
     */
    internal fun attachActivity(activity: AppCompatActivity?) {
        setActivity(activity)
        inflateLayout()
    }

    internal fun attachFragment(fragment: Fragment) {
        setFragment(fragment)
        // This is null if the fragment is not attached yet or its activity is not an
        // AppCompatActivity.
        setActivity(fragment.activity as? AppCompatActivity)
        inflateLayout()
    }

    /**
     * Inflates [getLayoutResId] into the contain view, which from then on is the inflated root.
     */
    private fun inflateLayout() {
        // Only a ViewGroup can take the inflated layout. With a plain View or no contain view, the
        // contain view stays as it is.
        val parent = containView as? ViewGroup ?: return
        if (layoutResId == NO_LAYOUT) {
            return
        }
        // Inflated with attachToRoot false and added by hand, so inflate returns the layout's own
        // root rather than the parent. That root becomes the contain view.
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        parent.addView(view)
        containView = view
    }

    internal fun onShatterCreate() {
        create()
    }

    internal fun onShatterCreateForFragment() {
        create()
    }

    /**
     * A shatter without a view of its own gets the host's view in initView.
     */
    private fun create() {
        // A null activity gives a null intent, which onCreate, initView and initData must accept.
        val intent: Intent? = activity?.intent
        onCreate(intent)
        initView(containView ?: hostView(), intent)
        initData(intent)
    }

    private fun hostView(): View {
        // Prefers the fragment's view. Without a fragment, or before the fragment has a view, it
        // falls back to the activity's content view.
        return fragment?.view ?: activity.findViewById(android.R.id.content)
    }

    /**
     * The cache of the manager this shatter belongs to: the fragment's when hosted by a fragment,
     * otherwise the activity's. Null before the shatter is added.
     */
    fun shatterManager(): ShatterCache? {
        return if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
    }

    /**
     * Finds a sibling shatter by [clazz], by default the type argument's class. An interface
     * resolves to the first shatter implementing it.
     */
    inline fun <reified T> findShatter(clazz: Class<T> = T::class.java): T? {
        return shatterManager()?.getShatter(clazz)
    }

    /**
     * This and the next four are the same lookup as findShatter with the type argument's class.
     */
    inline fun <reified T> getShatter(): T? = findShatter(T::class.java)

    inline fun <reified T> get(): T? = findShatter(T::class.java)

    inline fun <reified T> getViewSafe(): T? = findShatter(T::class.java)

    inline fun <reified T> getShatterMust(): T? = findShatter(T::class.java)

    inline fun <reified T> getShatterCacheFromLayoutResId(): T? = findShatter(T::class.java)

    /**
     * Visible only to shatters of the same manager. Before the shatter is added, the value is
     * dropped.
     */
    fun saveData(key: String, value: Any?) {
        if (fragment == null) {
            shatterManager?.saveData(key, value)
        } else {
            shatterManagerFragment?.saveData(key, value)
        }
    }

    /**
     * Null when the key is absent, stored as null, or the shatter has not been added yet.
     */
    fun <T> getSaveData(key: String): T? {
        return if (fragment == null) {
            shatterManager?.getSaveData<T>(key)
        } else {
            shatterManagerFragment?.getSaveData<T>(key)
        }
    }

    /**
     * Delivered asynchronously to [onShatterEvent] of every shatter of the same manager.
     */
    fun sendShatterEvent(key: String, data: Any? = null) {
        if (fragment == null) {
            shatterManager?.sendShatterEvent(key, data)
        } else {
            shatterManagerFragment?.sendShatterEvent(key, data)
        }
    }

    /**
     * Binds [getContainView] with the static bind method of [clazz], by default the type
     * argument's class, or returns the kept binding when it is already of that class.
     */
    inline fun <reified B : ViewBinding> getBinding(clazz: Class<B> = B::class.java): B {
        val cached = viewBinding
        if (clazz.isInstance(cached)) {
            return clazz.cast(cached)
        }
        // Calls the binding class's static bind(View). A missing required view makes bind throw,
        // which reaches the caller wrapped in InvocationTargetException.
        val binding = clazz.cast(clazz.getMethod("bind", View::class.java).invoke(null, containView))
        // Only one binding is kept, so asking for a different binding class replaces it.
        viewBinding = binding
        return binding
    }

    /**
     * Needed because without it this function has the same JVM signature, getViewBinding(), as the
     * getter of the viewBinding property.
     */
    @JvmName("requireViewBinding")
    inline fun <reified B : ViewBinding> getViewBinding(): B = getBinding(B::class.java)

    inline fun <reified B : ViewBinding> viewBinding(): B = getBinding(B::class.java)

    inline fun <reified B : ViewBinding> viewBindings(): B = getBinding(B::class.java)

    /**
     * Finishes the host activity, even for a shatter that belongs to a fragment.
     */
    fun finish() {
        activity.finish()
    }
}
