/*
 * Defines the contract for a control that renders one conversation. The host sets a listener and
 * passes the conversation with its neighbours and any chosen option. It then forwards font,
 * keyboard, lifecycle and unlock events. playExitAnimation receives a callback that the
 * implementation invokes once its exit finishes.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.view.View
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean

interface IDialogueControl {

    val view: View

    /**
     * 显示
     */
    fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean? = null
    )

    /**
     * 动态调整字体大小
     */
    fun onUpdateFontSize(size: Int)

    /**
     * 键盘显示
     */
    fun onKeyboardShow(height: Int)

    /**
     * 键盘隐藏
     */
    fun onKeyboardHide()

    /**
     * 播放退出动画
     */
    fun playExitAnimation(onEnd: () -> Unit)

    fun onResume()

    fun onPause()

    /**
     * 解锁选项成功
     */
    fun onUnlockOptionSuccess(optionSize: Int, opt: OptionBean)

    fun setOnConversationListener(listener: IConversationListener)
}
