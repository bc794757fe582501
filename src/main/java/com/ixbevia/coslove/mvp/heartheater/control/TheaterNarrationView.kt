/*
 * Shows one narration entry of a theater-style conversation: the text fades in, then slowly
 * scrolls to the bottom, and the entry's mp3 audio plays if it has one. onSetUpConversation fills
 * the narration and user-choice panels and starts the fade. enableJumpNextConversation is set to
 * true only when the fade ends, so taps before that are logged and ignored. Later taps ask
 * conversationListener to jump to the next conversation. The font size comes from the listener on
 * each setup and from onUpdateFontSize, and the music stops when the view leaves the window.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterNarrationBinding
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.inflate
import java.lang.reflect.InvocationTargetException

/**
 * 剧场式
 *  - 旁白
 */
class TheaterNarrationView(context: Context) : BaseDialogueControl(context) {
    companion object {
        const val TAG = "剧场式"
    }

    private var binding: MomentsTheaterNarrationBinding? = null

    private var musicPlayer: SimpleCosPlayer? = null


    init {
        // The layout is inflated without a parent and then added with -1 for both width and
        // height, which is MATCH_PARENT, so it fills this control.
        R.layout.moments_theater_narration.inflate(context, null, false).apply {
            binding = MomentsTheaterNarrationBinding.bind(this)
            addView(this,-1,-1)
        }

        musicPlayer = SimpleCosPlayer.create(context)

        // This 14 is only a starting size; each setup that has a conversationListener replaces it
        // with the listener's font size.
        binding?.tvNarration?.textSize = 14f

        // The layout and the text view share the same gate, so a tap on either does nothing until
        // the fade-in has finished.
        binding?.clickLayout?.clickWithTrigger {
            if (!enableJumpNextConversation) {
                KLog.i("TheaterNarrationView","点击太快了，旁白还没出完")
                return@clickWithTrigger
            }
            KLog.i(TAG,"TheaterNarrationView clickLayout jumpNextConversation")
            conversationListener?.jumpNextConversation(null)
        }
        binding?.tvNarration?.clickWithTrigger {
            if (!enableJumpNextConversation) {
                KLog.i("TheaterNarrationView","点击太快了，旁白还没出完")
                return@clickWithTrigger
            }
            KLog.i(TAG,"TheaterNarrationView tvNarration jumpNextConversation")
            conversationListener?.jumpNextConversation(null)
        }
    }


    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(
            preConversation,
            nextConversation,
            conversation,
            userSelectOpt
        )
        conversationListener?.let {
            val fontSize = it.getFontSize()
            binding?.tvNarration?.textSize= fontSize.toFloat()
        }

        // 1：旁白
        if (conversation.type == 1) {
            // This runs before the narration text is set, so the user's last choice appears
            // together with this narration.
            setUpUserSelectOpt()
            val text = conversation.contentObj?.content ?: ""
            binding?.tvNarration?.text = text
            KLog.i(TAG,"--显示旁白--")
            binding?.scrollView?.apply {
                // The 150 ms fade must finish before jumping is allowed. After another 500 ms, the
                // view scrolls toward y = Int.MAX_VALUE over 2500 ms, which reaches the bottom
                // whatever the text height is.
                animAlpha(0f,1f,150,onEnd = {
                    //允许跳转到下一条数据
                    enableJumpNextConversation = true
                    //滚动到底部
                    postDelayed({
                        binding?.scrollView?.smoothScrollTo(0, Int.MAX_VALUE,2500)
                    },500)
                })
            }

            val sourceBgm = conversation.contentObj?.audio
            // endsWith is case-sensitive, so a URL ending in "MP3" is not played.
            if (!sourceBgm.isNullOrEmpty() && sourceBgm.endsWith("mp3")){
                musicPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(sourceBgm)
            }
        }
    }

    /**
     * Each panel is shown only when its field is non-empty, for example voiceLength "3" shows the
     * voice panel. userSelectOpt is then cleared, so a choice is shown on only one entry.
     */
    private fun setUpUserSelectOpt() {
        //替换用户语音信息
        // 语音消息
        userSelectOpt?.apply {
            binding?.vVoicePanel?.visibility = if (this.voiceLength.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.tvVoiceLength?.text = this.voiceLength.toString()
            binding?.vWordsPanel?.visibility = if (this.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.tvVoiceText?.text = this.content.toString()
        }
        //重置用户选择记录
        userSelectOpt = null
    }

    override fun onUpdateFontSize(size: Int) {
        binding?.tvNarration?.textSize = size.toFloat()
    }

    /**
     * onEnd is called only from the end of the fade-out.
     */
    override fun playExitAnimation(onEnd: () -> Unit) {
        binding?.scrollView?.apply {
            animAlpha(to = 0f, onEnd = {
                onEnd()
            })
        }
    }

    /**
     * Stops the player so audio does not keep playing once the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        musicPlayer?.with()?.stopMusic()
    }
}
