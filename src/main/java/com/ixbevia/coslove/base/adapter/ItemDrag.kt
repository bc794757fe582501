package com.ixbevia.coslove.base.adapter

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * A model that can be dragged by a long press. [itemOrientationDrag] is a mask of
 * [ItemTouchHelper.UP], [ItemTouchHelper.DOWN], [ItemTouchHelper.LEFT] and [ItemTouchHelper.RIGHT];
 * 15 allows every direction and 0 disables dragging.
 */
interface ItemDrag {
    /**
     * UP, DOWN, LEFT and RIGHT are 1, 2, 4 and 8, so 3 allows only vertical dragging.
     */
    var itemOrientationDrag: Int
}
