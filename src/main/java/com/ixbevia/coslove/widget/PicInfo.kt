package com.ixbevia.coslove.widget

import java.io.Serializable

/**
 * One picture of a nine-image grid: the full picture, its thumbnail, and the status of the post it
 * belongs to.
 */
class PicInfo : Serializable {
    var picUrl: String? = null
    var thumbUrl: String? = null
    var status: Int = 0
    // 图片尺寸 "宽*高"
    var size: String? = null

    /**
     * The size field is left out of this string.
     */
    override fun toString(): String = "PicInfo(picUrl=$picUrl, thumbUrl=$thumbUrl, status=$status)"
}
