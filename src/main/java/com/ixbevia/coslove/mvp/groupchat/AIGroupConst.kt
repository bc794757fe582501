package com.ixbevia.coslove.mvp.groupchat

/**
 * Process-wide mutable state shared by the group chat screens; nothing here resets it, so values
 * persist until changed.
 */
object AIGroupConst {
    //选中的数量
    var selectCount = 0

    //重置记忆
    var currResetMsgId = ""

    //是否是第一次进入
    var isFirstInAIGroupChat = true

    //当前多选的类型 Save / Share
    var multiSelectType = ""
}
