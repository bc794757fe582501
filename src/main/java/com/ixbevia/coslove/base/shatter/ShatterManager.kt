package com.ixbevia.coslove.base.shatter

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds the shatters of one activity. Shatters are added with [addShatter] and created together
 * by [start]; the manager then forwards the activity's lifecycle to them, and holds the data and
 * the cache they share.
 *
 * onNewIntent, onActivityResult and the back press are not lifecycle events, so the activity
 * forwards them itself.
 */
class ShatterManager(@PublishedApi internal val activity: AppCompatActivity) : LifecycleEventObserver {

    /**
     * In order of addition. Every callback below iterates a copy, so a shatter may change this
     * list while it is being called.
     */
    val shatters: MutableList<Shatter> = mutableListOf()
    val shatterCache = ShatterCache()
    internal val dataSaveMap: HashMap<String, Any?> = hashMapOf()

    private val newMsgFlow by lazy {
        // No replay and no buffer, so an event emitted while nothing is collecting is lost.
        MutableSharedFlow<ShatterEvent<*>>()
    }

    init {
        // Lifecycle observers must be added on the main thread, so the manager must be created
        // there.
        activity.lifecycle.addObserver(this)
        // Collection lives in the activity's lifecycleScope, so event delivery stops when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            newMsgFlow.collectLatest { event ->
                shatters.toList().forEach { it.onShatterEvent(event.key, event.data) }
            }
        }
    }

    fun saveData(key: String, value: Any?) {
        dataSaveMap[key] = value
    }

    /**
     * The cast is unchecked, so a wrong T fails only at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSaveData(key: String): T? {
        return dataSaveMap[key] as T?
    }

    internal fun sendShatterEvent(key: String, data: Any? = null) {
        // Each event is emitted in its own coroutine so the sender never suspends. Once the
        // activity is destroyed, nothing is launched.
        activity.lifecycleScope.launch {
            newMsgFlow.emit(ShatterEvent(key, data))
        }
    }

    /**
     * Adds [shatter] with [containView] as its part of the screen. A shatter with a layout of its
     * own inflates it into that view when it is attached.
     */
    fun addShatter(containView: View?, shatter: Shatter): ShatterManager {
        shatter.setContainView(containView)
        return addShatter(shatter)
    }

    fun addShatter(shatter: Shatter): ShatterManager {
        // The manager is set before attaching, so anything run during attach already finds it.
        shatter.shatterManager = this
        shatter.attachActivity(activity)
        shatters.add(shatter)
        // Found by lookups from here on, even before start has created it.
        shatterCache.putShatter(shatter)
        return this
    }

    /**
     * Creates every added shatter (onCreate, initView, initData), in the order they were added.
     * Calling it again creates them all again.
     */
    fun start() {
        shatters.toList().forEach {
            it.onShatterCreate()
        }
    }

    /**
     * Finds a shatter by the simple name of [clazz]; see [ShatterCache.getShatter].
     */
    fun <T> getShatter(clazz: Class<T>): T? = shatterCache.getShatter(clazz)

    /**
     * The shatter cached under [tag]; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getShatter(tag: String): T? = shatterCache.getShatter(tag) as T?

    fun <T : Any> get(clazz: KClass<T>): T? = getShatter(clazz.java)

    /**
     * Finds a shatter by [clazz], by default the type argument's class.
     */
    inline fun <reified T> findShatter(clazz: Class<T> = T::class.java): T? = getShatter(clazz)

    inline fun <reified T> getShatter(): T? = getShatter(T::class.java)

    inline fun <reified T> getShatterOf(): T? = getShatter(T::class.java)

    inline fun <reified T> obtain(): T? = getShatter(T::class.java)

    inline fun <reified T> inject(): T? = getShatter(T::class.java)

    inline fun <reified T> obtainShatter(): T? = getShatter(T::class.java)

    inline fun <reified T> findShatterWithBackLayerId(): T? = getShatter(T::class.java)

    /**
     * Runs [block] on the shatter of type T, only when it is registered and the activity has not
     * been destroyed.
     */
    inline fun <reified T> withShatterLifecycle(block: T.() -> Unit) {
        val shatter = getShatter(T::class.java) ?: return
        // INITIALIZED also fails this check, so block does not run before the activity's onCreate
        // either.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            shatter.block()
        }
    }

    fun onNewIntent(intent: Intent?) {
        // Forwarded by the activity and delivered in the order the shatters were added.
        shatters.toList().forEach { it.onNewIntent(intent) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shatters.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * True when no shatter vetoes the back press. Shatters are asked in the order they were added
     * and the first veto ends the round, so one back press closes one thing.
     */
    fun enableOnBackPressed(): Boolean {
        return shatters.toList().none { !it.enableOnBackPressed() }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_CREATE is not forwarded; start creates the shatters instead.
        when (event) {
            Lifecycle.Event.ON_START -> shatters.toList().forEach { it.onStart() }
            Lifecycle.Event.ON_RESUME -> shatters.toList().forEach { it.onResume() }
            Lifecycle.Event.ON_PAUSE -> shatters.toList().forEach { it.onPause() }
            Lifecycle.Event.ON_STOP -> shatters.toList().forEach { it.onStop() }
            Lifecycle.Event.ON_DESTROY -> {
                // Shatters get onDestroy before the lists are cleared. Removing the observer means
                // this branch runs only once.
                shatters.toList().forEach { it.onDestroy() }
                source.lifecycle.removeObserver(this)
                destroy()
            }
            else -> Unit
        }
    }

    /**
     * Drops every shatter, the cache and the saved data. The manager stays usable: shatters added
     * afterwards still get the activity's lifecycle.
     */
    fun destroy() {
        shatterCache.clear()
        dataSaveMap.clear()
        shatters.clear()
    }
}
