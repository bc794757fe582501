/*
 * Adds story-chat behaviour to a chat list shatter. It picks a row layout for each message type
 * and reacts to story round events posted on the EventBus. Each event appends a message row to the
 * adapter of a sibling shatter, starts the next chapter, or finishes the story. Finishing clears
 * the round and requests conquest data, which is shown in an award dialog. Sibling shatters are
 * looked up through the shared shatter cache by findShatter, and the group id is read from saved
 * data under "aiGroupId". initView must run before events can arrive because it registers the
 * subscriber, and onDestroy unregisters it.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Conquered
import com.ixbevia.coslove.bean.StoryRoundEvent
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleStart
import com.ixbevia.coslove.mvp.chatlist.isTypeChapterDesc
import com.ixbevia.coslove.mvp.chatlist.isTypeFinishChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeNextChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.IAIGroupChatRecycleViewShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatPrefModel
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.coslove.widget.TopCropImageView
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryChatRecycleViewShatterImpl : Shatter(), IAIGroupChatRecycleViewShatter {
    /**
     * Branches are tested in order and the first match wins. Introduce and chapter-description
     * messages share one layout, and next-chapter and new-chapter messages share another. Any type
     * that matches no check falls back to the abstract layout.
     */
    override fun recycleViewItemLayout(info: ChatMsgInfo): Int {
        return when {
            info.chatMsgType.isTypeIntroduce() -> R.layout.item_story_chat_msg_desc
            // 清空单占一条
            info.chatMsgType.isTypeRestart() -> R.layout.item_ai_group_chat_msg_restart
            // 胶囊状态单占一条
            info.chatMsgType.isTypeCapsuleStart() -> R.layout.item_chat_msg_capsule_start
            // 胶囊状态单占一条
            info.chatMsgType.isTypeCapsuleEnd() -> R.layout.item_chat_msg_capsule_end
            info.chatMsgType.isTypeNextChapter() || info.chatMsgType.isTypeNewChapter() -> R.layout.item_story_chat_can_next_chapter
            info.chatMsgType.isTypeFinishChapter() -> R.layout.item_story_chat_finish_chapter
            // 章节描述
            info.chatMsgType.isTypeChapterDesc() -> R.layout.item_story_chat_msg_desc
            else -> R.layout.item_ai_group_chat_msg_abstract
        }
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        EventBusUtils.register(this)
    }

    /**
     * The default ab is read for the current member and cast to String, so a missing entry makes
     * the call fail before anything runs. Only when ab is "A" does the method need a story id,
     * delete the chapter message on the thread pool and drop the row at position from the adapter.
     * The row removal does not wait for the deletion. In every other case it goes straight on to
     * clear the round, insert the new chapter message and post the request, even with a null
     * storyId.
     */
    fun enterNextChapter(position: Int, data: ChatMsgInfo, ab: String = StoryChatPrefModel.roundAB[memberId()] as String) {
        val storyShatter =
            findShatter<AIGroupDetailShatter>()
        val storyId = storyShatter?.detailInfo?.storyId
        val groupId = getSaveData<String>("aiGroupId") ?: ""
        if (ab == "A") {
            if (storyId.isNullOrEmpty()) return
            threadPool {
                StoryChatRoundManager.deleteChapterMsg(groupId, data)
            }
            // 从视图移除该条数据
            findShatter<AIGroupChatRecycleViewShatter>()?.adapter?.removeModel(position)
        }
        // The local round is cleared and the new chapter message inserted before the request is
        // sent, so both happen even if the request later fails.
        StoryChatRoundManager.clearChatRound(groupId)
        StoryChatRoundManager.insertNewChapterMsg(groupId, false)
        // The body carries both ids. ArrayMap accepts a null value, so storyId can be sent as null
        // outside the "A" path.
        val requestBody = ArrayMap<String, Any?>()
            .apply {
                put("storyId", storyId)
                put("aiGroupId", groupId)
            }.toRequestBody()
        KLog.i("StoryChatRoundManager", "请求 entryNextChapter")
        KLog.i("StoryChatRoundManager", "----------------------------\n")
        // Each flowOn applies to the operators above it, back to the previous flowOn. The new
        // chapter's info is handled on Main and its description message made on IO_COS_LOVE, then
        // shown. Failures are only printed, and collection stops when lifecycleScope is cancelled.
        hostApi.entryNextChapter(requestBody)
            .asHttpData<JSONObject>()
            .checkCode()
            .let { StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure(it, this) }
            .flowOn(Dispatchers.Main)
            .let { StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure2(it, this) }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure3(it) }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    /**
     * Runs on the main thread, which the adapter changes below rely on. Events are delivered only
     * between registration in initView and unregistration in onDestroy. Types other than 1, 2 and
     * 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoryRoundEvent(event: StoryRoundEvent) {
        when (event.type) {
            1 -> {
                // 插入提示你可进入下一章消息
                findShatter<AIGroupChatRecycleViewShatter>()
                    ?.adapter
                    ?.apply {
                        // Only ChatMsgInfo entries are checked. If any of them is already a
                        // next-chapter message, the return inside the inline apply leaves
                        // onStoryRoundEvent entirely, so this path appends at most one such row.
                        val list = mutable.filterIsInstance<ChatMsgInfo>()
                        val nextChapterExist = list.any { model -> model.chatMsgType.isTypeNextChapter() }
                        if (nextChapterExist) {
                            KLog.i("StoryChatRoundManager", "已经有 #你可进入下一章 点击进度# 消息了，不重复添加")
                            return
                        }
                        // Passing itemCount as the index appends the message at the end of the
                        // list.
                        addModel(itemCount, event.msg)
                    }
            }
            2 -> {
                // When the event comes from B, its message is not shown. Instead the next chapter
                // is entered with position 0 and an empty ChatMsgInfo, and ab is read from
                // preferences through the default argument.
                if (event.isFromB) {
                    enterNextChapter(0, ChatMsgInfo())
                } else {
                    findShatter<AIGroupChatRecycleViewShatter>()
                        ?.adapter
                        ?.apply {
                            addModel(itemCount, event.msg)
                        }
                }
            }
            // The message is appended and the group's round cleared, and only then is the conquest
            // request sent.
            3 -> {
                findShatter<AIGroupChatRecycleViewShatter>()
                    ?.adapter
                    ?.apply {
                        addModel(itemCount, event.msg)
                    }
                val groupId = getSaveData<String>("aiGroupId") ?: ""
                StoryChatRoundManager.clearChatRound(groupId)
                // 调用征服接口
                getConquered()
            }
        }
    }

    private fun getConquered() {
        // Without a detail shatter or a story id, the method does nothing.
        val storyId = findShatter<AIGroupDetailShatter>()?.detailInfo?.storyId ?: return
        val requestBody = ArrayMap<String, Any?>()
            .apply {
                put("storyId", storyId)
            }.toRequestBody()
        // Parsing the data into Conquered runs on IO_COS_LOVE, while the dialog step after flowOn
        // runs in the context of lifecycleScope. Null data skips the dialog, and errors are only
        // printed.
        hostApi.getConquered(requestBody)
            .asHttpData<JSONObject>()
            .map { it.data?.toJavaObject(Conquered::class.java) }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { conquered -> conquered?.let { showAwardDialog(it) } }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    /**
     * Builds the dialog from its layout, fills in the cover image and name, and wires two buttons.
     * One button only dismisses the dialog. The other dismisses it and routes to the chat detail
     * page with the role and nickname in the bundle.
     */
    internal fun showAwardDialog(conquered: Conquered) {
        activity.createDialog().let { dialog ->
            dialog.customView(R.layout.dialog_story_chat_award)
            val btnBlack = dialog.findViewId<ImageView>(R.id.btnBlack)
            val roleCover = dialog.findViewId<TopCropImageView>(R.id.roleCover)
            val btnChat = dialog.findViewId<ImageView>(R.id.btnChat)
            val roleName = dialog.findViewId<TextView>(R.id.roleName)
            roleCover.loadImage(conquered.img)
            roleName?.text = conquered.nickname
            btnBlack?.setOnClickListener {
                dialog.dismiss()
            }
            btnChat?.setOnClickListener {
                dialog.dismiss()
                val bundle = Bundle()
                bundle.put("role", conquered.role)
                bundle.put("nickname", conquered.nickname)
                ARouterUtils.go("/main/ChatDetailActivity", bundle)
            }
            dialog.show()
        }
    }

    /**
     * Unregistering here pairs with the register call in initView, so no events reach this object
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    // 按类名从缓存查找；接口类型找不到时取缓存中第一个实现并按类名缓存
    private inline fun <reified T> findShatter(): T? {
        // The cache comes from shatterManagerFragment when a fragment exists, otherwise from
        // shatterManager. If the chosen manager is null, the result is null.
        return (if (getFragment() == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        })?.let { cache ->
            val name = T::class.java.simpleName
            // A concrete class is found only under its own simple name. For an interface with no
            // entry, the first value in map iteration order that is a T is stored under the
            // interface's simple name, so later lookups hit it directly. The closing as? T returns
            // null instead of throwing when the named entry has another type.
            cache.getShatter(name) ?: if (T::class.java.isInterface) {
                cache.cacheMap.entries.find { entry -> entry.value is T }
                    ?.let { entry ->
                        entry.value.also { cache.cacheMap[name] = it }
                    }
            } else {
                null
            }
        } as? T
    }
}
