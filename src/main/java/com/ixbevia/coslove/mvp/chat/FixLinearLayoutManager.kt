/*
 * A LinearLayoutManager whose onLayoutChildren catches and logs any Exception thrown by the
 * standard layout pass instead of letting it propagate.
 */
package com.ixbevia.coslove.mvp.chat

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixLinearLayoutManager(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: java.lang.Exception) {
            Log.e("FixLinearLayoutManager", "-onLayoutChildren：", e)
        }
    }
}
