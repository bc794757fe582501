/*
 * Stores the text from the xinyu dialog. It clears the member's first-use flag, writes the text to
 * both the captured message and the adapter item at position, then persists it through the view
 * model.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.memberId

/**
 * 显示心语dialog内部
 */
internal class AIChatItemPopViewOptShowXinyuDialogClosure1x1(
    private val adapter: ChatDetailAdapter,
    private val data: ChatMsgInfo,
    private val position: Int,
    private val opt: AIChatItemPopViewOpt,
    private val role: String?
) : (String) -> Unit {

    override fun invoke(mind: String) {
        //改变状态
        KvModel.firstTimeUseXinYu[adapter.memberId()] = false
        data.xinYuContent = mind
        adapter.edit(position) {
            it?.xinYuContent = mind
        }
        // A null role is sent as an empty string.
        opt.msgOptViewModel.updateXinYuContent(role?:"",data)
    }

}
