/*
 * Provides a RelativeLayout-based default implementation of IDialogueControl. It stores the
 * listener, the player and the current conversation that the host hands in, and leaves the font,
 * keyboard and lifecycle hooks empty for subclasses to override. The host calls
 * setOnConversationListener and onSetUpConversation. Subclasses call super.onSetUpConversation so
 * that conversation, userSelectOpt and player are set before they use them.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.kt.asOnline

open class BaseDialogueControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), IDialogueControl {


    /**
     * Returns the layout itself, so the host can add the control straight into its view hierarchy.
     */
    override val view: View
        get() = this

    var conversationListener: IConversationListener? = null
    var player: SimpleCosPlayer? = null

    //是否能自动跳转下一条
    var enableJumpNextConversation = false

    var conversation: ConversationBean? = null

    var userSelectOpt: OptionBean? = null

    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        // A new player is created on every setup, so player stays null until the first setup and
        // the unlock sound below is skipped before then.
        player = SimpleCosPlayer.create(context)
        this.conversation = conversation
        this.userSelectOpt = userSelectOpt
    }


    override fun onUpdateFontSize(size: Int) {
    }

    override fun onKeyboardShow(height: Int) {

    }

    override fun onKeyboardHide() {

    }

    /**
     * The default has no exit animation and calls onEnd at once, so a caller waiting on it
     * continues immediately.
     */
    override fun playExitAnimation(onEnd: () -> Unit) {
        onEnd.invoke()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    /**
     * Plays a one-shot sound without taking audio focus and without looping.
     */
    override fun onUnlockOptionSuccess(optionSize: Int, opt: OptionBean) {
        //解锁选项成功
        player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)
            ?.playMusicByUrl(
                asOnline("0dc037f401424c13b83e43389fa2e451.MP3")
            )
    }

    override fun setOnConversationListener(listener: IConversationListener) {
        this.conversationListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared on detach, so later safe-called callbacks from subclasses reach no host.
        conversationListener = null
    }
}
