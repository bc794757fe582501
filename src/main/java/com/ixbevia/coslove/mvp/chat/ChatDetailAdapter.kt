/*
 * Drives the chat-detail list: each ChatMsgInfo is mapped by getItemViewType to a view type, and
 * the provider registered for that type in init renders it. Callers change the list through
 * helpers that wrap insertions and replacements in runCatching and report failure through
 * callbacks. A placeholder row marked by isInputIng is appended by addInputItem, found by index in
 * replaceRealMsg, and turned into a blank state-4 row by hideInputItem. Multi-select mode is
 * shared state, kept in isMultipleSelectState, in flags on every item and in
 * ChatConst.selectCount. The two enableShow* checks scan the same items, skipping rows in state 4,
 * and run their callback when the button should stay hidden.
 */
package com.ixbevia.coslove.mvp.chat

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_AUDIO_TAPE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_BUBBLE_TEXT
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CAPSULE_END
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CAPSULE_START
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CHAT_DYNAMIC
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CHAT_FIRST_NOTICE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CHAT_MODEL_UPGRADE_TIP
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CHAT_TUTORIAL
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_CHAT_XIN_YU_TIP
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_IMAGE_ELSE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_IMAGE_ME
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_INTRODUCE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_STORY_CON
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_STORY_EXIT
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_TEXT_ELSE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_TEXT_ME
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_THEATER
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_UNKNOWN
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_VIDEO
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_VOICE_CALL
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_VOICE_ELSE
import com.ixbevia.coslove.manager.chat.ChatMsgType.TYPE_VOICE_ME
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.provider.CapsuleEndProvider
import com.ixbevia.coslove.mvp.chat.provider.CapsuleStartProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatAudioTapeProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatBubbleTextProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatDynamicProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatImgOtherProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatImgSelfProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatModelUpgradeProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatTextOtherProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatTextSelfProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatTheaterProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatTutorialProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatUnknowProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatVideoProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatVoiceOtherProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatVoiceSelfProvider
import com.ixbevia.coslove.mvp.chat.provider.ChatXinYuTipProvider
import com.ixbevia.coslove.mvp.chat.provider.FirstNoticeProvider
import com.ixbevia.coslove.mvp.chat.provider.RoleIntroduceProvider
import com.ixbevia.coslove.mvp.chat.provider.StoryContentProvider
import com.ixbevia.coslove.mvp.chat.provider.StoryExitProvider
import com.ixbevia.coslove.mvp.chat.provider.VoiceCallProvider
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.isOther
import com.chad.library.adapter.base.BaseMultiItemAdapter
import java.util.UUID

/**
 * The list passed in becomes the adapter's items, and every provider except the unknown one is
 * built with both the context and this adapter.
 */
class ChatDetailAdapter(val mContext: Context, data: MutableList<ChatMsgInfo>) :
    BaseMultiItemAdapter<ChatMsgInfo>(data) {

    var role: String? = null
    var avatar: String? = null
    var nickname: String? = null
    var isMultipleSelectState: Boolean = false
    /**
     * Set in onAttachedToRecyclerView and used by addModel to refresh item decorations; it stays
     * null until the adapter is attached, and then that refresh is skipped.
     */
    var rv: RecyclerView? = null

    /**
     * Turns multi-select mode on or off for the whole list by writing multiSelect and
     * multiSelectFor into every item. Leaving the mode also clears each item's isSelect and resets
     * the shared ChatConst.selectCount to zero, so no old selection survives into the next
     * session. Each item is written back at its own index with set.
     */
    fun notifyMultiSelect(isSelect: Boolean, selectFor: String) {
        isMultipleSelectState = isSelect
        items.forEachIndexed { i, chatNote ->
            chatNote.multiSelect = isSelect
            chatNote.multiSelectFor = selectFor
            if (!isSelect) chatNote.isSelect = false
            set(i, chatNote)
        }
        if (!isSelect) ChatConst.selectCount = 0
        notifyItemRangeChanged(0, items.lastIndex)
    }

    init {
        setHasStableIds(true)
        // Each view-type value is bound to exactly one provider here, so any value getItemViewType
        // returns must also be registered in this block.
        addItemType(
            TYPE_CHAT_FIRST_NOTICE.value,
            FirstNoticeProvider(mContext, this)
        )
        addItemType(
            TYPE_INTRODUCE.value,
            RoleIntroduceProvider(mContext, this)
        )
        addItemType(
            TYPE_TEXT_ME.value,
            ChatTextSelfProvider(mContext, this)
        )
        addItemType(
            TYPE_TEXT_ELSE.value,
            ChatTextOtherProvider(mContext, this)
        )
        addItemType(
            TYPE_IMAGE_ME.value,
            ChatImgSelfProvider(mContext, this)
        )
        addItemType(
            TYPE_IMAGE_ELSE.value,
            ChatImgOtherProvider(mContext, this)
        )
        addItemType(
            TYPE_VOICE_ME.value,
            ChatVoiceSelfProvider(mContext, this)
        )
        addItemType(
            TYPE_VOICE_ELSE.value,
            ChatVoiceOtherProvider(mContext, this)
        )
        addItemType(
            TYPE_VIDEO.value,
            ChatVideoProvider(mContext, this)
        )
        addItemType(
            TYPE_CAPSULE_START.value,
            CapsuleStartProvider(mContext, this)
        )
        addItemType(
            TYPE_CAPSULE_END.value,
            CapsuleEndProvider(mContext, this)
        )
        addItemType(
            TYPE_AUDIO_TAPE.value,
            ChatAudioTapeProvider(mContext, this)
        )
        addItemType(
            TYPE_THEATER.value,
            ChatTheaterProvider(mContext, this)
        )
        addItemType(
            TYPE_BUBBLE_TEXT.value,
            ChatBubbleTextProvider(mContext, this)
        )
        addItemType(
            TYPE_STORY_CON.value,
            StoryContentProvider(mContext, this)
        )
        addItemType(
            TYPE_STORY_EXIT.value,
            StoryExitProvider(mContext, this)
        )
        addItemType(
            TYPE_VOICE_CALL.value,
            VoiceCallProvider(mContext, this)
        )
        addItemType(
            TYPE_CHAT_TUTORIAL.value,
            ChatTutorialProvider(mContext, this)
        )
        addItemType(
            TYPE_CHAT_MODEL_UPGRADE_TIP.value,
            ChatModelUpgradeProvider(mContext, this)
        )
        addItemType(
            TYPE_CHAT_DYNAMIC.value,
            ChatDynamicProvider(mContext, this)
        )
        addItemType(
            TYPE_CHAT_XIN_YU_TIP.value,
            ChatXinYuTipProvider(mContext, this)
        )
        // Fallback for any chatMsgType that getItemViewType does not match; unlike the others,
        // this provider takes no context or adapter.
        addItemType(
            TYPE_UNKNOWN.value,
            ChatUnknowProvider()
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
    }

    /**
     * Every bind sets the row back to VISIBLE, because a recycled holder can still carry a
     * visibility it was given for an earlier item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ChatMsgInfo?) {
        super.onBindViewHolder(holder, position, item)
        holder.itemView.visibility = View.VISIBLE
    }

    /**
     * Inserts at the given index, then posts invalidateItemDecorations so spacing is recomputed
     * after the insert has been laid out. An out-of-range position throws inside runCatching and
     * is only printed.
     */
    fun addModel(position: Int, model: ChatMsgInfo) {
        kotlin.runCatching {
            add(position, model)
            rv?.post {
                rv?.invalidateItemDecorations()
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Appends a fresh placeholder row flagged isInputIng at the end of the list. If the add fails,
     * failure lets the caller recover.
     */
    fun addInputItem(failure: (() -> Unit)) {
        val data = ChatMsgInfo()
        data.isInputIng = true
        kotlin.runCatching {
            add(data)
            notifyItemRangeChanged(0, items.lastIndex)
        }.onFailure {
            it.printStackTrace()
            failure.invoke()
        }
    }

    /**
     * Marks the supplied message as the input placeholder before putting it at position, so
     * replaceRealMsg and hasInputItemMsg still find it afterwards.
     */
    fun replaceInputItem(position: Int, data: ChatMsgInfo, failure: (() -> Unit)) {
        data.isInputIng = true
        kotlin.runCatching {
            set(position, data)
            notifyItemRangeChanged(0, items.lastIndex)
        }.onFailure {
            it.printStackTrace()
            failure.invoke()
        }
    }

    /**
     * Calls replaceRealMsg with isInputMsg = true, so when a placeholder exists it becomes an
     * empty row in state 4, which both enableShow* checks skip. When there is no placeholder,
     * nothing is added.
     */
    fun hideInputItem(failure: (() -> Unit)) {
        val data = ChatMsgInfo()
        data.isInputIng = false
        data.state = 4
        replaceRealMsg(data, true, failure)
    }

    fun hasInputItemMsg(): Boolean = items.any { it.isInputIng }

    /**
     * Puts a real message where the first isInputIng row sits, or appends it when none exists and
     * isInputMsg is false.
     */
    fun replaceRealMsg(
        note: ChatMsgInfo,
        isInputMsg: Boolean = false,
        failure: (() -> Unit)
    ) {
        // Example: for items [A, B, placeholder] position is 2 and note replaces the placeholder.
        // With no placeholder, position is null and note is appended to the end.
        val position = items.indexOfFirst { it.isInputIng }
            .let { if (it == -1) null else it }
        kotlin.runCatching {
            if (position != null) {
                set(position, note)
            } else if (!isInputMsg) add(note)

            notifyItemRangeChanged(0, items.lastIndex)
        }.onFailure {
            it.printStackTrace()
            failure.invoke()
        }
    }


    /**
     * Builds one theater row from the novels under a new random UUID. It does nothing when list is
     * null or empty, or when KvModel.switchCJMS is set for the role key made by addUid.
     */
    fun addTheaterMsg(role: String?, list: List<AppearNovel>?, needUpdate: Boolean) {
        if (list.isNullOrEmpty()) return
        if (KvModel.switchCJMS.get(role.addUid())) return

        val data = ChatMsgInfo()
        data.chatMsgId = UUID.randomUUID().toString()
        data.appearNovels = list.toMutableList()
        data.chatMsgType = MsgType.CHAT_TYPE_THEATER.value
        data.timestamp = TimeManager.currentTimeMillis()
        data.role = role

        kotlin.runCatching {
            // runCatching is inline, so this return leaves addTheaterMsg itself, and an empty list
            // gets no theater row.
            if (items.isEmpty()) return

            val index = items.indexOfFirst { it.chatMsgType == MsgType.CHAT_TYPE_THEATER.value }
                .let { if (it == -1) null else it }

            // With no theater item yet, it is inserted at index 2; with one already present and
            // needUpdate set, that item is replaced where it sits. A list of fewer than two items
            // makes add(2, …) throw, which runCatching catches, so nothing is added.
            if (index == null) add(2, data)
            else if (needUpdate) set(index, data)

            notifyItemRangeChanged(0, items.lastIndex)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Lets a caller change the item at position in place inside block, then refreshes only that
     * row. The payload is passed to notifyItemChanged so a provider can do a partial bind.
     * Positions outside 0 until itemCount are ignored, so block never receives an item from
     * outside the list.
     */
    fun edit(position: Int, payload: Any? = null, block: (ChatMsgInfo?) -> Unit = {}) {
        if (position < 0) return
        if (position >= itemCount) return
        block.invoke(items.getOrNull(position))
        notifyItemChanged(position, payload)
    }

    fun remove(position: Int) {
        // Exceptions from removeAt, for example on a stale position, are swallowed without
        // logging.
        kotlin.runCatching { removeAt(position) }.onFailure { }
    }

    /**
     * These overrides only make the base-class dispatch methods public, so code outside the
     * adapter can fire a child long click or child click for a view and position.
     */
    public override fun onItemChildLongClick(v: View, position: Int): Boolean {
        return super.onItemChildLongClick(v, position)
    }

    public override fun onItemChildClick(v: View, position: Int) {
        super.onItemChildClick(v, position)
    }

    /**
     * Registers the same block for every view id in key. The block runs with this adapter as
     * receiver and gets the id, the clicked view, the item and its position. When the position no
     * longer maps to an item, the click is dropped without calling block.
     */
    fun addOnItemChildClickListener(
        vararg key: Int,
        block: ChatDetailAdapter.(Int, View, ChatMsgInfo, Int) -> Unit
    ) {
        key.forEach { addOnItemChildClickListener(it) { adapter, view, position ->
            block.invoke(
                this,
                it,
                view,
                adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener,
                position
            )
        }
        }
    }

    /**
     * Message kinds with a single layout map straight to their type. Text, image and voice split
     * by sender: for example, a CHAT_TYPE_TEXT item whose fromUserId.isMe() is true gets
     * TYPE_TEXT_ME, and otherwise TYPE_TEXT_ELSE. A position outside list falls back to the base
     * implementation.
     */
    override fun getItemViewType(position: Int, list: List<ChatMsgInfo>): Int {
        val note = list.getOrNull(position) ?: return super.getItemViewType(position, list)
        val isMe = note.fromUserId.isMe()
        return when (note.chatMsgType) {
            MsgType.CHAT_TYPE_INTRODUCE.value ->
                TYPE_INTRODUCE.value

            MsgType.CHAT_TYPE_VIDEO.value -> TYPE_VIDEO.value

            MsgType.CHAT_TYPE_CAPSULE_START.value -> TYPE_CAPSULE_START.value

            MsgType.CHAT_TYPE_CAPSULE_END.value -> TYPE_CAPSULE_END.value

            MsgType.CHAT_TYPE_AUDIO_TAPE.value -> TYPE_AUDIO_TAPE.value

            MsgType.CHAT_TYPE_THEATER.value -> TYPE_THEATER.value

            MsgType.CHAT_TYPE_BUBBLE.value -> TYPE_BUBBLE_TEXT.value

            MsgType.CHAT_TYPE_STORY_CON.value -> TYPE_STORY_CON.value

            MsgType.CHAT_TYPE_STORY_EXIT.value -> TYPE_STORY_EXIT.value

            MsgType.CHAT_TYPE_VOICE_CALL.value -> TYPE_VOICE_CALL.value

            MsgType.CHAT_TYPE_CHAT_TUTORIAL.value -> TYPE_CHAT_TUTORIAL.value

            MsgType.CHAT_TYPE_CHAT_FIRST_NOTICE.value -> TYPE_CHAT_FIRST_NOTICE.value

            MsgType.CHAT_TYPE_CHAT_MODEL_UPGRADE_TIP.value -> TYPE_CHAT_MODEL_UPGRADE_TIP.value

            MsgType.CHAT_TYPE_DYNAMIC.value -> TYPE_CHAT_DYNAMIC.value

            MsgType.CHAT_TYPE_XIN_YU_TIP.value -> TYPE_CHAT_XIN_YU_TIP.value

            MsgType.CHAT_TYPE_TEXT.value -> if (isMe)
                TYPE_TEXT_ME.value else TYPE_TEXT_ELSE.value

            MsgType.CHAT_TYPE_IMAGE.value ->
                (if (isMe) TYPE_IMAGE_ME else TYPE_IMAGE_ELSE).value

            MsgType.CHAT_TYPE_VOICE.value ->
                (if (isMe) TYPE_VOICE_ME else TYPE_VOICE_ELSE).value

            else -> TYPE_UNKNOWN.value
        }
    }

    /**
     * Same value as items.size - 1, so it is -1 for an empty list.
     */
    val lastIndex: Int
        get() = items.size - 1

    /**
     * 是否需要显示切换回聊天模式按钮
     *
     * 条件 "AI.data?.chatMsgId != user.data?.chatMsgId"
     * 解释 最新一条AI消息和最新一条我的消息没有产生连锁信息（重置及编辑生成的消息会导致连锁）
     */
    fun enableShowChatModeAnim(callback: () -> Unit) {
        var isNeedShow = true

        // Both searches take the latest matching message and skip rows in state 4, such as the
        // blank row left by hideInputItem.
        val dataAI = items.lastOrNull { it.fromUserId.isOther() && it.state != 4 }
        val dataUser = items.lastOrNull { it.fromUserId.isMe() && it.state != 4 }
        if (dataAI == null || dataUser == null) isNeedShow = false

        // The callback runs when either side is missing or the two ids differ. For example, a last
        // AI id of "b" and a last user id of "a" trigger it, while matching ids leave it unrun.
        if (dataAI?.chatMsgId != dataUser?.chatMsgId) isNeedShow = false
        if (!isNeedShow) callback.invoke()
    }

    /**
     * 是否需要显示重置按钮
     *
     * 条件 消息中存在我的消息 and 消息列表不为空
     */
    fun enableShowResetBtn(sessionId: String?, callback: () -> Unit) {
        var isNeedShow = true

        // Own messages in states 4 and 2 do not count, so a list holding only such rows runs the
        // callback.
        val dataMe = items.filter {
            it.fromUserId.isMe()
                    && it.state != 4
                    && it.state != 2
        }
        if (dataMe.isEmpty()) isNeedShow = false

        if (!sessionId.isNullOrEmpty()) {
            val isHasMeMsg = items.filter { it.state != 4 && it.state != 2 }.any { it.fromUserId.isMe() }
            if (!isHasMeMsg) isNeedShow = false
        }
        // The callback is the hide path: it runs only when the checks above cleared isNeedShow.
        if (!isNeedShow) callback.invoke()
    }
}
