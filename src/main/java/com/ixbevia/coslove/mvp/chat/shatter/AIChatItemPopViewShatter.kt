/*
 * Shows the long-press action popup for a chat message, with the actions supplied by whichever
 * IChatItemPopOpt shatter is found. The popup is anchored above and centred on the pressed view.
 * Only one popup is kept: the previous one is closed before a new one replaces it, and the last
 * one is closed on destroy.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatPopInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import razerdp.basepopup.BasePopupWindow

/**
 * AI单聊长按消息的操作弹窗：条目由 [IChatItemPopOpt] 生成，点击也交给它处理
 */
class AIChatItemPopViewShatter : Shatter() {

    /**
     * The popup currently shown, or null; replaced on each show and cleared on destroy.
     */
    private var popView: AIChatItemPopView? = null

    /**
     * Shows the popup for [item] at [position] anchored on [view]. Nothing is shown when the
     * message has no actions.
     */
    fun showItemPopView(
        adapter: BaseQuickAdapter<ChatMsgInfo, *>,
        item: ChatMsgInfo,
        view: View,
        position: Int
    ) {
        // Without an IChatItemPopOpt shatter the method returns before building any items.
        val opt = findShatter<IChatItemPopOpt>() ?: return
        val items = mutableListOf<ChatPopInfo>()
        opt.setUpItems(items, item, position)
        if (items.isEmpty()) {
            return
        }
        // Closing the old popup before replacing the reference keeps it from being left open and
        // unreachable.
        popView?.dismiss()
        popView = AIChatItemPopView(activity, items, item, view).apply {
            onItemClick {
                opt.onItemClick(it, adapter, item, position)
            }
            setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            showPopupWindow(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        popView?.dismiss()
        popView = null
    }
}
