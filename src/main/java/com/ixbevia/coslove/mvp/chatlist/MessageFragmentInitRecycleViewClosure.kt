/*
 * Sets up the message list adapter by registering nine note holder types and a detach callback
 * that stops each row's marquee text when the row leaves the window. It is a function object
 * taking the adapter and the RecyclerView, and all setup is done through the adapter.
 */
package com.ixbevia.coslove.mvp.chatlist

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.chatlist.holder.AiChatMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.AiGroupMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.HeartMomentsNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LiveEntranceNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LiveGroupMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LivePrivateMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.NotifyMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.StoryChatMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.TheaterMsgNoteHolder
import com.ixbevia.coslove.widget.MarqueeView

internal object MessageFragmentInitRecycleViewClosure : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // The nine registrations differ only in the holder class; every one is bound to the same
        // item_message layout.
        adapter.addType<AiChatMsgNoteHolder>(R.layout.item_message)
        adapter.addType<AiGroupMsgNoteHolder>(R.layout.item_message)
        adapter.addType<HeartMomentsNoteHolder>(R.layout.item_message)
        adapter.addType<LiveEntranceNoteHolder>(R.layout.item_message)
        adapter.addType<LiveGroupMsgNoteHolder>(R.layout.item_message)
        adapter.addType<LivePrivateMsgNoteHolder>(R.layout.item_message)
        adapter.addType<NotifyMsgNoteHolder>(R.layout.item_message)
        adapter.addType<StoryChatMsgNoteHolder>(R.layout.item_message)
        adapter.addType<TheaterMsgNoteHolder>(R.layout.item_message)
        // Stop the scrolling text when an item leaves the window
        adapter.onDetachedFromWindow {
            // findView returns a nullable view, so a row without a marqueeView is skipped and
            // stopFlipping is not called.
            it.findView<MarqueeView>(R.id.marqueeView)?.stopFlipping()
        }
    }
}
