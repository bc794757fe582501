/*
 * Binds the voice-message bubble shared by both chat sides; subclasses choose isSelf and the view
 * type and may restyle the text through getContent. onBind sizes the bubble by duration, colours
 * it by chatModel and ties it to CosPlayer through a songId rebuilt on every bind, so the wave
 * animation follows the player's state. Taps toggle playback or reveal the transcription, update
 * the item through mAdapter.set, then forward the click to the adapter.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import android.graphics.drawable.AnimationDrawable

abstract class ChatVoiceProvider constructor(
    mContext: Context,
    mAdapter: ChatDetailAdapter
) : BaseChatProvider(mContext, mAdapter) {


    override fun getItemLayout(): Int = R.layout.item_chat_msg_voice


    override fun onBind(holder: BaseChatViewHolder, position: Int, item: ChatMsgInfo?) {
        super.onBind(holder, position, item)
        // These views come from the provider's nullable itemView rather than the holder, so each
        // later use of them is null-safe.
        val layoutVoice = itemView?.findViewById<LinearLayout>(R.id.layoutVoice)
        val voicePlayWave = itemView?.findViewById<ImageView>(R.id.voicePlayWave)
        val voicePlayDuration = itemView?.findViewById<TextView>(R.id.voicePlayDuration)
        val voiceUrl = item?.voiceUrl
        val duration = item?.seconds.orDef(0)

        val res = if (item?.chatModel == 2) R.drawable.chat_voice_fen_wave else R.drawable.chat_voice_play_other_wave
        voicePlayWave?.setBackgroundResource(res)
        // These four extras show only on the other side's bubbles; for a null item each comparison
        // fails and the view is hidden.
        holder.voiceTextLayout.visibility = if (!isSelf() && item?.isShowVoiceTranslate == true) View.VISIBLE else View.GONE
        holder.tvVoiceToText.visibility = if (!isSelf() && item?.isShowVoiceToTextBtn == true) View.VISIBLE else View.GONE
        holder.redDot.visibility = if (!isSelf() && item?.msgIsClickToRead == 0) View.VISIBLE else View.GONE
        holder.adjustTheTone.visibility =
            if (!isSelf() && item?.isShowVoiceAdjustTone == true) View.VISIBLE else View.GONE
        holder.voiceContent.text = getContent(item)
        // Bubble width steps with length: 10 s or more is 102dp, 7 to 9 s is 74dp, 4 to 6 s is
        // 67dp, and anything lower, including a missing duration read as 0, is 57dp; an 8 s clip
        // gets 74dp.
        when {
            duration >= 10 -> {
                layoutVoice?.layoutParams?.width = 102.dp2px
            }
            duration >= 7 -> {
                layoutVoice?.layoutParams?.width = 74.dp2px
            }
            duration >= 4 -> {
                layoutVoice?.layoutParams?.width = 67.dp2px
            }
            else -> {
                layoutVoice?.layoutParams?.width = 57.dp2px
            }
        }
        voicePlayDuration?.text = "${duration}″"
        val otherTextColor = when (item?.chatModel) {
            1 -> "#7236BC".parseColor()
            2 -> "#FF5682".parseColor()
            3 -> "#1AAEC2".parseColor()
            4 -> "#000000".parseColor()
            else -> Color.BLACK
        }
        voicePlayDuration?.setTextColor(otherTextColor)

        val songInfo = SongInfo()
        // The click handler uses this same key, so CosPlayer can tell whether this message is the
        // one playing; a null voiceUrl contributes the text null to the key.
        songInfo.songId = "$voiceUrl${item?.chatMsgId.orEmpty()}".md5()
        songInfo.songUrl = voiceUrl.orEmpty()
        songInfo.duration = duration
        songInfo.objectValue = position

        if (CosPlayer.with().isCurrMusicIsPlaying(songInfo.songId)) {
            voicePlayWave.playingState(item?.chatModel)
        } else {
            voicePlayWave.ideaState(item?.chatModel)
        }
        holder.flContainer.setOnClickListener {
            // Without a connection the tap only shows a toast and changes nothing.
            if (!DeviceUtils.isNetConnection(AppUtils.getContext())) {
                ToastUtils.show("网络未连接")
                return@setOnClickListener
            }
            // Either branch marks the message read and hides the voice-to-text button, so the red
            // dot and the button are gone after the rebind that mAdapter.set triggers.
            if (CosPlayer.with().isCurrMusicIsPlaying(songInfo.songId)) {
                CosPlayer.with().stopMusic()
                item?.isPlaying = false
                item?.msgIsClickToRead = 1
                item?.isShowVoiceToTextBtn = false
            } else {
                CosPlayer.with().playMusicByInfo(songInfo)
                item?.isPlaying = true
                item?.msgIsClickToRead = 1
                item?.isShowVoiceToTextBtn = false
            }
            item?.let { mAdapter.set(position, it) }
            layoutVoice?.let { mAdapter.onItemChildClick(it, position) }
        }

        holder.tvVoiceToText.setOnClickListener {
            // Moves the item from showing the button to showing the transcription area before the
            // rebind and the forwarded click.
            item?.isShowVoiceToTextBtn = false// 语音转文本
            item?.isShowVoiceTranslate = true
            item?.msgIsClickToRead = 1
            item?.let { it1 -> mAdapter.set(position, it1) }
            mAdapter.onItemChildClick(holder.tvVoiceToText,position)
        }
        holder.adjustTheTone.setOnClickListener {
            // 语音调音
            WebUrl.ROLE_INFO_EDIT_PAGE
                .webParams("target", "voice")
                .webParams("role", item?.role)
                .navToWebPager()
        }

        // 是否显示 显示自动播放或者再一句按钮
        val isMultiSelect = item?.multiSelect.orDef(false) && !(item?.isInputIng ?: false)
        // The resend buttons show only on the other side's last message, outside the first AI chat
        // state, once isInputIng is exactly false (null hides them), outside multi-select, and
        // when pushType is neither 1 nor -1.
        val isVisible = !isSelf() && position == mAdapter.items.lastIndex && !ChatConst.isFirstInAIChat && item?.isInputIng == false && !isMultiSelect && item?.pushType != 1 && item?.pushType != -1
        holder.btnResend.visibility = if (isVisible) View.VISIBLE else View.GONE
        holder.btnResendForVoice.visibility = if (isVisible) View.VISIBLE else View.GONE
    }



    open fun getContent(item: ChatMsgInfo?):CharSequence? = item?.content
}

/**
 * Shows the animated wave: picks the drawable by chatModel, with 2 getting its own, and starts it
 * as an AnimationDrawable; a null ImageView does nothing.
 */
fun ImageView?.playingState(chatModel: Int?){
    this?.apply {
        this.setBackgroundResource(if(chatModel==2) R.drawable.chat_voice_fen_wave else R.drawable.chat_voice_play_other_wave)
        (this.background as AnimationDrawable?)?.start()
    }
}

/**
 * Returns the wave to rest: stops any running animation, then sets a still drawable for chatModel
 * 2, or for other models the playing-state drawable left unstarted.
 */
fun ImageView?.ideaState(chatModel: Int?){
    this?.apply {
        if(this.background==null || this.background is AnimationDrawable){
            (this.background as AnimationDrawable?)?.stop()
        }
        this.setBackgroundResource(if(chatModel==2) R.drawable.chat_voice_fen_wave1 else R.drawable.chat_voice_play_other_wave)
    }
}
