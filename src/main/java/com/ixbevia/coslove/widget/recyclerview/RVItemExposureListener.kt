package com.ixbevia.coslove.widget.recyclerview

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Records which item positions of [recyclerView] have been shown and hands them to [listener].
 *
 * While scrolling, each position that comes into view is passed to
 * [IOnExposureListener.onExposure]. When scrolling stops (and once after the first layout), the
 * positions shown since the last upload are passed to [IOnExposureListener.onUpload]; when that
 * returns true they count as reported and are never uploaded again.
 */
class RVItemExposureListener(
    private val recyclerView: RecyclerView,
    private val listener: IOnExposureListener
) {

    interface IOnExposureListener {
        fun onExposure(position: Int)

        /**
         * @return true when the positions were reported, so they are not uploaded again
         */
        fun onUpload(exposureList: MutableList<Int>?): Boolean
    }

    /**
     * uploaded holds positions already reported. pending holds positions seen but not yet
     * reported, in first-seen order. visiblePositions is the last collect's result, used to spot
     * arrivals.
     */
    private val uploaded = HashSet<Int>()
    private val pending = LinkedHashSet<Int>()
    private val visiblePositions = HashSet<Int>()
    private val rect = Rect()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                collect()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collect()
                    upload()
                }
            }
        })
        // Posted so that the first pass sees laid-out children.
        recyclerView.post {
            collect()
            upload()
        }
    }

    private fun collect() {
        val now = HashSet<Int>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // An item counts once at least half of it is on screen.
            if (!child.getGlobalVisibleRect(rect)) continue
            // Long avoids Int overflow. For example, a 100x200 child showing 100x90 gives 9000 * 2
            // = 18000 < 20000, so it is skipped.
            val area = child.width.toLong() * child.height
            if (area <= 0L || rect.width().toLong() * rect.height() * 2 < area) continue
            now.add(position)
            // onExposure fires again each time an item leaves the view and comes back.
            if (!visiblePositions.contains(position)) {
                listener.onExposure(position)
            }
            if (!uploaded.contains(position)) {
                pending.add(position)
            }
        }
        visiblePositions.clear()
        visiblePositions.addAll(now)
    }

    private fun upload() {
        if (pending.isEmpty()) return
        // The listener gets its own list, not the set.
        val list = pending.toMutableList()
        // On false, pending is kept and sent again at the next idle.
        if (listener.onUpload(list)) {
            uploaded.addAll(list)
            pending.clear()
        }
    }
}
