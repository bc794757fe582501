package com.ixbevia.coslove.base.adapter

/**
 * A model whose row may stay pinned at the top of the list while its section scrolls.
 */
interface ItemHover {
    /**
     * Set to false to let the row scroll away like any other row.
     */
    var itemHover: Boolean
}
