/*
 * Integer codes for the kinds of classify items. footer is -1, and the other codes are
 * non-negative.
 */
package com.ixbevia.coslove.bean

object ClassifyItemType {
    const val tag=0
    const val tittle=1
    const val sex=2
    const val footer=-1
}
