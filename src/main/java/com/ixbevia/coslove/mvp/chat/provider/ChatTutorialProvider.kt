/*
 * Supplies the tutorial row of the chat list: onCreate inflates item_chat_tutorial into a
 * TutorialHolder, and onBind makes the whole row open a fixed web page through WebUrl.getSlimeUrl
 * and navToWebPager. The item and position are not read, so every tutorial row behaves the same.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatTutorialProvider constructor(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, TutorialHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TutorialHolder {
        return TutorialHolder(R.layout.item_chat_tutorial.inflate(context, parent, false))
    }

    override fun onBind(holder: TutorialHolder, position: Int, item: ChatMsgInfo?) {
        holder.rootLayout.setOnClickListener {
            WebUrl.getSlimeUrl("4625-F2855953").navToWebPager()
        }
    }

}
