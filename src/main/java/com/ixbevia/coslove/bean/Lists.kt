/*
 * Pairs a desc and an id with a drag value; equal() and toString() ignore that drag value.
 */
package com.ixbevia.coslove.bean

import android.text.TextUtils
import com.ixbevia.coslove.base.adapter.ItemDrag

/**
 * 情话指南文案分类
 */
data class Lists(
    var desc: String = "",
    var id: Int = 0,
    override var itemOrientationDrag: Int = 15
): ItemDrag {
    fun equal(item: Lists): Boolean =
        item.id == this.id && TextUtils.equals(item.desc, this.desc)

    override fun toString(): String {
        return "Lists(desc='$desc', id=$id)"
    }

    /**
     * The copy sets itemOrientationDrag to 0, not to the default of 15.
     */
    fun newInstance(): Lists {
        return Lists(this.desc, this.id, 0)
    }

}
