/*
 * Gives every cell of the background grids a 4dp margin on all four sides; the three open
 * subclasses change nothing and so space their lists the same way.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * 背景宫格的间距：每格四周 4dp
 */
internal open class BgGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(4.dp2px, 4.dp2px, 4.dp2px, 4.dp2px)
    }
}

internal open class DefaultItemDecoration : BgGridItemDecoration()

internal open class CardItemDecoration : BgGridItemDecoration()

internal open class AlbumItemDecoration : BgGridItemDecoration()
