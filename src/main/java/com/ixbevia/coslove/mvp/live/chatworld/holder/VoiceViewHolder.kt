/*
 * Renders a voice chat message: it sets the transcription box background by sender and chat kind,
 * sizes the voice bubble by duration and keeps the wave animation in step with SimpleMediaPlayer.
 * Playback state is looked up by the message's voiceFilePath, so the wave animates only while the
 * player reports that path as playing. A full bind goes through onBind. bindPayload is the lighter
 * path that only re-syncs the wave and, when not playing, the layout direction.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef

/**
 * 语音
 */
class VoiceViewHolder(data: ChatMsgInfo) : BaseChatViewHolder(data) {


    override fun getContentLayoutRes(): Int {
        return R.layout.item_chat_msg_voice
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val layoutVoice: LinearLayout? = holder.findView(R.id.layoutVoice)
        val voicePlayWave: ImageView? = holder.findView(R.id.voicePlayWave)
        val voicePlayDuration: TextView? = holder.findView(R.id.voicePlayDuration)

        val msg: ChatMsgInfo? = data
        val voiceUrl = msg?.voiceFilePath
        // A null seconds value counts as 0, which gives the narrowest bubble and the label 0″.
        val duration = msg?.seconds.orDef(0)

        Log.i("VoiceViewHolder", "音频url=${msg?.voiceUrl}")
        // Chooses the received-message background for group chat ("liveChatGroupMsg") or private
        // chat. Messages sent by this user use the self background instead.
        val other = if (msg?.chatDataType == "liveChatGroupMsg") {
            R.drawable.bg_live_chat_voice_text_other_world
        } else {
            R.drawable.bg_live_chat_voice_text_other_private
        }

        binding?.voiceTextLayout?.setBackgroundResource(if (isSend) R.drawable.bg_live_chat_voice_text_self else other)
        // The transcription box shows only when isShowVoiceTranslate is exactly true; null hides
        // it.
        binding?.voiceTextLayout?.visibility = if (msg?.isShowVoiceTranslate == true) View.VISIBLE else View.GONE
        binding?.voiceContent?.text = msg?.content
        updateLayoutDirection()

        // 按语音时长调整气泡宽度
        if (duration >= 10) {
            // The width steps are 0–3 s at 57dp, 4–6 s at 67dp, 7–9 s at 74dp, and 10 s or more at
            // 102dp. For example, 8 s fails the first test and gets 74dp.
            layoutVoice?.layoutParams?.width = 102.dp2px
        } else if (duration >= 7) {
            layoutVoice?.layoutParams?.width = 74.dp2px
        } else if (duration >= 4) {
            layoutVoice?.layoutParams?.width = 67.dp2px
        } else {
            layoutVoice?.layoutParams?.width = 57.dp2px
        }
        voicePlayDuration?.text = "${duration}″"

        (voicePlayWave?.background as? AnimationDrawable)?.let {
            // Only an AnimationDrawable background is driven. While the file plays, the frames
            // run; otherwise the drawable is reset to frame 0 and stopped, so an idle bubble shows
            // the still first frame.
            val result = SimpleMediaPlayer.isPlaying(voiceUrl)
            Log.i("VoiceViewHolder", "url=$voiceUrl 是否播放中=$result")
            if (SimpleMediaPlayer.isPlaying(voiceUrl)) {
                it.start()
            } else {
                it.selectDrawable(0)
                it.stop()
            }
        }

    }

    /**
     * Leaves the text, width and backgrounds untouched and only re-checks SimpleMediaPlayer for
     * this message's file.
     */
    override fun bindPayload(
        holder: BindingAdapter.BindingViewHolder,
        payloads: List<Any>
    ) {
        super.bindPayload(holder, payloads)
        val voicePlayWave: ImageView? = holder.findView(R.id.voicePlayWave)
        val msg: ChatMsgInfo? = data
        val voiceUrl = msg?.voiceFilePath

        (voicePlayWave?.background as? AnimationDrawable)?.let {
            val result = SimpleMediaPlayer.isPlaying(voiceUrl)
            Log.i("VoiceViewHolder", "url=$voiceUrl 是否播放中=$result")
            if (SimpleMediaPlayer.isPlaying(voiceUrl)) {
                it.start()
            } else {
                it.selectDrawable(0)
                it.stop()

                // The layout direction is reapplied here only when playback is not running; a
                // playing bind leaves it as it was.
                updateLayoutDirection()
            }

        }

    }

}
