package com.ixbevia.coslove.base.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Divider between items: HORIZONTAL separates rows, VERTICAL separates columns, GRID both. Without
 * a drawable only the space is left; with one the drawable is painted into that space. No divider
 * follows the last row or column.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var orientation = DividerOrientation.HORIZONTAL
    /**
     * Gap in pixels when there is no drawable or the drawable has no positive intrinsic size.
     */
    private var size = 1
    private var divider: Drawable? = null

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    /**
     * Paints [drawableRes] as the divider; its intrinsic height (rows) or width (columns) is the
     * divider size when it has one.
     */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        divider = ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * An empty divider [width] pixels wide.
     */
    fun setDivider(width: Int = 1) {
        size = width
        divider = null
    }

    /**
     * A drawable without an intrinsic height, such as a plain color (-1), falls back to size.
     */
    private fun rowSize(): Int = divider?.intrinsicHeight?.takeIf { it > 0 } ?: size

    private fun columnSize(): Int = divider?.intrinsicWidth?.takeIf { it > 0 } ?: size

    /**
     * A list that is not a grid counts as one column, so every item is its own row.
     */
    private fun spanCount(parent: RecyclerView): Int = when (val manager = parent.layoutManager) {
        is GridLayoutManager -> manager.spanCount
        is StaggeredGridLayoutManager -> manager.spanCount
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: return
        val spanCount = spanCount(parent)
        // The column comes from the position alone, so every item counts as one span wide.
        val column = position % spanCount
        // The first position of the last row: 10 items in 3 columns leave 10 % 3 = 1, so the last
        // row starts at 9. With 9 items the remainder 0 counts as a full row, so it starts at 6.
        val lastRowStart = itemCount - (itemCount % spanCount).let { if (it == 0) spanCount else it }
        val drawRows = orientation != DividerOrientation.VERTICAL
        val drawColumns = orientation != DividerOrientation.HORIZONTAL

        if (drawRows && position < lastRowStart) {
            outRect.bottom = rowSize()
        }
        if (drawColumns) {
            if (spanCount > 1) {
                // Splits the gaps so every column keeps the same width, e.g. three columns with a
                // 12px gap get 0/8, 4/4 and 8/0 on their left/right sides.
                val gap = columnSize()
                outRect.left = column * gap / spanCount
                outRect.right = gap - (column + 1) * gap / spanCount
            } else if (position < itemCount - 1) {
                outRect.right = columnSize()
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a drawable only the offsets from getItemOffsets apply and nothing is painted.
        val drawable = divider ?: return
        val itemCount = parent.adapter?.itemCount ?: return
        val spanCount = spanCount(parent)
        val lastRowStart = itemCount - (itemCount % spanCount).let { if (it == 0) spanCount else it }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Every child of a RecyclerView carries RecyclerView.LayoutParams.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation != DividerOrientation.VERTICAL && position < lastRowStart) {
                // The drawable goes below the child's bottom margin, in the space that
                // getItemOffsets reserved.
                val top = child.bottom + params.bottomMargin
                drawable.setBounds(child.left, top, child.right, top + rowSize())
                drawable.draw(canvas)
            }
            // This follows the column rule of getItemOffsets: every item of a grid, or every item
            // but the last in a single column.
            if (orientation != DividerOrientation.HORIZONTAL && (spanCount > 1 || position < itemCount - 1)) {
                val left = child.right + params.rightMargin
                drawable.setBounds(left, child.top, left + columnSize(), child.bottom)
                drawable.draw(canvas)
            }
        }
    }
}
