package com.ixbevia.coslove.base.adapter

/**
 * A group model whose sublist rows follow it in the list. The adapter does not insert the sublist
 * by itself; it only uses it to find a child's parent row.
 */
interface ItemExpand {

    /** Whether the group currently shows its sublist */
    var itemExpand: Boolean

    /** Position of the group in the list */
    var itemGroupPosition: Int

    /**
     * A null or empty sublist leaves no child rows to find this group from.
     */
    fun getItemSublist(): List<Any?>?
}
