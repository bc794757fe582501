package com.ixbevia.coslove.bean

/**
 * @desc:通话过程中，弹窗tips
 */
data class VoiceCallDialogInfo(
    val type: Int = 0,//1=对方弹窗提示 2=本方弹窗信息 3=延迟跳转
    val tips: String? = null//提示
)
