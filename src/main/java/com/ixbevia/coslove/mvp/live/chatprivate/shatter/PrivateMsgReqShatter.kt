/*
 * Connects the private chat view model to the sibling shatters that draw the message list and the
 * bottom input area. initData reads the chat id and member id from the intent, starts observing
 * the view model, and then requests the message list. Each full list delivery does three things:
 * it fills the list shatter, starts a background pass that collects recent valid text notes for
 * the bottom shatter, and scrolls to the bottom if the scroll flag is still unset. Sibling
 * shatters are looked up through the activity's or fragment's shatter cache, depending on where
 * this shatter is hosted. EventBus registration lasts from initView until onDestroy.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.UpdateMemberExtraInfoEvent
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.live.chatprivate.PrivateMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.IMsgReqShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URLDecoder

/**
 * 接口数据通信交互Shatter
 */
class PrivateMsgReqShatter : Shatter(), IMsgReqShatter {
    /**
     * Obtained through the activity's viewModels delegate, so it is scoped to the activity and can
     * be shared with other components of that activity. It is resolved on first use, so it must
     * not be read before the activity is attached.
     */
    private val viewModel: PrivateMsgViewModel by lazy {
        (activity as ComponentActivity).viewModels<PrivateMsgViewModel>().value
    }

    /**
     * Reused by every feed pass: it is cleared at the start of each pass and again in onDestroy.
     */
    private val feedDataList = mutableListOf<PrivateChatNote>()
    /**
     * While a pass is running, a new call to getCurFeedData returns at once without queuing
     * another pass.
     */
    private var isFeeding = false
    private var chatId: String? = null
    private var chatMemberId: String? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * False means the next full list delivery will schedule a scroll to the bottom.
     * refreshMsgList(true) sets it back to false.
     */
    private var isFirstToScrollBottom = false
    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // Needed for onReceivedUpdateExtraInfoEvent to receive events. The matching unregister
        // call is in onDestroy.
        EventBusUtils.register(this)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)

        // The delivered pair is passed unchanged to setData as its two arguments. The observer
        // uses this shatter as lifecycle owner, so callbacks stop when that lifecycle ends.
        viewModel.msgListData.observe(this) {
            KLog.i("ChatPrivate", "私聊收到的消息是：" + it)

            //处理一般消息
            val liveChatRecycleViewShatter = if (fragment == null) {
                shatterManager?.let {
                    findLiveShatter(it.shatterCache)
                }

            } else {
                shatterManagerFragment?.let {
                    findLiveShatter(it.shatterCache)
                }
            }
            if (liveChatRecycleViewShatter != null) {
                liveChatRecycleViewShatter.setData(it.first, it.second)
                //处理引导数据
                getCurFeedData()
                KLog.i("ChatPrivate", "进页面后滚动到底部一次")
                if (!isFirstToScrollBottom) {
                    isFirstToScrollBottom = true
                    // Removes any pending scroll first, so at most one delayed scroll is waiting.
                    // The scroll runs 200 ms later, giving the list time to lay out the new data.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        KLog.i("ChatPrivate", "开始滚动到底部")
                        liveChatRecycleViewShatter.scrollToBottom()
                    }, 200)
                }
            }
        }
        // Incremental updates go to setDataWhenRefMsgList. They do not trigger a feed pass or a
        // scroll.
        viewModel.newMsgListData.observe(this) { newMsgList ->
            val liveChatRecycleViewShatter = if (fragment == null) {
                shatterManager?.let {
                    findLiveShatter(it.shatterCache)
                }

            } else {
                shatterManagerFragment?.let {
                    findLiveShatter(it.shatterCache)
                }
            }
            liveChatRecycleViewShatter?.setDataWhenRefMsgList(newMsgList)
        }
        // Both values are URL-decoded. For example, "a%20b+c" becomes "a b c". If the intent has
        // no extras, chatId stays null and the chatId!! below throws.
        if (intent != null) {
            intent.extras?.let {
                chatId = it.getString("chatId", "")
                chatId = URLDecoder.decode(chatId, "utf-8")
                chatMemberId = it.getString("memberId", "")
                chatMemberId = URLDecoder.decode(chatMemberId, "utf-8")
            }
        }
        KLog.i("ChatPrivate", "底部获取的聊天会话id：" + chatMemberId)
        // The view model is initialised with the member id before the first refresh is requested.
        viewModel.init(chatMemberId)
        viewModel.refreshMsgList(chatId!!)
    }

    override fun onResume() {
        super.onResume()
        // Marks every message in the chat as read each time the screen resumes, provided a chat id
        // was read.
        chatId?.apply {
            viewModel.updateAllMsgIsRead(this)
        }
    }

    override fun refreshMsgList(isScroll: Boolean) {
        // Passing true re-arms the one-time scroll, so the list scrolls to the bottom when the
        // refreshed list arrives.
        if (isScroll) {
            isFirstToScrollBottom = false
        }
        viewModel.refreshMsgList(chatId!!)
    }

    override fun nextPageMsgList(firstMsgId: String?, firstMsgTime: Long, faultTag: Int) {
        // The chat id comes from saved data under the key "chatid", not from the chatId field, and
        // defaults to "" when nothing is saved. Only firstMsgTime is forwarded to the view model.
        val chatId: String = getSaveData("chatid") as String? ?: ""
        KLog.i("LoadMsg", "开始预加载 chatId=" + chatId)
        viewModel.nextPageMsgList(chatId, firstMsgTime)
    }

    override fun handlerMsgChangeWhenRefMsgList(
        sessionId: String?,
        oldMsgList: MutableList<ChatMsgInfo>?
    ) {
        // A null old list is replaced by a new empty list before being passed on.
        viewModel.handlerMsgChangeWhenReConnect(sessionId, oldMsgList ?: mutableListOf())
    }

    //拿到指定的处理数据
    private fun getCurFeedData() {
        // Runs on the IO dispatcher because of the database query below.
        lifecycleScope.launch(Dispatchers.IO) {
            if (isFeeding) return@launch
            isFeeding = true
            //这里延迟500毫秒后再处理数据
            delay(500)

            chatId?.apply {
                // At most the first 60 entries are examined. For a list of 100, entries 60 to 99
                // are skipped, and of the first 60 only valid text notes are kept.
                val list = RoomManager.livePrivate().getValidToFeedLoveGuide(this)
                if (list != null) {
                    feedDataList.clear()
                    try {
                        for (i in 0 until list.size) {
                            if (i >= 60) {
                                break
                            }
                            val pcn = list[i]
                            if (isTypeText(pcn?.chatMsgType) && pcn != null && pcn.isValid()) {
                                feedDataList.add(pcn)
                            }
                        }
                        // Reverses the kept notes, so [a, b, c] becomes [c, b, a].
                        feedDataList.reverse()
                    } catch (throwable: Throwable) {
                    }
                    Log.i("ChatPrivate", "当前加载的聊天数据是：" + feedDataList.toString())
                    //处理数据赋值
                    val bottomShatter = if (fragment == null) {
                        shatterManager?.let { findBottomShatter(it.shatterCache) }
                    } else {
                        shatterManagerFragment?.let { findBottomShatter(it.shatterCache) }
                    }
                    // Hands over feedDataList itself, which the next pass or onDestroy will clear.
                    bottomShatter?.fitterContextMsg(feedDataList)
                }
            }
            isFeeding = false
        }


    }

    /**
     * Runs on the main thread. After the member's info is requested, every row of the chat list is
     * redrawn so the refreshed details appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUpdateExtraInfoEvent(event: UpdateMemberExtraInfoEvent) {
        LogUtils.i("h5通知刷新用户额外信息:" + event.memberId)
        event.memberId?.let {
            CharacterManager.requestUserInfo(lifecycleScope, it, false) { characterInfo ->
                //刷新聊天列表显示
                val liveChatRecycleViewShatter =
                    if (fragment == null) {
                        shatterManager?.let { findLiveShatter(it.shatterCache) }
                    } else {
                        shatterManagerFragment?.let { findLiveShatter(it.shatterCache) }
                    }
                liveChatRecycleViewShatter?.notifyItemAll()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in initView. Removing pending callbacks
        // cancels any scroll that has not run yet.
        EventBusUtils.unregister(this)
        feedDataList.clear()
        handler.removeCallbacksAndMessages(null)
    }

    private fun findLiveShatter(shatterCache: ShatterCache): LiveChatRecycleViewShatter? {
        // The simple class name is the cache key. A scan of cacheMap happens only when the lookup
        // misses and the type is an interface; the first matching entry is then stored under the
        // tag so later lookups hit directly.
        val tag = LiveChatRecycleViewShatter::class.java.simpleName
        var shatter: Shatter? = shatterCache.getShatter(tag)
        if (shatter == null && LiveChatRecycleViewShatter::class.java.isInterface) {
            val target = shatterCache.cacheMap.entries.firstOrNull {
                it.value is LiveChatRecycleViewShatter?
            } ?: return null
            val found = target.value
            shatterCache.cacheMap[tag] = found
            shatter = found
        }
        // Returns null if nothing was found or the cached object is of another type.
        return shatter as? LiveChatRecycleViewShatter
    }

    /**
     * 查找底部shatter
     */
    private fun findBottomShatter(shatterCache: ShatterCache): PrivateBottomShatter? {
        // Uses the same lookup scheme as findLiveShatter, applied to PrivateBottomShatter.
        val tag = PrivateBottomShatter::class.java.simpleName
        var shatter: Shatter? = shatterCache.getShatter(tag)
        if (shatter == null && PrivateBottomShatter::class.java.isInterface) {
            val target = shatterCache.cacheMap.entries.firstOrNull {
                it.value is PrivateBottomShatter?
            } ?: return null
            val found = target.value
            shatterCache.cacheMap[tag] = found
            shatter = found
        }
        return shatter as? PrivateBottomShatter
    }
}
