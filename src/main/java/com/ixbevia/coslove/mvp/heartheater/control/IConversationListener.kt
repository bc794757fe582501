/*
 * Declares the callbacks a dialogue control uses to reach its host: it reads the auto-play and
 * font settings, advances to the next conversation, matches typed or recorded input against
 * options, unlocks an option and updates the nickname.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.bean.OptionBean

interface IConversationListener {

    /**
     * 获取自动播放开关状态
     */
    fun isAutoPlay(): Boolean

    /**
     * 获取字体设置
     */
    fun getFontSize(): Int

    /**
     * 跳转下一条会话
     */
    fun jumpNextConversation(userSelectOpt: OptionBean?)

    /**
     * 匹配选项
     */
    fun matchOption(conversationId: String?, content: String)

    /**
     * 显示识别对话框
     */
    fun showRecognizedDialog(conversationId: String?, voicePath: String?, voiceLength: String)

    /**
     * 解锁选项
     */
    fun unlockOption(option: OptionBean, position: Int)

    /**
     * 更新昵称
     */
    fun updateNickName(nickname: String)
}
