/*
 * Receives chat messages for the current role, shows them one at a time through a queue, and
 * reacts to the send state of the user's outgoing message. initData wires three things: a
 * ViewModel insert callback that feeds addQueueMessage, LiveData observers that refresh or replace
 * adapter items, and a chat-state listener keyed by role. onNewIntent unregisters and rewires them
 * when the role changes, and onDestroy removes them. The queue drainer runs on a background
 * dispatcher, runs a main-thread block for each message, and waits 200 ms between messages.
 * Sibling shatters are looked up in the shatter cache on each use, never held in fields.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.SendMsgBean
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.observer.ChatChangedObserver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.AIChatRoundManager
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatModelViewModel
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.isChatModeBTest
import com.ixbevia.coslove.utils.kt.isMember
import com.ixbevia.coslove.base.kvpre.KvModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue

class AIChatMsgReceiveShatter : BaseChatShatter() {

    companion object {
        const val TAG = "ReceiveMsgShatter"
    }

    /**
     * Role that the observers were registered under; onNewIntent compares it with the current role
     * to decide whether to unregister and re-init.
     */
    private var lastRole: String? = null
    // 待处理的消息队列
    private var msgQueue: ConcurrentLinkedQueue<ChatMsgInfo?> = ConcurrentLinkedQueue<ChatMsgInfo?>()

    /**
     * Written under the lock by addQueueMessage and the drainer, and without the lock by
     * onDestroy; volatile so the drainer's loop sees onDestroy's false.
     */
    @Volatile
    private var isMsgQueueRunning = false
    private var chatStateListener: ChatChangedObserver.OnChatStateListener? = null

    // 接口类型不按自身名字缓存，找不到时从缓存中取第一个匹配的实现并按该名字缓存
    private inline fun <reified T : Shatter> ShatterCache.findCachedShatter(matchNullValue: Boolean): T? {
        // Looks up by the simple class name first.
        val tag = T::class.java.simpleName
        var shatter = getShatter(tag)
        // Only interface types fall back to scanning cacheMap: the first entry holding a T, or a
        // null value when matchNullValue is true, is re-stored under T's name so later lookups hit
        // directly. A miss for a class type stays null.
        if (T::class.java.isInterface && shatter == null) {
            val entry = cacheMap.entries.firstOrNull {
                (matchNullValue && it.value == null) || it.value is T
            } ?: return null
            shatter = entry.value
            cacheMap[tag] = shatter
        }
        // A null value matched by the fallback comes back as null through the safe cast.
        return shatter as? T
    }

    private inline fun <reified T : Shatter> findShatter(): T? {
        // Without a fragment the activity's shatter manager is searched, otherwise the fragment's.
        val shatterCache: ShatterCache? = if (null == fragment) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        }
        return shatterCache?.findCachedShatter<T>(true)
    }

    private fun getParent() = findShatter<AIChatRecycleViewShatter>()

    private fun getChatTopShatter() = findShatter<AIChatTopShatter>()

    private fun getBottomShatter() = findShatter<AIChatBottomShatter>()

    /**
     * The lazy cast throws a ClassCastException if activity is not a ComponentActivity.
     */
    internal val viewModel by lazy { (activity as ComponentActivity).viewModels<ChatModelViewModel>().value }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The same role keeps its registrations. Removal uses lastRole before initData overwrites
        // it.
        if (lastRole != role) {
            LogUtils.i("不是同一角色，先移除之前的监听")
            msgOptViewModel.removeChatChangeObserver(lastRole)
            ChatChangedObserver.removeChatStateObserver(lastRole ?: "", chatStateListener)
            LogUtils.i("需要重新设置数据及监听，role可能不一样了")
            initData(intent)
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        lastRole = role
        // Each inserted message clears the item-options shatter's resend history before being
        // queued.
        msgOptViewModel.chatMsgInsertCallback = {
            val ittem = findShatter<MsgItemOptShatter>()
            ittem?.resendHistory?.clear()
            addQueueMessage(it)
        }

        msgOptViewModel.notifyAdapterLd.observe(this) {
            val chatShatter = getParent()
            chatShatter?.notifyAdapterItem(it)
        }

        chatStateListener = object : ChatChangedObserver.OnChatStateListener() {
            override fun run() {
                super.run()

                // State 1 does nothing, 2 marks the note failed and hides the input item, 3
                // handles success, and any other value hides the input item.
                when (state) {
                    1 -> {
                    }

                    2 -> {
                        // 发送失败
                        msgOptViewModel.updateChatNoteSendFail(role, toUserId ?: "", msgId ?: "")
                        val chatShatter = getParent()
                        if (chatShatter != null) {
                            chatShatter.adapter?.hideInputItem(AIChatMsgReceiveShatterInitDataRunClosure3x1x1(chatShatter))
                        }
                    }

                    3 -> {
                        // 发送成功
                        // 用户消息
                        msgOptViewModel.sendIngMsg?.content?.let { sayContent ->
                            var userMsg: SendMsgBean? = null
                            // If parsing fails, userMsg stays null and triggerByUserAction
                            // receives null content.
                            try {
                                userMsg = GsonUtil.gson.fromJson(sayContent, SendMsgBean::class.java)
                                LogUtils.i("只算用户发送成功的具体文本${userMsg.content}")
                            } catch (e: Exception) {
                                LogUtils.i("解析错误当空处理")
                            }

                            val schatter = findShatter<AIChatSendMsgShatter>()
                            schatter?.triggerByUserAction(msgOptViewModel.sendIngMsg?.role, userMsg?.content)
                        }
                        // Cleared after every success, whether or not it had content.
                        msgOptViewModel.sendIngMsg = null
                        val chatShatter = getParent()
                        // A success that came from clicking resend adds no input item and does not
                        // scroll.
                        if (chatShatter != null && !msgOptViewModel.isClickResendMsg) {
                            chatShatter.adapter?.addInputItem(AIChatMsgReceiveShatterInitDataRunClosure3x3x1(chatShatter))
                            chatShatter.scrollToBottom()
                        }

                    }

                    else -> {
                        val chatShatter = getParent()
                        if (chatShatter != null) {
                            chatShatter.adapter?.hideInputItem(AIChatMsgReceiveShatterInitDataRunClosure3x4x1(chatShatter))
                        }
                    }
                }
            }
        }


        msgOptViewModel.resetMsgLd.observe(this) {
            getChatTopShatter()?.getEnergy()
            getChatTopShatter()?.getIntimacy()
            val chatShatter = getParent()
            // The existing item matches on chatMsgId, toUserId and fromUserId together; the result
            // is an index-item pair, or null when none matches.
            val find = chatShatter?.adapter?.items?.let { items ->
                val findIndex = items.indexOfFirst { data ->
                    data.chatMsgId == it.chatMsgId && data.toUserId == it.toUserId && data.fromUserId == it.fromUserId
                }
                if (findIndex != -1) {
                    findIndex to items[findIndex]
                } else {
                    null
                }

            }
            KLog.i(TAG, "重发旧item chatMsgId=${find?.second?.chatMsgId} content=${find?.second?.content} position=${find?.first ?: -1}")
            if (find != null) {
                val oldItem = find.second
                // The replacement takes over the old item's multi-select state so the selection
                // survives the swap.
                it.multiSelect = oldItem.multiSelect
                it.multiSelectFor = oldItem.multiSelectFor
                getParent()?.let { chatRecycleShatter ->
                    chatRecycleShatter.adapter?.apply {
                        set(find.first, it)
                        notifyItemRangeChanged(0, items.lastIndex)
                    }
                }
                // A push type of 1 or -1 reports the entry-show event with the user's member type.
                if (it.pushType == 1 || it.pushType == -1) {
                    // 这里加上埋点
                    val memberType = if (UserManager.instance.isMember()) "super_member" else "regular_user"
                    reportEvent("show", "dynamic_push_entry_show", "chat", "user_type", memberType)
                }

            }
        }
        // Registered only after chatStateListener is built; a null role registers under "".
        msgOptViewModel.addChatChangeObserver(role)
        ChatChangedObserver.addChatStateObserver(role ?: "", chatStateListener)

    }

    private fun addQueueMessage(msg: ChatMsgInfo?) {
        if (msg != null) {
            // Same report as in the reset observer, made for each queued message with push type 1
            // or -1.
            if (msg.pushType == 1 || msg.pushType == -1) {
                // 这里加上埋点
                val memberType = if (UserManager.instance.isMember()) "super_member" else "regular_user"
                reportEvent("show", "dynamic_push_entry_show", "chat", "user_type", memberType)
            }
            // The member guide fires when all of these hold: a text message not sent by me, a
            // saved "needSetMemberGuide" flag of true, push type 0, a member user, and the B-test
            // chat mode.
            if (msg.chatMsgType.isTypeText() && !msg.isMe() && getSaveData<Boolean>("needSetMemberGuide") == true &&
                msg.pushType == 0
                && UserManager.instance.isMember() && KvModel.isChatModeBTest()
            ) {

                // 这里加上埋点
                val memberType = if (UserManager.instance.isMember()) "super_member" else "regular_user"
                reportEvent("show", "dynamic_push_entry_show", "chat", "user_type", memberType)

                // Clearing the flag means the guide fires once until something sets it to true
                // again.
                saveData("needSetMemberGuide", false);

                // Only Normal mode marks the message with -1 and persists that through
                // updatePushType.
                if (ChatConst.chatMode == ChatMode.Normal.mode) {
                    msg.pushType = -1
                    viewModel.updatePushType(msg.role, msg.chatMsgId, -1)
                }
            }
        }
        // Null messages are not queued, since the queue does not accept null elements; the drainer
        // then simply finds the queue empty.
        // The add and the running check share the drainer's lock, so a message added as the
        // drainer stops is either seen by it or starts a new one.
        synchronized(this) {
            if (msg != null) msgQueue.add(msg)
            if (!isMsgQueueRunning) {
                runMsgQueue()
            }
        }
    }

    private fun runMsgQueue() {
        // Set inside addQueueMessage's lock, so a second add sees true and does not start another
        // drainer.
        isMsgQueueRunning = true
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            // The loop also ends when onDestroy clears the flag; messages still queued then remain
            // unprocessed.
            while (isMsgQueueRunning) {
                msgQueue.poll()?.let {
                    // withContext suspends until the main-thread block returns, so messages are
                    // shown strictly in order. For example, three queued messages incur three 200
                    // ms delays, at least 600 ms in all.
                    withContext(Dispatchers.Main, AIChatMsgReceiveShatterRunMsgQueueClosure1x1(this@AIChatMsgReceiveShatter, it))
                    delay(200)
                } ?: run {
                    synchronized(this@AIChatMsgReceiveShatter) {
                        // Emptiness is rechecked under the lock. If an add slipped in after the
                        // poll, the flag stays true and the loop polls again.
                        if (msgQueue.size == 0) {
                            isMsgQueueRunning = false
                        }
                    }
                }
            }
        }
    }

    internal fun realAddMessage(msg: ChatMsgInfo) {
        getChatTopShatter()?.getEnergy()
        // In Capture mode, only a real-time message sent by the role itself launches the IO block.
        // Other modes refresh intimacy with a callback that holds the message.
        if (ChatConst.chatMode == ChatMode.Capture.mode) {
            // 捕获模式
            if (msg.role == msg.fromUserId && msg.isRealTime) {
                lifecycleScope.launch(Dispatchers.IO, block = AIChatMsgReceiveShatterRealAddMessageClosure(msg))
            }
        } else {
            getChatTopShatter()?.getIntimacy(AIChatMsgReceiveShatterRealAddMessageClosure2(msg, this))
        }

        // 更新状态 ui
        val chatShatter = getParent()
        chatShatter?.adapter?.run {
            ChatConst.isFirstInAIChat = false;
            // Voice items not yet clicked to read (msgIsClickToRead == 0) get the voice-to-text
            // button.
            val voiceItems = this.items.filter { it.chatMsgType.isTypeVoice() && it.msgIsClickToRead == 0 }
            voiceItems.forEach {
                it.isShowVoiceToTextBtn = true
            }

            // In multi-select state, the new message joins the selection with the bottom shatter's
            // tag, or "" if that shatter is missing.
            if (isMultipleSelectState) {
                msg.multiSelect = true
                msg.multiSelectFor = getBottomShatter()?.createImageBtnTag() ?: ""
            }
            this.replaceRealMsg(msg){
                getParent()?.notifyDataSetChanged()
            }
            getParent()?.scrollToBottom()
            msgOptViewModel.checkAndUpdateTimestamp(getParent()?.adapter?.items, msg)

            // When the new message is the first voice item in the list, the last item is edited
            // with a fixed block.
            this.items.firstOrNull { it.chatMsgType.isTypeVoice() }?.let {
                if (msg.chatMsgId == it.chatMsgId) {
                    this.edit(this.items.lastIndex, null, AIChatMsgReceiveShatterRealAddMessageClosure3x5x1)
                }
            }
            this.enableShowChatModeAnim {
                getParent()?.adapter?.items?.let {
                    this@run.edit(it.lastIndex, null, AIChatMsgReceiveShatterRealAddMessageClosure3x6x1x1(this@AIChatMsgReceiveShatter, this@run))
                }

            }

        }
        // Searches only the activity's shatter cache and does not match null entries.
        lifecycleScope.launch(Dispatchers.IO) {
            shatterManager?.shatterCache?.findCachedShatter<AIChatTopShatter>(false)?.triggerLongMemoryPop(null)
        }
        val chatRound = AIChatRoundManager.getChatRound(role)
        val countDaily = KvModel.xinYuTipMsgDayCount.get(role.addUid())
        // A tip is added at round 4, then every 10 rounds after (14, 24, …) for non-members while
        // today's tip count for the role is below 3.
        if (chatRound == 4) {
            addAiChatXinYuTipMsg(role)
        } else if (chatRound > 4 && (chatRound - 4) % 10 == 0 && !isMember() && countDaily < 3) {
            addAiChatXinYuTipMsg(role)
        }
    }


    private fun addAiChatXinYuTipMsg(role: String?) {
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE, block = AIChatMsgReceiveShatterAddAiChatXinYuTipMsgClosure(role))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The drainer stops at its next loop check.
        isMsgQueueRunning = false
        msgOptViewModel.removeChatChangeObserver(role)
        val chatShatter = getParent()
        // The state listener is removed under the recycler shatter's role, or "" if that shatter
        // is not found.
        ChatChangedObserver.removeChatStateObserver(chatShatter?.role ?: "", chatStateListener)
    }
}
