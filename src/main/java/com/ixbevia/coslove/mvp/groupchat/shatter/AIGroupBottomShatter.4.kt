package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.core.view.isVisible
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils

class AIGroupBottomShatter : Shatter(), ILiveBottomShatter {

    private var isShowRoleRecycleView = false
    private var isShowSwitchMode = false
    private var enableSendMsg: Boolean = false

    internal fun deleteMsgImpl(){
        // The chat list shatter is looked up from the fragment's manager when a fragment exists,
        // otherwise from the activity's; without it nothing is deleted.
        val aiGroupChatRecycleViewShatter =
            (if (fragment == null) shatterManager?.shatterCache?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            ) else shatterManagerFragment?.shatterCache?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            )) as? AIGroupChatRecycleViewShatter
                ?: return
        //获取选中需要删除的id
        val selectItems = aiGroupChatRecycleViewShatter.adapter?.mutable?.filterIsInstance<ChatMsgInfo>()
        // Nothing to delete when the adapter is absent or holds no chat messages.
        if (selectItems.isNullOrEmpty()) {
            return
        }
        // 获取 group_id
        val groupId = getSaveData("aiGroupId") as String?
        val sessionId = groupId

        // 获取所有需要删除的聊天消息id
        val chatMsgIds = arrayListOf<String>()
        selectItems.forEach {
            if (it.isSelect) {
                chatMsgIds.add(it.chatMsgId ?: "")
            }
        }
        // Items with a null id still count here, since they were added as empty strings.
        if (chatMsgIds.size == 0) {
            ToastUtils.show("请选择删除的消息")
            return
        }

        // The delete runs with the group id as the session id; back-press handling is re-enabled
        // right after the request is issued, not when it finishes.
        getMsgViewModel().deleteAiGroupMsg(sessionId,chatMsgIds,0,aiGroupChatRecycleViewShatter.adapter,false,AIGroupBottomShatterDeleteMsgImplClosure2(aiGroupChatRecycleViewShatter,this))
        enableOnBackPressed()
    }


    private fun changeNormalSelectUI() {
        // A non-null tag on quoteText marks a quote in progress, so the quote bar replaces the
        // role list and mode switch.
        if (getBinding_2().quoteText.tag != null) {
            // 正在处理引用消息
            getBinding_2().recycleView.isVisible = false
            getBinding_2().switchMode.isVisible = false
            getBinding_2().quoteLayout.isVisible = true
        } else {
            getBinding_2().recycleView.isVisible = isShowRoleRecycleView
            getBinding_2().switchMode.isVisible = isShowSwitchMode
            getBinding_2().quoteLayout.isVisible = false
        }
        getBinding_2().inputLayout.isVisible = true
        getBinding_2().bottomOptLayout.isVisible = false
    }

    fun updateEnableSendMsg(enable: Boolean) {
        enableSendMsg = enable
    }

    fun setInputEditText(text: String?) {
        getBinding_2().inputEditView.setText(text)
    }

    fun updateMultiOptBtnText(text: String) {
        getBinding_2().multiOptBtn.text = text
    }

    fun addInputBrackets() {

        val lastLen = getBinding_2().inputEditView.text?.length.orDef()

        getBinding_2().inputEditView.setText("${getBinding_2().inputEditView.text}(  )")
        // Appending "(  )" adds four characters; lastLen + 2 puts the cursor between the two
        // spaces inside the brackets. For "hi", length becomes 6 and the cursor goes to 4. The
        // check keeps setSelection within the new text length.
        if (lastLen + 2 <= getBinding_2().inputEditView.text?.length.orDef(0)) {
            getBinding_2().inputEditView.setSelection(lastLen + 2)
        }
    }
}
