/*
 * Holds the selected tab id process-wide; null until something assigns it.
 */
package com.ixbevia.coslove.mvp.found

object FoundTabCurSelectPos {
    //当前选中的tabid，默认值为空
    var tabId:String? = null
}
