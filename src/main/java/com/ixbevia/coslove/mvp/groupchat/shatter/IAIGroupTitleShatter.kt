package com.ixbevia.coslove.mvp.groupchat.shatter

/**
 * 群聊页标题分裂者接口
 */
interface IAIGroupTitleShatter {

    /**
     * 设置标题
     */
    fun setUpGroupTitle(title: String)

    /**
     * 隐藏取消选择view
     */
    fun hideCancelSelectView()

    /**
     * 显示取消选择view
     */
    fun showCancelSelectView()
}
