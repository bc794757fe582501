/*
 * Routes long presses on chat message items to a pop-up: during view setup, one listener is
 * created, handed to the recycler-view shatter and registered on four child views of each item. On
 * a long press, it fetches the item at that position and asks the pop-view shatter to show its
 * pop-up.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class MsgItemLongClickShatter : BaseChatShatter() {

    companion object {
        const val TAG = "MsgItemLongClickShatter"
    }


    override fun initView(
        rootView: View,
        intent: Intent?,
    ) {
        super.initView(rootView, intent)

        // If the recycler shatter or its adapter can't be found, no listener is registered.
        findShatter<AIChatRecycleViewShatter>()?.adapter?.apply {
            val longClickListener: OnItemChildLongClickListener =
                OnItemChildLongClickListener()

            // The same instance goes to the recycler shatter and to every registration below.
            findShatter<AIChatRecycleViewShatter>()?.longClickListener = longClickListener

            // 长按视图调出视图操作
            val flContainer = R.id.flContainer
            addOnItemChildLongClickListener(flContainer, longClickListener)

            val voiceContainer = R.id.layoutVideo
            addOnItemChildLongClickListener(
                voiceContainer,
                longClickListener
            )
            val dynamicContainer = R.id.dynamicRootLayout
            addOnItemChildLongClickListener(
                dynamicContainer,
                longClickListener
            )

            val ivMsgImageId = R.id.tvMsgImage
            addOnItemChildLongClickListener(ivMsgImageId, longClickListener)
        }
    }

    inner class OnItemChildLongClickListener : BaseQuickAdapter.OnItemChildLongClickListener<ChatMsgInfo> {

        override fun onItemLongClick(
            adapter: BaseQuickAdapter<ChatMsgInfo, *>,
            view: View,
            position: Int
        ): Boolean {
            // An out-of-range position still returns true, consuming the press without a pop-up.
            val item = adapter.items.getOrNull(position) ?: return true

            findShatter<AIChatItemPopViewShatter>()?.showItemPopView(adapter, item, view, position)
            // 返回 true 表示事件已处理，false 表示事件未处理
            return true
        }
    }
}
