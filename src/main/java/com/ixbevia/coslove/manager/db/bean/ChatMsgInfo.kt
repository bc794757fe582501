/*
 * Models one chat message that serves as a recyclable list item (ItemBind) and as a Parcelable for
 * passing between Android components. newSendMsg fills in sender, id, time and a send state for an
 * outgoing message. At bind time the message hashes its own fastjson form with md5, looks that key
 * up in MsgCompute.holderCache, and on a miss builds a view holder chosen by chatEnum and then by
 * chatMsgType. writeToParcel and Creator.createFromParcel walk the same fields in the same order,
 * so the two must always be changed together. toMessageNote and toVoiceCallContext copy selected
 * fields into other beans.
 */
package com.ixbevia.coslove.manager.db.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.bean.VoiceCallMsgContextBean
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleStart
import com.ixbevia.coslove.mvp.chatlist.isTypeChapterDesc
import com.ixbevia.coslove.mvp.chatlist.isTypeFinishChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeHtml
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeNextChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacketReceive
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.mvp.chatlist.isTypeSendFail
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.groupchat.holder.AIGroupDescHolder
import com.ixbevia.coslove.mvp.groupchat.holder.AIGroupRestartRoleHolder
import com.ixbevia.coslove.mvp.groupchat.holder.AIGroupTextHolder
import com.ixbevia.coslove.mvp.groupchat.holder.CapsuleEndHolder
import com.ixbevia.coslove.mvp.groupchat.holder.CapsuleStartHolder
import com.ixbevia.coslove.mvp.live.MsgCompute
import com.ixbevia.coslove.mvp.live.chatworld.holder.HtmlViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.ImageViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.RedPacketReceiveViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.RedPacketViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.SendFailViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.TextViewHolder
import com.ixbevia.coslove.mvp.live.chatworld.holder.VoiceViewHolder
import com.ixbevia.coslove.mvp.storychat.chat.holder.StoryChaNewChapterHolder
import com.ixbevia.coslove.mvp.storychat.chat.holder.StoryChatChapterHolder
import com.ixbevia.coslove.mvp.storychat.chat.holder.StoryChatDescHolder
import com.ixbevia.coslove.mvp.storychat.chat.holder.StoryChatFinishChapterHolder
import com.ixbevia.coslove.mvp.storychat.chat.holder.StoryChatNextChapterHolder
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.utils.AppUtils
import java.util.UUID

/**
 * Every property here appears in the fastjson output that onBind and bindPayload hash into a cache
 * key, so changing any of them produces a new key, even a UI-only flag such as isPlaying, isSelect
 * or descExpand. Every constructor property also takes part in the data-class equals, hashCode and
 * copy. A new property must get a write step in writeToParcel and a read step at the same position
 * in Creator, or every field read after it shifts. The comment on unlockStatus names 3 as member
 * unlock, and isLock and needMember rely on that value.
 */
data class ChatMsgInfo(
    var id: Long? = null,
    /**
     * 消息id
     */
    var chatMsgId: String? = null,
    var role: String? = null,
    var fromUserId: String? = null,
    var toUserId: String? = null,
    var belongUserId: String? = null,
    var chatMsgType: Int = 0,
    var content: String? = null,
    /**
     * 消息图片的url路径
     */
    var imgUrl: String? = null,
    var maskImgUrl: String? = null,
    /**
     * 消息语音的url路径
     */
    var voiceUrl: String? = null,
    /**
     * 语音播放的秒数
     */
    var seconds: Int = 0,
    /**
     * 消息是否已读
     */
    var isRead: Boolean = false,
    /**
     * 是否已被点击读取
     */
    var msgIsClickToRead: Int = 0,
    var timestamp: Long = 0,
    /**
     * 消息状态
     */
    var state: Int = 0,
    var expand: String? = null,
    /**
     * 重回次数
     */
    var resetMsgCount: Int = 0,
    var enableShowResetBtn: Boolean = true,
    /**
     * 关联id
     */
    var relatedId: String? = null,
    var background: String? = null,
    /**
     * 解锁状态，3 为会员解锁
     */
    var unlockStatus: Int = 0,
    /**
     * 需要解锁的钻石数
     */
    var unlockStone: Int = 0,
    var capsuleMsg: Int = 0,
    var notifyContent: String? = null,
    var notifyJumpUrl: String? = null,
    var theaterId: String? = null,
    var isSelect: Boolean = false,
    var selectPosition: Int = 0,
    var isShowTimeView: Boolean = false,
    var showTimeInfo: String = "",
    var isPlaying: Boolean = false,
    var isShowVoiceTranslate: Boolean = false,//语音是否显示文字翻译
    var isShowVoiceToTextBtn: Boolean = false,  //是否显示语音转文字按钮
    var isShowVoiceAdjustTone: Boolean = false, //是否显示声音调整音调按钮
    var roleDescription: String = "",
    var isIntimacy: Int = 0,//是否需要亲密度增加效果
    var isSelf: Boolean = false,
    var isInputIng: Boolean = false,//是否正在输入文字
    var multiSelect: Boolean = false,//是否是多选状态的item
    var multiSelectFor: String = "Share",//多选的用途
    var appearNovels: MutableList<AppearNovel> = mutableListOf(),//记录小说的
    var isResend: Boolean = false,
    var isBacktrack: Boolean = false,//是否处于回溯状态
    var needAnimAboutIntimacy: Boolean = false,//是否需要亲密度相关动画
    var chatEnum: ChatEnum? = null,
    var ackType: String? = null,
    var chatSessionId: String? = null,
    var imageFilePath: String? = null,//需要发送的图片文件路径
    var voiceFilePath: String? = null,//需要发送的声音文件路径
    var chatDataType: String? = null,
    var isGroupChat: Boolean = false,
    var needToCheckTimeOut: Boolean = true,
    var senderType: Int = 0,
    var avatarUrl: String? = null,
    var nickname: String? = null,
    var isRevoke: Boolean = false,
    var isSendMsgToSocket: Boolean = true,
    var errorText: String? = null,
    var errorType: Int = 0,
    var isDelete: Int = 0,
    var hasQuote: Int = 0,
    var quoteInfo: QuoteInfo? = null,
    var aitInfoList: MutableList<AitInfo>? = mutableListOf(),
    var aitInfoJson: String? = null,
    var aitMsgId: String? = null,
    var faultTag: Int = 0,
    var isRealTime: Boolean = false,
    var redPacketInfo: RedPacketInfo? = null,
    var revokeMsg: String? = null,
    //以下数据为了群聊使用
    var aiGroupId: String? = null,
    var status: Int = 0,//群聊或故事的状态
    var isStory: Boolean = false,//该群聊为故事模式
    var storyId: String? = null,//故事Id
    var currentChapter: Int = 0,//章节
    var descTitle: String? = null,//简介
    var descExpand: Boolean = false,//简介是否展开
    var playbackStage: String? = null,//上次回看播放到的位置

    var chatModel: Int = 0,
    var pushType: Int = 0,

    var pushText: String? = null,
    var pushMode: Int = 0,

    var hasExperience: Int = 0,
    var isUpgradeIng: Boolean = false,//是否处于升级中
    var enableShowChatModeAnim: Boolean = true,
    var tips:String? = null,
    var dynamicId:String? = null,
    var type:Int = 2,
    var msgFrom: String? = null,
    var xinYuContent: String? = null,
    var addXinyuTip: Int = 0,
    var calculateScore: Int = 999,

)  : ItemBind,Parcelable{

    // Overrides the data-class form, so logging or string templates print the whole message as
    // fastjson JSON, including nested lists and quote or red-packet objects.
    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    companion object {
        /**
         * These are the values of state. newSendMsg picks only SEND_FAIL or SEND_SUCCESS, and
         * toMessageNote always gives the note SEND_SUCCESS whatever this message's own state is.
         */
        const val CHAT_STATE_IDEA = 0
        const val CHAT_STATE_SENDING = 1
        const val CHAT_STATE_SEND_FAIL = 2
        const val CHAT_STATE_SEND_SUCCESS = 3
        const val CHAT_STATE_HIDE_MSG = 4

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMsgInfo> = Creator()

        /**
         * Builds the shared part of a message sent by the current user: a random UUID as
         * chatMsgId, the current member as both sender and owner, read already, a timestamp from
         * TimeManager, and the user's nickname and avatar. chatEnum is LIVE_CHAT, so onBind will
         * choose one of the live-chat holders. The caller still has to set fields such as
         * toUserId, chatMsgType and content.
         */
        fun newSendMsg(): ChatMsgInfo {
            return ChatMsgInfo().run {
                val myUid = UserManager.getInstance().memberId
                chatMsgId = UUID.randomUUID().toString()
                // Connectivity is checked once, when the message is built. With no network the
                // message starts as SEND_FAIL, otherwise it goes straight to SEND_SUCCESS and
                // never passes through CHAT_STATE_SENDING here.
                state = if (!DeviceUtils.isNetConnection(AppUtils.getContext())) {
                    CHAT_STATE_SEND_FAIL
                } else {
                    CHAT_STATE_SEND_SUCCESS
                }
                fromUserId = myUid
                belongUserId = myUid
                isRead = true
                timestamp = TimeManager.currentTimeMillis()
                nickname = UserManager.getInstance().getNickname()
                avatarUrl = UserManager.getInstance().getAvatarUrl()
                chatEnum = ChatEnum.LIVE_CHAT
                // run returns its last expression, so this line is what hands the configured
                // instance back to the caller.
                this
            }
        }

    }

    // TextUtils.equals counts two nulls as equal, so when both the current memberId and fromUserId
    // are null the message is still treated as the user's own.
    fun isMe() = TextUtils.equals(UserManager.getInstance().memberId, fromUserId)

    // Status 0 or 1 always locks. Status 3 locks only for non-members: with unlockStatus = 3 and
    // isMember() true the result is false. Any other value, for example 2, counts as unlocked.
    fun isLock() =
        unlockStatus == 0 || unlockStatus == 1 || (unlockStatus == 3 && !UserManager.getInstance().isMember())

    // True for status 3 whether or not the user is already a member. Combine it with isLock to
    // tell whether the content is actually hidden.
    fun needMember() = unlockStatus == 3

    // A message counts as valid unless it has been revoked or isDelete is exactly 1. Other
    // isDelete values, such as 2, still count as valid.
    fun isValid() = !isRevoke && isDelete != 1

    // The note's chatMemberId is the other party as seen from belongUserId. With belongUserId "A",
    // fromUserId "A" and toUserId "B" it becomes "B". When "A" is not the sender it becomes
    // fromUserId, even if "A" is not toUserId either. The note's role field takes chatSessionId,
    // not this message's role. liveChat and notDisturb get fixed values, and liveChatType comes
    // from the caller.
    fun toMessageNote(belongUserId: String, liveChatType: Int): MessageNote {
        return MessageNote().apply {
            val chatMemberId: String? = if (belongUserId == this@ChatMsgInfo.fromUserId) {
                this@ChatMsgInfo.toUserId
            } else {
                this@ChatMsgInfo.fromUserId
            }
            this.role = this@ChatMsgInfo.chatSessionId
            this.chatMsgType = this@ChatMsgInfo.chatMsgType
            // A red-packet message stores no text meant for a summary, so the note shows the label
            // that getMsgTypeStr gives its type. Every other type copies content as is, including
            // null.
            this.content =
                if (isTypeRedPacket(this@ChatMsgInfo.chatMsgType)) getMsgTypeStr(this@ChatMsgInfo.chatMsgType) else this@ChatMsgInfo.content
            this.timestamp = this@ChatMsgInfo.timestamp.orDef()
            this.belongUserId = belongUserId
            this.state = CHAT_STATE_SEND_SUCCESS
            this.liveChat = 1
            this.liveChatType = liveChatType
            this.notDisturb = 0
            this.chatMemberId = chatMemberId
        }
    }


    // Turns the message into an entry of voice-call context. type is "user" for the current user's
    // own messages and "role" for all others. contentType is "voice" only for CHAT_TYPE_VOICE, so
    // an image or any other type is sent as "text" with whatever content holds. seconds is copied
    // even for text, where it is normally 0.
    fun toVoiceCallContext(): VoiceCallMsgContextBean {
        return VoiceCallMsgContextBean().apply {
            this.type = if (isMe()) "user" else "role"
            this.msgId = chatMsgId
            if (chatMsgType == MsgType.CHAT_TYPE_VOICE.value) {
                this.contentType = "voice"
            } else {
                this.contentType = "text"
            }
            this.content = this@ChatMsgInfo.content
            this.seconds = this@ChatMsgInfo.seconds
        }
    }

    //只保留文字和语音
    fun isTypeForContext() = chatMsgType == MsgType.CHAT_TYPE_TEXT.value ||
            chatMsgType == MsgType.CHAT_TYPE_VOICE.value

    // Only the exact string "liveChatGroupMsg" matches, so a null chatDataType or a different case
    // gives false.
    fun isGroupNew(): Boolean {
        return chatDataType == "liveChatGroupMsg"
    }

    // The cache key is the md5 of the whole JSON form, so two messages with identical fields share
    // one holder, and editing any field leads to a fresh holder on the next bind. Reusing a cached
    // holder skips the type switch entirely. A null chatEnum, or any value other than the two
    // handled, binds nothing, and the recycled view keeps whatever it showed before.
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The whole message is serialized on every bind, so the cost grows with content length and
        // with the size of appearNovels and aitInfoList.
        val md5 = JSON.toJSONString(this).md5()
        when (chatEnum) {
            ChatEnum.LIVE_CHAT -> {
                // On a hit the holder stored for this exact content is bound again. On a miss the
                // new holder is bound before it is cached, so an exception from onBind leaves
                // nothing in the cache.
                if (MsgCompute.holderCache[md5] != null) {
                    MsgCompute.holderCache[md5]?.onBind(holder)
                } else {
                    val itemBind = this.createLiveItemHolder()
                    itemBind.onBind(holder)
                    MsgCompute.holderCache[md5] = itemBind
                }
            }
            ChatEnum.AI_GROUP_CHAT -> {
                if (MsgCompute.holderCache[md5] != null) {
                    MsgCompute.holderCache[md5]?.onBind(holder)
                } else {
                    val itemBind = this.createAiGroupChatItemHolder()
                    itemBind.onBind(holder)
                    MsgCompute.holderCache[md5] = itemBind
                }
            }
            else -> {
                // An unhandled chatEnum returns without binding and without touching the cache.
                return
            }
        }
    }

    // Uses the same md5 key and cache as onBind. For LIVE_CHAT the payloads go to the holder's
    // bindPayload, so the holder can apply a partial update.
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
        val md5 = JSON.toJSONString(this).md5()
        when (chatEnum) {
            ChatEnum.LIVE_CHAT -> {
                if (MsgCompute.holderCache[md5] != null) {
                    MsgCompute.holderCache[md5]?.bindPayload(holder, payloads)
                } else {
                    val itemBind = this.createLiveItemHolder()
                    itemBind.bindPayload(holder, payloads)
                    MsgCompute.holderCache[md5] = itemBind
                }
            }
            // For AI group chat the payloads are not passed on: the holder gets a full onBind, the
            // same as in onBind.
            ChatEnum.AI_GROUP_CHAT -> {
                if (MsgCompute.holderCache[md5] != null) {
                    MsgCompute.holderCache[md5]?.onBind(holder)
                } else {
                    val itemBind = this.createAiGroupChatItemHolder()
                    itemBind.onBind(holder)
                    MsgCompute.holderCache[md5] = itemBind
                }
            }
            else -> {
                return
            }
        }

    }

    // The checks run in this order and the first predicate that matches wins, so a type accepted
    // by two predicates gets the earlier holder. Any type not recognized here, including group or
    // story types, falls back to TextViewHolder. Each holder is built around this message
    // instance.
    private fun ChatMsgInfo.createLiveItemHolder(): ItemBind {
        return when {
            isTypeText(chatMsgType) -> TextViewHolder(this)
            isTypeImage(chatMsgType) -> ImageViewHolder(this)
            isTypeVoice(chatMsgType) -> VoiceViewHolder(this)
            isTypeSendFail(chatMsgType) -> SendFailViewHolder(this)
            isTypeRedPacket(chatMsgType) -> RedPacketViewHolder(this)
            isTypeRedPacketReceive(chatMsgType) -> RedPacketReceiveViewHolder(this)
            isTypeHtml(chatMsgType) -> HtmlViewHolder(this)
            else -> TextViewHolder(this)
        }
    }

    // Introduce messages split on isStory: story groups get StoryChatDescHolder and ordinary AI
    // groups get AIGroupDescHolder. The remaining checks pick capsule and chapter holders in
    // order, and any other type falls back to AIGroupTextHolder.
    private fun ChatMsgInfo.createAiGroupChatItemHolder(): ItemBind {
        return when {
            isTypeIntroduce(chatMsgType) -> if (this.isStory) StoryChatDescHolder(this) else AIGroupDescHolder(
                this
            )
            isTypeRestart(chatMsgType) -> AIGroupRestartRoleHolder(this)
            isTypeCapsuleStart(chatMsgType) -> CapsuleStartHolder(this)
            isTypeCapsuleEnd(chatMsgType) -> CapsuleEndHolder(this)
            isTypeNextChapter(chatMsgType) -> StoryChatNextChapterHolder(this)
            isTypeNewChapter(chatMsgType) -> StoryChaNewChapterHolder(this)
            isTypeFinishChapter(chatMsgType) -> StoryChatFinishChapterHolder(this)
            isTypeChapterDesc(chatMsgType) -> StoryChatChapterHolder(this)
            else -> AIGroupTextHolder(this)
        }
    }

    // Returns 0 because nothing written to the parcel is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers, the enum and aitInfoList are written as a 0/1 presence flag followed by
    // the value only when it is present. Booleans are written as 1 or 0 ints. Strings are written
    // directly, since Parcel.writeString accepts null. Creator reads these values back strictly in
    // this order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var into a local lets Kotlin smart-cast it to non-null Long for writeLong.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(chatMsgId)
        dest.writeString(role)
        dest.writeString(fromUserId)
        dest.writeString(toUserId)
        dest.writeString(belongUserId)
        dest.writeInt(chatMsgType)
        dest.writeString(content)
        dest.writeString(imgUrl)
        dest.writeString(maskImgUrl)
        dest.writeString(voiceUrl)
        dest.writeInt(seconds)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeInt(msgIsClickToRead)
        dest.writeLong(timestamp)
        dest.writeInt(state)
        dest.writeString(expand)
        dest.writeInt(resetMsgCount)
        dest.writeInt(if (enableShowResetBtn) 1 else 0)
        dest.writeString(relatedId)
        dest.writeString(background)
        dest.writeInt(unlockStatus)
        dest.writeInt(unlockStone)
        dest.writeInt(capsuleMsg)
        dest.writeString(notifyContent)
        dest.writeString(notifyJumpUrl)
        dest.writeString(theaterId)
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(selectPosition)
        dest.writeInt(if (isShowTimeView) 1 else 0)
        dest.writeString(showTimeInfo)
        dest.writeInt(if (isPlaying) 1 else 0)
        dest.writeInt(if (isShowVoiceTranslate) 1 else 0)
        dest.writeInt(if (isShowVoiceToTextBtn) 1 else 0)
        dest.writeInt(if (isShowVoiceAdjustTone) 1 else 0)
        dest.writeString(roleDescription)
        dest.writeInt(isIntimacy)
        dest.writeInt(if (isSelf) 1 else 0)
        dest.writeInt(if (isInputIng) 1 else 0)
        dest.writeInt(if (multiSelect) 1 else 0)
        dest.writeString(multiSelectFor)
        // Written as a count followed by each element as a Serializable. Creator reads exactly
        // that many elements back, so an empty list costs only the count.
        dest.writeInt(appearNovels.size)
        for (element in appearNovels) {
            dest.writeSerializable(element)
        }
        dest.writeInt(if (isResend) 1 else 0)
        dest.writeInt(if (isBacktrack) 1 else 0)
        dest.writeInt(if (needAnimAboutIntimacy) 1 else 0)
        // The enum travels by its constant name. Creator reads it back with ChatEnum.valueOf,
        // which throws if the name no longer matches a constant.
        if (chatEnum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(chatEnum?.name)
        }
        dest.writeString(ackType)
        dest.writeString(chatSessionId)
        dest.writeString(imageFilePath)
        dest.writeString(voiceFilePath)
        dest.writeString(chatDataType)
        dest.writeInt(if (isGroupChat) 1 else 0)
        dest.writeInt(if (needToCheckTimeOut) 1 else 0)
        dest.writeInt(senderType)
        dest.writeString(avatarUrl)
        dest.writeString(nickname)
        dest.writeInt(if (isRevoke) 1 else 0)
        dest.writeInt(if (isSendMsgToSocket) 1 else 0)
        dest.writeString(errorText)
        dest.writeInt(errorType)
        dest.writeInt(isDelete)
        dest.writeInt(hasQuote)
        // writeSerializable also accepts null, and Creator reads the value back with a nullable
        // cast.
        dest.writeSerializable(quoteInfo)
        // The flag keeps null apart from empty: null writes just 0, and an empty list writes 1
        // then a size of 0. Creator rebuilds each case the same way.
        if (aitInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aitInfoList?.size ?: 0)
            for (element in aitInfoList.orEmpty()) {
                dest.writeSerializable(element)
            }
        }
        dest.writeString(aitInfoJson)
        dest.writeString(aitMsgId)
        dest.writeInt(faultTag)
        dest.writeInt(if (isRealTime) 1 else 0)
        // Written as a Serializable, and like quoteInfo it may be null. Creator reads it with a
        // nullable cast to RedPacketInfo.
        dest.writeSerializable(redPacketInfo)
        dest.writeString(revokeMsg)
        dest.writeString(aiGroupId)
        dest.writeInt(status)
        dest.writeInt(if (isStory) 1 else 0)
        dest.writeString(storyId)
        dest.writeInt(currentChapter)
        dest.writeString(descTitle)
        dest.writeInt(if (descExpand) 1 else 0)
        dest.writeString(playbackStage)
        dest.writeInt(chatModel)
        dest.writeInt(pushType)
        dest.writeString(pushText)
        dest.writeInt(pushMode)
        dest.writeInt(hasExperience)
        dest.writeInt(if (isUpgradeIng) 1 else 0)
        dest.writeInt(if (enableShowChatModeAnim) 1 else 0)
        dest.writeString(tips)
        dest.writeString(dynamicId)
        dest.writeInt(type)
        dest.writeString(msgFrom)
        dest.writeString(xinYuContent)
        dest.writeInt(addXinyuTip)
        // calculateScore must stay the last value written, because it is the last value Creator
        // reads.
        dest.writeInt(calculateScore)
    }

    // Starts from a default-constructed message and then overwrites every field in the order
    // writeToParcel wrote them. A field missing on either side misreads every later value instead
    // of failing on the spot.
    class Creator : Parcelable.Creator<ChatMsgInfo> {
        override fun createFromParcel(parcel: Parcel): ChatMsgInfo {
            return ChatMsgInfo().apply {
                // Reads the presence flag first: 0 means id was null, and only otherwise is a Long
                // read next.
                id = if (parcel.readInt() == 0) null else parcel.readLong()
                chatMsgId = parcel.readString()
                role = parcel.readString()
                fromUserId = parcel.readString()
                toUserId = parcel.readString()
                belongUserId = parcel.readString()
                chatMsgType = parcel.readInt()
                content = parcel.readString()
                imgUrl = parcel.readString()
                maskImgUrl = parcel.readString()
                voiceUrl = parcel.readString()
                seconds = parcel.readInt()
                isRead = parcel.readInt() != 0
                msgIsClickToRead = parcel.readInt()
                timestamp = parcel.readLong()
                state = parcel.readInt()
                expand = parcel.readString()
                resetMsgCount = parcel.readInt()
                enableShowResetBtn = parcel.readInt() != 0
                relatedId = parcel.readString()
                background = parcel.readString()
                unlockStatus = parcel.readInt()
                unlockStone = parcel.readInt()
                capsuleMsg = parcel.readInt()
                notifyContent = parcel.readString()
                notifyJumpUrl = parcel.readString()
                theaterId = parcel.readString()
                isSelect = parcel.readInt() != 0
                selectPosition = parcel.readInt()
                isShowTimeView = parcel.readInt() != 0
                // readString returns a nullable String but these properties are non-null, so
                // orEmpty turns a null into "".
                showTimeInfo = parcel.readString().orEmpty()
                isPlaying = parcel.readInt() != 0
                isShowVoiceTranslate = parcel.readInt() != 0
                isShowVoiceToTextBtn = parcel.readInt() != 0
                isShowVoiceAdjustTone = parcel.readInt() != 0
                roleDescription = parcel.readString().orEmpty()
                isIntimacy = parcel.readInt()
                isSelf = parcel.readInt() != 0
                isInputIng = parcel.readInt() != 0
                multiSelect = parcel.readInt() != 0
                multiSelectFor = parcel.readString().orEmpty()
                // The count written in writeToParcel decides how many Serializable reads follow.
                // Each result is cast to AppearNovel, so a different class in that slot throws
                // ClassCastException.
                val size = parcel.readInt()
                appearNovels = mutableListOf<AppearNovel>().apply {
                    for (it in 0 until size) {
                        add(parcel.readSerializable() as AppearNovel)
                    }
                }
                isResend = parcel.readInt() != 0
                isBacktrack = parcel.readInt() != 0
                needAnimAboutIntimacy = parcel.readInt() != 0
                // A flag of 0 leaves chatEnum null. Otherwise the name is read and turned back
                // into a constant. orEmpty turns a null name into "", which valueOf rejects with
                // an exception.
                chatEnum = if (parcel.readInt() == 0) {
                    null
                } else {
                    ChatEnum.valueOf(parcel.readString().orEmpty())
                }
                this.ackType = parcel.readString()
                this.chatSessionId = parcel.readString()
                this.imageFilePath = parcel.readString()
                this.voiceFilePath = parcel.readString()
                this.chatDataType = parcel.readString()
                this.isGroupChat = parcel.readInt() != 0
                this.needToCheckTimeOut = parcel.readInt() != 0
                this.senderType = parcel.readInt()
                this.avatarUrl = parcel.readString()
                this.nickname = parcel.readString()
                this.isRevoke = parcel.readInt() != 0
                this.isSendMsgToSocket = parcel.readInt() != 0
                this.errorText = parcel.readString()
                this.errorType = parcel.readInt()
                this.isDelete = parcel.readInt()
                this.hasQuote = parcel.readInt()
                // The nullable cast lets a null written by writeSerializable come back as null.
                this.quoteInfo = parcel.readSerializable() as QuoteInfo?
                if (parcel.readInt() == 0) {
                    this.aitInfoList = null
                } else {
                    // Read only when the presence flag was non-zero. A size of 0 gives an empty
                    // list rather than null, matching how the list was written.
                    val aitSize = parcel.readInt()
                    this.aitInfoList = mutableListOf<AitInfo>().apply {
                        for (it in 0 until aitSize) {
                            add(parcel.readSerializable() as AitInfo)
                        }
                    }
                }
                this.aitInfoJson = parcel.readString()
                this.aitMsgId = parcel.readString()
                this.faultTag = parcel.readInt()
                this.isRealTime = parcel.readInt() != 0
                this.redPacketInfo = parcel.readSerializable() as RedPacketInfo?
                this.revokeMsg = parcel.readString()
                this.aiGroupId = parcel.readString()
                this.status = parcel.readInt()
                this.isStory = parcel.readInt() != 0
                this.storyId = parcel.readString()
                this.currentChapter = parcel.readInt()
                this.descTitle = parcel.readString()
                this.descExpand = parcel.readInt() != 0
                this.playbackStage = parcel.readString()
                this.chatModel = parcel.readInt()
                this.pushType = parcel.readInt()
                this.pushText = parcel.readString()
                this.pushMode = parcel.readInt()
                this.hasExperience = parcel.readInt()
                this.isUpgradeIng = parcel.readInt() != 0
                this.enableShowChatModeAnim = parcel.readInt() != 0
                this.tips = parcel.readString()
                this.dynamicId = parcel.readString()
                this.type = parcel.readInt()
                this.msgFrom = parcel.readString()
                this.xinYuContent = parcel.readString()
                this.addXinyuTip = parcel.readInt()
                this.calculateScore = parcel.readInt()
            }
        }

        /**
         * Used when Android needs an array of this type, for example when reading a typed array
         * from a parcel. Its slots start out null.
         */
        override fun newArray(size: Int): Array<ChatMsgInfo?> {
            return arrayOfNulls(size)
        }
    }


}
