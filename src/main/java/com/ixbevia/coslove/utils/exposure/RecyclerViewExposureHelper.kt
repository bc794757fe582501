/*
 * Keeps inExposureMap in step with the screen. checkExposure collects the exposed adapter
 * positions from the current child views, ends entries that vanished or whose data changed, then
 * starts the new ones, so every start is later matched by one end. Scroll, global layout, adapter
 * changes, lifecycle events and the onVisible and onInvisible calls all lead into checkExposure or
 * endAll. While visible is false, no item can start an exposure.
 */
package com.ixbevia.coslove.utils.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.utils.KLog

/**
 * Tracks which items of a RecyclerView are exposed and reports every change to
 * [exposureStateChangeListener].
 *
 * An item takes part when its view (or a view inside it) implements [IProvideExposureData]. It is
 * exposed while at least [exposureValidAreaPercent] percent of that view's area is visible on
 * screen and not covered by one of [mayBeCoveredViewList]. Exposures are checked on scroll, on
 * layout and on data changes; when [lifecycleOwner] pauses every exposure ends, and they are
 * checked again when it resumes.
 */
class RecyclerViewExposureHelper<T>(
    private val recyclerView: RecyclerView?,
    private val exposureValidAreaPercent: Int = 0,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val mayBeCoveredViewList: List<View>? = null,
    private val exposureStateChangeListener: IExposureStateChangeListener<T>
) {

    /**
     * Keeps the data seen when the exposure started, so its end reports the same object even if
     * the row now shows other data.
     */
    private class Exposed(val data: Any, val position: Int)

    /**
     * Exposed items by adapter position.
     */
    private val inExposureMap = LinkedHashMap<Int, Exposed>()
    /**
     * Cleared by onInvisible, including on ON_PAUSE; while false, each check only ends all
     * exposures.
     */
    private var visible = true
    /**
     * Scratch rects reused by isExposed on every check.
     */
    private val rect = Rect()
    private val coverRect = Rect()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkExposure() }

    init {
        recyclerView?.let { rv ->
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkExposure()
                }
            })
            // The window's observer holds the layout listener only while the list is attached.
            rv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            })
            // The attach listener only hears later attaches, so a list that is already attached
            // registers here.
            if (rv.isAttachedToWindow) rv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Only an adapter set before construction is observed; the checks are posted so they
            // run after the list lays out the change.
            rv.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    rv.post { checkExposure() }
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    rv.post { checkExposure() }
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    rv.post { checkExposure() }
                }
            })
        }
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onVisible()
                Lifecycle.Event.ON_PAUSE -> onInvisible()
                // Clears without end callbacks; ON_PAUSE has already ended the open exposures.
                Lifecycle.Event.ON_DESTROY -> inExposureMap.clear()
                else -> Unit
            }
        })
    }

    /**
     * The list became visible again (for example its tab was selected): exposures are checked.
     */
    fun onVisible() {
        visible = true
        recyclerView?.post { checkExposure() }
    }

    /**
     * The list is no longer visible: every exposed item ends its exposure.
     */
    fun onInvisible() {
        visible = false
        endAll()
    }

    /**
     * Checks the visible items now, for example after the list was moved without scrolling.
     */
    fun checkExposure() {
        val rv = recyclerView ?: return
        // A list that is invisible, detached or not shown ends every exposure.
        if (!visible || !rv.isAttachedToWindow || !rv.isShown) {
            endAll()
            return
        }
        val nowExposed = LinkedHashMap<Int, Exposed>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // Children with no adapter position are skipped.
            val position = rv.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val provider = findProvider(child) ?: continue
            val data = provider.provideData() ?: continue
            // The provider view itself is measured, not the row, so a nested provider counts only
            // its own area.
            if (isExposed(provider as View)) {
                nowExposed[position] = Exposed(data, position)
            }
        }
        val ended = inExposureMap.filter { (position, old) ->
            val now = nowExposed[position]
            // Same position with different data ends the old exposure; the loop below then starts
            // the new data as a fresh one.
            now == null || now.data != old.data
        }
        ended.forEach { (position, old) ->
            inExposureMap.remove(position)
            notify(old, false)
        }
        nowExposed.forEach { (position, now) ->
            if (!inExposureMap.containsKey(position)) {
                inExposureMap[position] = now
                notify(now, true)
            }
        }
    }

    private fun endAll() {
        if (inExposureMap.isEmpty()) return
        val all = inExposureMap.values.toList()
        inExposureMap.clear()
        // The map is copied and cleared before any callback runs.
        all.forEach { notify(it, false) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(item: Exposed, inExposure: Boolean) {
        // A throwing listener is logged, and the remaining items are still reported.
        runCatching {
            exposureStateChangeListener.onExposureStateChange(item.data as T, item.position, inExposure)
        }.onFailure {
            KLog.e("RecyclerViewExposureHelper", "exposure listener failed: ${it.message}")
        }
    }

    private fun findProvider(view: View): IProvideExposureData? {
        // Depth-first: the row itself wins over its children, and otherwise the first provider in
        // child order wins.
        if (view is IProvideExposureData) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findProvider(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun isExposed(view: View): Boolean {
        val area = view.width.toLong() * view.height
        if (area <= 0L || !view.isShown) return false
        // False when no part of the view is on screen; otherwise rect holds the visible part in
        // window coordinates.
        if (!view.getGlobalVisibleRect(rect)) return false
        var visibleArea = rect.width().toLong() * rect.height()
        mayBeCoveredViewList?.forEach { cover ->
            if (cover.isShown && cover.getGlobalVisibleRect(coverRect) && coverRect.intersect(rect)) {
                visibleArea -= coverRect.width().toLong() * coverRect.height()
            }
        }
        if (visibleArea <= 0L) return false
        // Example: a 100x200 view has an area of 20000, so at 50 percent it needs a visibleArea of
        // at least 10000, and 9999 fails. A percent of 0 needs only some visible area.
        return visibleArea * 100 >= area * exposureValidAreaPercent.coerceIn(0, 100)
    }
}
