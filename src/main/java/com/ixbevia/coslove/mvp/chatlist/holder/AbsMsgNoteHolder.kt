/*
 * Base model of a message list row; it keeps the row's note and binds the row view.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.manager.db.bean.MessageNote

/**
 * 消息列表条目的模型：持有会话 [info]，并负责绑定自己的条目视图
 */
abstract class AbsMsgNoteHolder(val info: MessageNote) : ItemBind {

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
        onBind(holder)
    }
}
