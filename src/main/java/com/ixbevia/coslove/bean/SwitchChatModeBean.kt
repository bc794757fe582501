/*
 * Carries chat-mode switch state, including the VIP trial flag and remaining and total counts;
 * info defaults to null and clickPosition to -1.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

data class SwitchChatModeBean(
    var chatMode: Int = 0,
    var isExperiencing: Boolean = false,//是否在体验VIP
    var residue: Int = 0,//剩余
    var total: Int = 0,
    var info: ChatMsgInfo? = null,
    var clickPosition: Int = -1,//点击位置
    var isSwitchForPay: Boolean = false //是否是切换模式弹窗的支付
)
