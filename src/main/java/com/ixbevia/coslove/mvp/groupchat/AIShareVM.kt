/*
 * Holds the inputs for sharing AI chat content in a ViewModel, so they outlive configuration
 * changes of the hosting screen; initShareData replaces all four fields together.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.lifecycle.ViewModel

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.dialog.ShareViewInfo

import java.io.File

class AIShareVM : ViewModel() {

    var chatShareConfig: ChatShareConfig? = null
    var file: File? = null
    var list: List<ChatMsgInfo>? = null
    var shareViewInfo: ShareViewInfo? = null

    /**
     * Every field is overwritten, so any argument left out becomes null and clears the value set
     * by an earlier call.
     */
    fun initShareData(chatShareConfig: ChatShareConfig? = null, file: File? = null, list: List<ChatMsgInfo>? = null, shareViewInfo: ShareViewInfo? = null) {
        this.chatShareConfig = chatShareConfig
        this.file = file
        this.list = list
        this.shareViewInfo = shareViewInfo
    }
}
