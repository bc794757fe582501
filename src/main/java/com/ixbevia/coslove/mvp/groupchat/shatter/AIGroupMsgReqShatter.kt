/*
 * Shows the AI group chat messages by linking the shared AiGroupMsgViewModel to a sibling
 * AIGroupChatRecycleViewShatter. In initData it observes two LiveData streams and then starts the
 * first load. Full pages are patched with each role's current avatar and nickname from
 * AIGroupDetailShatter before being handed on, and new-message lists are passed straight through.
 * Every request uses the group id saved under "aiGroupId". The shatter registers on the event bus
 * in initView and unregisters in onDestroy, and a refresh event reloads the list.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import com.ixbevia.coslove.utils.kt.isOther
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe: AI 群组消息
 */
class AIGroupMsgReqShatter : Shatter() {

    /**
     * viewModels on the activity scopes the view model to that activity, so every shatter of it
     * gets the same instance.
     */
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<AiGroupMsgViewModel>().value
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        EventBusUtils.register(this)
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        // pair.first goes unchanged into setData and pair.second is the message list. Without a
        // fragment the list shatter is searched in the activity's manager, otherwise in the
        // fragment's.
        viewModel.msgListData.observe(this) { pair ->
            val shatter =
                if (null == this@AIGroupMsgReqShatter.fragment) this@AIGroupMsgReqShatter.shatterManager?.findShatter<AIGroupChatRecycleViewShatter>()
                else this@AIGroupMsgReqShatter.shatterManagerFragment?.findShatter<AIGroupChatRecycleViewShatter>()
            shatter?.let {
                // If the detail shatter or its detailInfo is absent, roles is null and the
                // messages pass through unpatched.
                val detailShatter =
                    if (null == shatter.fragment) shatter.shatterManager?.findShatter<AIGroupDetailShatter>()
                    else shatter.shatterManagerFragment?.findShatter<AIGroupDetailShatter>()
                val roles = detailShatter?.detailInfo?.roleList
                val msgList = pair.second
                // Only messages whose sender isOther are matched, by role, and the first matching
                // role wins.
                msgList.filter { it.fromUserId.isOther() }
                    .forEach { info ->
                        val role = roles?.find { it.role == info.role }
                        role?.let {
                            // For example, if only the nickname differs, the message changes in
                            // memory and one call sends its id with both current values.
                            var isChange = false
                            if (info.avatarUrl != it.avatarUrl) {
                                //需要更新
                                info.avatarUrl = it.avatarUrl
                                isChange = true
                            }
                            if (info.nickname != it.nickname) {
                                //需要更新
                                info.nickname = it.nickname
                                isChange = true
                            }
                            if (isChange) {
                                viewModel.updateMsgAvatarNickname(
                                    info.chatMsgId,
                                    info.avatarUrl,
                                    info.nickname
                                )
                            }
                        }
                    }
                // The copy still holds the patched message objects, because filter does not copy
                // elements.
                it.setData(pair.first, msgList.toMutableList())
            }
        }
        viewModel.newMsgListData.observe(this) { msgList ->
            val shatter =
                if (null == this@AIGroupMsgReqShatter.fragment) this@AIGroupMsgReqShatter.shatterManager?.findShatter<AIGroupChatRecycleViewShatter>()
                else this@AIGroupMsgReqShatter.shatterManagerFragment?.findShatter<AIGroupChatRecycleViewShatter>()
            shatter?.setDataWhenRefMsgList(msgList)
        }
        // Runs after both observers exist, so the first result reaches them.
        refreshMsgList()
    }

    override fun onResume() {
        super.onResume()
        // Marks the messages read on every resume.
        val aiGroupId = getSaveData("aiGroupId") as String?
        viewModel.updateAllMsgIsRead(aiGroupId)
    }

    fun refreshMsgList() {
        val aiGroupId = getSaveData("aiGroupId") as String?
        viewModel.refreshMsgList(aiGroupId)
    }

    fun nextPageMsgList(firstMsgTime: Long) {
        val aiGroupId = getSaveData("aiGroupId") as String?
        viewModel.nextPageMsgList(aiGroupId ?: "", firstMsgTime)
    }

    fun handlerMsgChangeWhenRefMsgList(aiGroupId: String?, oldMsgList: MutableList<ChatMsgInfo>) {
        viewModel.handlerMsgChangeWhenReConnect(aiGroupId, oldMsgList)
    }

    /**
     * MAIN thread mode makes the refresh run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>) {
        when (event.key) {
            "KEY_REF_AI_GROUP_CHAT_MSG" -> {
                refreshMsgList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
