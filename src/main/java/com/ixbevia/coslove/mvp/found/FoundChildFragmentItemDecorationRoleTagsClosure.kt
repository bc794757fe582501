package com.ixbevia.coslove.mvp.found

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * Spacing between a role card's tag chips: 4dp to the right and below every chip.
 */
internal class FoundChildFragmentItemDecorationRoleTagsClosure : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // On a density-3 screen, 4dp is 12px. The last chip of a row gets the right gap too.
        outRect.set(0, 0, 4.dp2px, 4.dp2px)
    }
}
