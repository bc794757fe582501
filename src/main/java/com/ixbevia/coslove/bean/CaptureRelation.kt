package com.ixbevia.coslove.bean

/**
 * All fields are mutable with defaults, so an instance can be built empty and filled in later; the
 * Boolean flags start as false.
 */
data class CaptureRelation(
    var isValid: Boolean = false, // 是否有效
    var locking: Boolean = false, // 是否锁定
    var bgImg: String? = null, // 背景图片
    var frontImg: String? = null, // 正面图片
    var desc: String? = null, // 描述
    var name: String? = null, // 名称
    var relation: String? = null, // 关系
    var nextRelationIntimacy: Int = 0, // 下一个关系亲密度
)
