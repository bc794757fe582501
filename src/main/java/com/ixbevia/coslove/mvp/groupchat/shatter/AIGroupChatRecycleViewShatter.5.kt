package com.ixbevia.coslove.mvp.groupchat.shatter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AIGroupChatRecycleViewShatter : Shatter() {

    internal val handler = Handler(Looper.getMainLooper())
    internal var isScrollToBottomWhenReceiveMsg = false;

    fun setDataWhenRefMsgList(list: List<ChatMsgInfo>) {
        var hasNewMsg = false;
        // Only messages whose chatMsgId is not already in the adapter are appended, so repeated
        // refreshes of the same list add nothing.
        list.forEach { newItem ->
            var hasEqualsItem = adapter.models?.find { oldItem -> (oldItem as ChatMsgInfo).chatMsgId == newItem.chatMsgId }
            if (hasEqualsItem == null) {
                binding.recycleView.addModel(adapter.itemCount, newItem);
                hasNewMsg = true;
            }
        }
        if (hasNewMsg && isScrollToBottomWhenReceiveMsg) {
            // Dropping earlier pending scrolls means a burst of refreshes yields one scroll, 200
            // ms after the last one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed({ scrollToBottom() }, 200);
        }
        if (hasNewMsg) {
            // Any newly shown message resets this group's stored message count to 0, off the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
                msgDao(this).updateMsgNum(getSaveData("aiGroupId") as String? ?: "", 0);
            }
        }
    }

    private var isClearCapsuleEndIng = false;

    /**
     * 删除胶囊结束消息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun hideCapsuleEndMsg() {
        // Blocks re-entry while a delayed removal is still pending.
        if (isClearCapsuleEndIng) return;
        isClearCapsuleEndIng = true;
        runOnUiThread(500) {
            var msgList = adapter.mutable?.filterIsInstance<ChatMsgInfo>();
            // Picks the first capsule-end message whose state is not 4; -1 when there is none or
            // no list.
            var index = msgList?.indexOfFirst { chatMsgInfo -> chatMsgInfo.chatMsgType.isTypeCapsuleEnd() && chatMsgInfo.state != 4 } ?: -1;
            if (index != -1) {
                var chatMsgInfo = msgList!![index];
                msgViewModel.deleteCapsuleEnd(chatMsgInfo);
                adapter.edit(index, null, AIGroupChatRecycleViewShatterHideCapsuleEndMsgClosure1x2x1);
                isClearCapsuleEndIng = false;
            }
        }
    }

    fun scrollToBottom() {
        // Scrolling by Int.MAX_VALUE reaches the end of the content without needing the last
        // position.
        binding.recycleView.scrollBy(0, Integer.MAX_VALUE);
    }

    fun findFirstVisibleItemPosition(): Int {
        return (binding.recycleView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition();
    }

    fun findViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
        return binding.recycleView.findViewHolderForAdapterPosition(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeMultiSelectUI(){
        // Every row is edited in place so each item rebinds into multi-select mode.
        adapter.mutable?.forEachIndexed { index, chatMsgInfo -> adapter.edit(index, null, AIGroupChatRecycleViewShatterChangeMultiSelectUIClosure1x1);}
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeNormalSelectUI(){
        adapter.mutable?.forEachIndexed { index, chatMsgInfo -> adapter.edit(index, null, AIGroupChatRecycleViewShatterChangeNormalSelectUIClosure1x1);}
    }
}
