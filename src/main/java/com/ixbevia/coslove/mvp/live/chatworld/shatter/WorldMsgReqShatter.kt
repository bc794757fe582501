/*
 * Links the world group chat screen to WorldMsgViewModel. initData subscribes the list shatter to
 * page data, new-message data and the auto-next-page flag, then loads the first page. Refreshes,
 * previous-page loads and reconnect checks arriving through IMsgReqShatter are forwarded with the
 * group id from saved data. A main-thread handler delays the scroll to bottom and is cleared in
 * onDestroy.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.WorldMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.IMsgReqShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.launch

/**
 * 大世界群聊的接口数据通信交互Shatter
 */
class WorldMsgReqShatter : Shatter(), IMsgReqShatter {

    companion object {
        private const val TAG = "WorldMsgViewModel"
    }

    /**
     * Resolved on first use, from the activity's ViewModel store.
     */
    private val viewModel: WorldMsgViewModel by lazy {
        (activity as ComponentActivity).viewModels<WorldMsgViewModel>().value
    }

    private val handler = Handler(Looper.getMainLooper())

    private var isFirstToScrollBottom = false

    /**
     * Read again on every access. A missing value gives an empty id.
     */
    private val groupId: String
        get() = getSaveData<Any>("WorldKey") as String? ?: ""

    override fun initData(intent: Intent?) {
        super.initData(intent)

        viewModel.msgListData.observe(this) {
            // The page is dropped if no list shatter is registered.
            val liveChatRecycleViewShatter = getShatter<LiveChatRecycleViewShatter>() ?: return@observe
            liveChatRecycleViewShatter.setData(it.first, it.second)
            // The list scrolls to the bottom once per load; refreshMsgList(true) clears the flag.
            if (!isFirstToScrollBottom) {
                isFirstToScrollBottom = true
                // Drops any scroll still pending, so only the latest one runs, 200 ms after the
                // data is set.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    liveChatRecycleViewShatter.scrollToBottom()
                }, 200)
            }
        }
        viewModel.newMsgListData.observe(this) {
            getShatter<LiveChatRecycleViewShatter>()?.setDataWhenRefMsgList(it)
        }
        viewModel.autoNextPagerLd.observe(this) {
            // Fewer than a screen of messages was loaded, so the previous page is requested at once.
            if (it) {
                getShatter<LiveChatRecycleViewShatter>()?.requestNextPagerMsg()
            }
        }
        KLog.i(TAG, "进入群聊 groupId=$groupId")
        viewModel.refreshMsgList(groupId)
    }

    override fun onResume() {
        super.onResume()
        // Each resume marks the group as read.
        viewModel.updateAllMsgIsRead(groupId)
        lifecycleScope.launch(block = WorldMsgReqShatterOnResumeClosure1x1(this))
    }

    override fun refreshMsgList(isScroll: Boolean) {
        if (isScroll) {
            isFirstToScrollBottom = false
        }
        viewModel.refreshMsgList(groupId)
    }

    override fun nextPageMsgList(firstMsgId: String?, firstMsgTime: Long, faultTag: Int) {
        KLog.i(TAG, "开始预加载 groupId=$groupId")
        // A null first message id is passed as empty.
        viewModel.nextPageMsgList(groupId, firstMsgId ?: "", firstMsgTime, faultTag)
    }

    override fun handlerMsgChangeWhenRefMsgList(sessionId: String?, oldMsgList: MutableList<ChatMsgInfo>?) {
        // A null old list is passed as an empty one.
        viewModel.handlerMsgChangeWhenReConnect(sessionId, oldMsgList ?: mutableListOf())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a scroll still pending, so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
