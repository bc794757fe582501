package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that does not jump to a child that takes focus (such as an EditText or a
 * RecyclerView being laid out), so the scroll position stays where the code or the user left it.
 */
class FixNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    // No delta: focusing a child or a child's requestRectangleOnScreen never scrolls this view.
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int = 0
}
