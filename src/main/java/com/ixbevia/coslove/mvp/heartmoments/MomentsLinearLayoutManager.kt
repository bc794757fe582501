/*
 * A LinearLayoutManager that logs and swallows any exception from the child layout pass instead of
 * letting it propagate, and that drives smoothScrollToPosition with a MomentsLinearSmoothScroller.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MomentsLinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An exception from the base layout pass is logged and not rethrown, so it never reaches
        // the RecyclerView's caller.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ex: Exception) {
            Log.e("FixLinearLayoutManager", "-onLayoutChildren：", ex)
        }

    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The context comes from the RecyclerView and is null when recyclerView is null. The state
        // argument is not used.
        val linearSmoothScroller =
            MomentsLinearSmoothScroller(recyclerView?.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
