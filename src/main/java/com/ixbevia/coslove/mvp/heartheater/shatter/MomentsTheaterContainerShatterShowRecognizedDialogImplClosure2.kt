/*
 * Handles the voice recognition dialog's match callback: the dialog is dismissed on every call,
 * and only type 1 turns the matched option into an OptionBean that moves the container to the next
 * conversation.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.mvp.theater.dialog.VoiceRecognizedDialog
import com.ixbevia.coslove.utils.KLog

class MomentsTheaterContainerShatterShowRecognizedDialogImplClosure2 internal constructor(internal val dialog: VoiceRecognizedDialog,
                               internal val container: MomentsTheaterContainerShatter) : VoiceRecognizedDialog.CallBack{

    override fun match(type: Int, matchOptionBean: MatchOptionBean?) {
        dialog.dismiss()
        if (type == 1) {
            // 准备把MatchOptionBean 转为OptionBean。
            val opt = OptionBean().apply {
                // A null matchOptionBean still reaches the jump, with every copied field null.
                optionId = matchOptionBean?.matchOptionId
                voiceLength = matchOptionBean?.voiceLength
                voiceText = matchOptionBean?.content
                // The recognized content fills both voiceText and content.
                content = matchOptionBean?.content
            }
            KLog.i("剧场式", "显示语音识别弹窗 jumpNextConversationImpl")
            this.container.jumpNextConversationImpl(opt)
        }
    }
}
