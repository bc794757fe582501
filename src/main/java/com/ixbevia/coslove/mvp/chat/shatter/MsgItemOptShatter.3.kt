package com.ixbevia.coslove.mvp.chat.shatter

import android.os.Bundle
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.MsgReWriteDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

class MsgItemOptShatter : BaseChatShatter() {
    // 标记语音通话记录选择弹窗是否已经展示过
    private var isShowVoiceCallRecordOptDialog = false

    fun doForRewrite(data: ChatMsgInfo?, position: Int, lastMyMsg: ChatMsgInfo?) {
        // A null message ends the method without opening the dialog.
        if (data == null) {
            LogUtils.i("数据为空，无需重写")
            return
        }
        // userWords is filled only when the rewritten message is the same one as lastMyMsg,
        // matched by chatMsgId; any other message, or a null lastMyMsg, gives an empty string.
        val userWords = if (data.chatMsgId == lastMyMsg?.chatMsgId) {
            lastMyMsg?.content ?: ""
        } else {
            ""
        }
        val rewriteDialog = MsgReWriteDialog().apply {
            arguments = Bundle().apply {
                put("role", data.role)
                put("msgId", data.chatMsgId)
                put("aiWords", data.content)
                put("userWords", userWords)
            }
            setCallBack(object : MsgReWriteDialog.CallBack {
                /**
                 * 确认重写
                 */
                override fun onSubmit(text: String) {
                    getEnergy()?.getEnergy()
                    // The message is edited in place before being passed to rewriteMsg, so
                    // content, state 3 and the text type are already on the object that gets sent.
                    data.run {
                        content = text
                        state = 3
                        chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                    }
                    getSendMsgShatter()?.rewriteMsg(
                        data,
                        MsgItemOptShatterDoForRewriteOnSubmitClosure1x2x1(this@MsgItemOptShatter, position)
                    )
                }

                // 更新能量
                override fun onUpdateEnergy() {
                    getEnergy()?.getEnergy()
                }

                /**
                 * 点击编辑
                 */
                override fun onClickEdit(text: String) {
                    this@MsgItemOptShatter.findShatter<AIChatBottomShatter>()?.setInputText(text)
                    this@MsgItemOptShatter.findShatter<AIChatBottomShatter>()?.binding?.inputView?.showKeyboard()
                }
            })
        }
        activity.supportFragmentManager.let {
            rewriteDialog.show(it, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // 展示语音通话记录选择弹窗
        if (!isShowVoiceCallRecordOptDialog) {
            // The dialog is shown after a 1000 ms delay. The flag is not set in the shown code, so
            // every resume until it becomes true queues another call.
            runOnUiThread(1000) {
                showVoiceCallRecordOptDialog()
            }
        }
    }

}
