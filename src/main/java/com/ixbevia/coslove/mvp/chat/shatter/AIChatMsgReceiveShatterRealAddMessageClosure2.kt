/*
 * Intimacy callback that, once onEnd fires, may run the voice call keyword trigger for the
 * message. It runs in the shatter's lifecycle scope on the IO dispatcher after a 100 ms delay.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.callback.IntimacyCallBack
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AIChatMsgReceiveShatterRealAddMessageClosure2(
    private val msg: ChatMsgInfo,
    private val shatter: AIChatMsgReceiveShatter
) : IntimacyCallBack {
    override fun onEnd(info: IntimacyInfo?) {
        //真人模式下
        if (msg.role != msg.fromUserId || !msg.isRealTime) {
            return
        }
        shatter.lifecycleScope.launch(Dispatchers.IO) {
            delay(100)
            VoiceCallTriggerRemindManager.triggerKeyWord(msg.role, msg.content)
        }
    }
}
