package com.ixbevia.coslove.bean

/**
 * @Description: 图片描述
 */
data class GenImgDescBean(
    val desc: String? = null
)
