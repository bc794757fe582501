/*
 * Holds a chat list row's child views, looking each one up once when the holder is built so
 * adapters and subclasses can bind messages without repeated searches. It also plays the
 * capture-mode heart feedback: showCaptureModeHeart picks the entrance of the heart count from the
 * score. For positive scores it hands off to a private helper that shows an SVGA animation, loads
 * it and hides it again through its finish callback.
 */
package com.ixbevia.coslove.mvp.chat

import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.chat.chatmodel.ChatModelUpgradeBgView
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView
import com.ixbevia.coslove.widget.InterceptLayout
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

open class BaseChatViewHolder(view:View):QuickViewHolder(view) {

    /**
     * Every property is declared non-null, so each id must exist in the inflated layout. A missing
     * one makes its assignment throw while the holder is being created, before any binding runs.
     */
    val rootLayout: InterceptLayout = view.findViewById(R.id.rootLayout)
    val msgLayout: RelativeLayout = view.findViewById(R.id.msgLayout)
    val flContainer: ChatMessageView = view.findViewById(R.id.flContainer)

    val ivFail: ImageView = view.findViewById(R.id.ivFail)
    val moreLayout: LinearLayout = view.findViewById(R.id.moreLayout)
    val moreLayoutForVoice: LinearLayout = view.findViewById(R.id.moreLayoutForVoice)

    val btnShare: ImageView = view.findViewById(R.id.btnShare)
    val btnReWrite: ImageView = view.findViewById(R.id.btnReWrite)
    val btnMore: ImageView = view.findViewById(R.id.btnMore)
    val btnResendForVoice: ImageView = view.findViewById(R.id.btnResendForVoice)
    val moreSpace: View = view.findViewById(R.id.moreSpace)
    val btnArrow: ImageView = view.findViewById(R.id.btnArrow)
    val btnArrowForVoice: ImageView = view.findViewById(R.id.btnArrowForVoice)
    val checkbox: CheckBox = view.findViewById(R.id.checkbox)
    val redDot: RCImageView = view.findViewById(R.id.redDot)
    val tvVoiceToText: TextView = view.findViewById(R.id.tvVoiceToText)
    val voiceTextLayout: ChatMessageView = view.findViewById(R.id.voiceTextLayout)
    val voiceContent: TextView = view.findViewById(R.id.voiceContent)

    val btnResend: ImageView = view.findViewById(R.id.btnResend)

    val tvTime: TextView = view.findViewById(R.id.tvTime)
    val msgInputIngView: RelativeLayout = view.findViewById(R.id.inputIngView)
    val msgInputIngSvga: SVGAImageView = view.findViewById(R.id.msgInputIngSvga)

    val bubbleTopLeft: ImageView = view.findViewById(R.id.bubbleTopLeft)
    val bubbleBottomLeft: ImageView = view.findViewById(R.id.bubbleBottomLeft)

    val bubbleTopRight: ImageView = view.findViewById(R.id.bubbleTopRight)
    val bubbleBottomRight: ImageView = view.findViewById(R.id.bubbleBottomRight)



    val chatModelUpgradeBg: ChatModelUpgradeBgView = view.findViewById(R.id.chatModelUpgradeBg)
    val flContainerLayout: RelativeLayout = view.findViewById(R.id.flContainerLayout)
    val chatModelUpgradeTip: SVGAImageView = view.findViewById(R.id.chatModelUpgradeTip)

    //会话模式升级
    val upgradeState: SVGAImageView = view.findViewById(R.id.upgradeState)


    val adjustTheTone: RelativeLayout = view.findViewById(R.id.adjustTheTone)

    //会话窗口模式心的增加
    val captureModeHeartLayout: RelativeLayout = view.findViewById(R.id.captureModeHeartLayout)
    val captureModeHeartNum: FinancialNumberBoldTextView = view.findViewById(R.id.captureModeHeartNum)
    val captureModeHeartSvga: SVGAImageView = view.findViewById(R.id.captureModeHeartSvga)


    /**
     * 分数大于0时缩放显示心数并播放心的动画，否则淡入显示心数
     */
    fun showCaptureModeHeart(score:Int){
        // Zero and negative scores both take the fade branch. Example: score 3 scales the count
        // from 0 to 1 and plays the heart, while score 0 or -2 only fades the count from alpha 0
        // to 1.
        if(score>0){
            // Tension 2 makes the scale run briefly past 1 before settling, which gives a bounce.
            captureModeHeartNum.animScaleXY(0f,1f,interpolator = OvershootInterpolator(2f))
            showCaptureModeHeartSvga()
        }else{
            captureModeHeartNum.animAlpha(0f,1f)
        }
    }

    private fun showCaptureModeHeartSvga(){
        // The view is made visible before loading because onFinished below sets it back to GONE,
        // so each call must show it again.
        captureModeHeartSvga.visibility = View.VISIBLE
        // The asset name is passed through asOnline and loaded with asSvga selected in the
        // loadImage builder.
        captureModeHeartSvga.loadImage("94088f2ed07445ec8f20455fb4ac76ae.svga".asOnline()){
            asSvga()
        }
        // Each call sets a fresh callback that replaces any earlier one. Only onFinished acts,
        // hiding the view once playback ends, while pause, repeat and step events are ignored.
        captureModeHeartSvga.callback = object :SVGACallback{
            override fun onFinished() {
                captureModeHeartSvga.visibility = View.GONE
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
    }


}
