/*
 * Builds a tip dialog from StoneInfo that states the daily free voice-call minutes and the
 * per-minute stone cost after that.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.widget.dialog.NormalTipDialog

class ShowFreeMinutesTip(private val panel: AIChatBottomPanelShatter) : (StoneInfo) -> Unit {
    override fun invoke(it: StoneInfo) {
        // The first button runs GoVoiceCallPage to open the voice call; the second uses
        // NoopAction, so it does nothing beyond closing.
        NormalTipDialog(
            panel.activity, "小贴士", "您可免费体验${it.freeMinutesInDay}分钟，\n超出时间后需消耗${it.voiceCallMinute}月石/分钟，\n请留意月石消耗",
            "好的",
            GoVoiceCallPage(panel),
            "取消",
            NoopAction
        ).show()
    }
}
