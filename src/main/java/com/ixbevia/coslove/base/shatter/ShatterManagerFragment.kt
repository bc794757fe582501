/*
 * Holds one fragment's Shatter components, forwards that fragment's lifecycle events and key/data
 * events to each of them, and lets callers look them up by class, tag or reified type through
 * ShatterCache. addShatter links a shatter to this manager and the fragment and records it in both
 * the list and the cache, and start() then runs each one's create hook. Lifecycle callbacks are
 * registered on the activity's fragment manager when this object is built and removed in
 * destroy(), which also empties the cache, the saved data and the list. Events from
 * sendShatterEvent travel through a shared flow that is collected in the fragment's lifecycle
 * scope.
 */
package com.ixbevia.coslove.base.shatter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class ShatterManagerFragment(internal val fragment: Fragment) {
    internal val shatters: MutableList<Shatter> = mutableListOf()
    val shatterCache = ShatterCache()
    /**
     * In-memory values shared by all shatters of this fragment through saveData and getSaveData;
     * destroy() clears them.
     */
    internal val dataSaveMap: HashMap<String, Any?> = hashMapOf()

    /**
     * With no replay and no buffer, emit suspends until the collector started in init takes the
     * event, and an event has no collector to reach once the fragment's lifecycle scope is
     * cancelled.
     */
    private val newMsgFlow by lazy {
        MutableSharedFlow<ShatterEvent<*>>()
    }

    fun saveData(key: String, value: Any?) {
        dataSaveMap[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSaveData(key: String): T? {
        // The cast is unchecked because of erasure, so a value of the wrong type fails only where
        // the caller uses it as T.
        return dataSaveMap[key] as T?
    }

    internal fun sendShatterEvent(key: String, data: Any? = null) {
        // Launching lets a non-suspending caller send an event; the event is delivered to every
        // shatter in the list, including the sender.
        fragment.lifecycleScope.launch {
            newMsgFlow.emit(ShatterEvent(key, data))
        }
    }

    /**
     * The view is set before attachFragment so the shatter has it when attached; the overload
     * below never sets a view.
     */
    fun addShatter(containView: View?, shatter: Shatter): ShatterManagerFragment {
        shatter.shatterManagerFragment = this
        shatter.setContainView(containView)
        shatter.attachFragment(fragment)
        shatters.add(shatter)
        shatterCache.putShatter(shatter)
        return this
    }

    fun addShatter(shatter: Shatter): ShatterManagerFragment {
        shatter.shatterManagerFragment = this
        shatter.attachFragment(fragment)
        shatters.add(shatter)
        shatterCache.putShatter(shatter)
        return this
    }

    /**
     * Only shatters already added get the create hook, so this should run after every addShatter
     * call.
     */
    fun start() {
        shatters.forEach {
            it.onShatterCreateForFragment()
        }
    }


    fun remove(shatter: Shatter) {
        shatterCache.removeShatter(shatter.tag)
        shatters.remove(shatter)
    }

    // For interfaces, falls back to the first cached shatter implementing T and caches it under the interface name
    inline fun <reified T : Any> findShatter(): T? {
        var shatter: Shatter? = null
        // For example, if T is an interface ILoad, the lookup first tries the key "ILoad". On a
        // miss it scans the cache for the first value that is an ILoad and stores it under
        // "ILoad", so the next lookup hits directly; if nothing matches, it returns null.
        if (T::class.java.isInterface) {
            val name = T::class.java.simpleName
            shatter = shatterCache.getShatter(name)
            if (shatter == null) {
                val findObj = shatterCache.cacheMap.takeIf { it.isNotEmpty() }?.firstNotNullOfOrNull {
                    if (it.value is T) {
                        it.key to it.value
                    } else {
                        null
                    }
                } ?: return null
                shatter = findObj.second
                shatterCache.cacheMap[name] = shatter
            }
        } else {
            // For classes there is no scan: only the simple-name key is tried, and as? yields null
            // instead of throwing on a mismatch.
            val name = T::class.java.simpleName
            shatter = shatterCache.getShatter(name)
        }
        return shatter as? T
    }

    fun <T> findShatter(clazz: Class<T>): T? = shatterCache.getShatter(clazz)

    fun <T> getShatter(clazz: Class<T>): T? = shatterCache.getShatter(clazz)

    /**
     * The shatter cached under [tag]; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getShatter(tag: String): T? = shatterCache.getShatter(tag) as T?

    fun <T : Any> get(clazz: KClass<T>): T? = findShatter(clazz.java)

    /**
     * This and the similar inline methods below all return the same result as findShatter<T>().
     */
    inline fun <reified T : Any> getShatter(): T? = findShatter<T>()

    inline fun <reified T : Any> getShatterOf(): T? = findShatter<T>()

    inline fun <reified T : Any> obtain(): T? = findShatter<T>()

    inline fun <reified T : Any> inject(): T? = findShatter<T>()

    inline fun <reified T : Any> obtainShatter(): T? = findShatter<T>()

    inline fun <reified T : Any> findShatterWithBackLayerId(): T? = findShatter<T>()

    private val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(
            fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?,
        ) {
            super.onFragmentCreated(fm, f, savedInstanceState)
        }

        override fun onFragmentSaveInstanceState(
            fm: FragmentManager,
            f: Fragment,
            outState: Bundle,
        ) {
            super.onFragmentSaveInstanceState(fm, f, outState)
            // The callbacks fire for every fragment in the activity, so identity is compared to
            // skip the others.
            if (f !== fragment) return
            shatters.forEach {
                it.onSaveInstanceState(outState)
            }
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            if (f !== fragment) return
            shatters.forEach {
                it.onStart()
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f !== fragment) return
            shatters.forEach {
                it.onResume()
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            if (f !== fragment) return
            shatters.forEach {
                it.onPause()
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            if (f !== fragment) return
            shatters.forEach {
                it.onStop()
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            if (f !== fragment) return
            shatters.forEach {
                it.onDestroy()
            }
            // Cleanup runs after each onDestroy, so shatters can still be looked up while they
            // handle it.
            destroy()
        }
    }

    /**
     * Callbacks are registered only if the fragment already has an activity at construction.
     */
    init {
        // Registered recursively on the activity's fragment manager, so these callbacks fire for
        // every fragment in the activity, including child fragments; each acts only for this one.
        fragment.activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            lifecycleCallbacks, true
        )

        // The collector lives in the fragment's lifecycle scope and stops when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            newMsgFlow.collectLatest {
                shatters.forEach { shatter ->
                    shatter.onShatterEvent(it.key, it.data)
                }
            }
        }
    }

    fun destroy() {
        fragment.activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(
            lifecycleCallbacks
        )
        shatterCache.clear()
        dataSaveMap.clear()
        shatters.clear()
    }

}
