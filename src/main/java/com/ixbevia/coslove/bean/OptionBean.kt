/*
 * Holds one option's data; every property has a default, so a call with no arguments builds a
 * valid instance.
 */
package com.ixbevia.coslove.bean

/**
 * The flags isLock, isSelect and fromImageSelect are vars and start false.
 */
data class OptionBean(
    var amount: Int = 0,
    var content: String? = null,
    var isLock: Boolean = false,
    var optionId: String? = null,
    var voiceLength: String? = null,
    var voiceText: String? = null,
    var isSelect: Boolean = false,
    val mediaStatus: Int = 0 ,//mediaStatus:资源状态
    val mediaUrl: String? = null ,
    val title: String? = null,
    val describe: String? = null ,
    var fromImageSelect: Boolean = false, //是否来自图片选择
    var unlockGoldCount: Int = 0 //解锁选项需要的月之石

)
