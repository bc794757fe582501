/*
 * Handles a click on one love guide category cell: it first sends a click report carrying the
 * category id, then hands the cell's position and item to the fragment.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.manager.report.ReportManager

/**
 * Click on a category: reports it, then lets the fragment switch to it.
 */
internal class LoveGuideFragmentInitRecyclerViewClosure1x1x1x1(
    private val fragment: LoveGuideFragment,
    private val item: Lists,
    private val onBind: BindingAdapter.BindingViewHolder,
) : (View.OnClickListener, View) -> Unit {

    override fun invoke(listener: View.OnClickListener, view: View) {
        ReportManager.reportEvent(
            "click", "obj_id" to "love_tutor_type_click", "obj_type" to "social_chat",
            "type" to item.id.toString()
        )
        // The position is read when the click happens, not when the cell was bound.
        fragment.onTypeSelected(onBind.modelPosition, item)
    }
}
