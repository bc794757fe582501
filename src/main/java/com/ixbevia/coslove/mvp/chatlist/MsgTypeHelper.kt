/*
 * Maps message type codes from MsgType to yes/no checks, readable labels and list preview text. It
 * also provides helpers for red packet ownership and for sizing chat images. The preview helpers
 * call getMsgTypeStr only for media and red packet types, so its other labels appear only where
 * callers use it directly. Image sizing works on layout params in pixels, converting the dp limits
 * with dp2px.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.view.View
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.dp2px

/*
 * Message type checks on a MsgType value. Each check can be called both as isTypeXxx(type) and as
 * type.isTypeXxx(); a null type matches nothing.
 */

fun isTypeText(type: Int?) = type == MsgType.CHAT_TYPE_TEXT.value

/**
 * A top-level function and an extension on Int? both compile to a static method taking an Integer.
 * Each extension is therefore given its own JVM name to avoid a signature clash, and the same
 * applies to every Ext pair below.
 */
@JvmName("isTypeTextExt")
fun Int?.isTypeText() = isTypeText(this)

fun isTypeImage(type: Int?) = type == MsgType.CHAT_TYPE_IMAGE.value

@JvmName("isTypeImageExt")
fun Int?.isTypeImage() = isTypeImage(this)

fun isTypeVoice(type: Int?) = type == MsgType.CHAT_TYPE_VOICE.value

@JvmName("isTypeVoiceExt")
fun Int?.isTypeVoice() = isTypeVoice(this)

fun isTypeIntroduce(type: Int?) = type == MsgType.CHAT_TYPE_INTRODUCE.value

@JvmName("isTypeIntroduceExt")
fun Int?.isTypeIntroduce() = isTypeIntroduce(this)

fun isTypeVideo(type: Int?) = type == MsgType.CHAT_TYPE_VIDEO.value

@JvmName("isTypeVideoExt")
fun Int?.isTypeVideo() = isTypeVideo(this)

fun isTypeCapsuleStart(type: Int?) = type == MsgType.CHAT_TYPE_CAPSULE_START.value

@JvmName("isTypeCapsuleStartExt")
fun Int?.isTypeCapsuleStart() = isTypeCapsuleStart(this)

fun isTypeCapsuleEnd(type: Int?) = type == MsgType.CHAT_TYPE_CAPSULE_END.value

@JvmName("isTypeCapsuleEndExt")
fun Int?.isTypeCapsuleEnd() = isTypeCapsuleEnd(this)

fun isTypeAudioTape(type: Int?) = type == MsgType.CHAT_TYPE_AUDIO_TAPE.value

@JvmName("isTypeAudioTapeExt")
fun Int?.isTypeAudioTape() = isTypeAudioTape(this)

fun isTypeTheater(type: Int?) = type == MsgType.CHAT_TYPE_THEATER.value

@JvmName("isTypeTheaterExt")
fun Int?.isTypeTheater() = isTypeTheater(this)

fun isTypeNotify(type: Int?) = type == MsgType.CHAT_TYPE_NOTIFY.value

@JvmName("isTypeNotifyExt")
fun Int?.isTypeNotify() = isTypeNotify(this)

fun isTypeBubble(type: Int?) = type == MsgType.CHAT_TYPE_BUBBLE.value

@JvmName("isTypeBubbleExt")
fun Int?.isTypeBubble() = isTypeBubble(this)

fun isTypeVoiceCall(type: Int?) = type == MsgType.CHAT_TYPE_VOICE_CALL.value

@JvmName("isTypeVoiceCallExt")
fun Int?.isTypeVoiceCall() = isTypeVoiceCall(this)

fun isTypeRedPacket(type: Int?) = type == MsgType.CHAT_TYPE_CHAT_RED_PACKET.value

@JvmName("isTypeRedPacketExt")
fun Int?.isTypeRedPacket() = isTypeRedPacket(this)

fun isTypeRedPacketReceive(type: Int?) = type == MsgType.CHAT_TYPE_CHAT_RED_PACKET_RECEIVE.value

@JvmName("isTypeRedPacketReceiveExt")
fun Int?.isTypeRedPacketReceive() = isTypeRedPacketReceive(this)

fun isTypeRestart(type: Int?) = type == MsgType.CHAT_TYPE_CHAT_RESTART.value

@JvmName("isTypeRestartExt")
fun Int?.isTypeRestart() = isTypeRestart(this)

fun isTypeNextChapter(type: Int?) = type == MsgType.CHAT_TYPE_NEXT_CHAPTER.value

@JvmName("isTypeNextChapterExt")
fun Int?.isTypeNextChapter() = isTypeNextChapter(this)

fun isTypeNewChapter(type: Int?) = type == MsgType.CHAT_TYPE_NEW_CHAPTER.value

@JvmName("isTypeNewChapterExt")
fun Int?.isTypeNewChapter() = isTypeNewChapter(this)

fun isTypeFinishChapter(type: Int?) = type == MsgType.CHAT_TYPE_FINISH_CHAPTER.value

@JvmName("isTypeFinishChapterExt")
fun Int?.isTypeFinishChapter() = isTypeFinishChapter(this)

fun isTypeChapterDesc(type: Int?) = type == MsgType.CHAT_TYPE_CHAPTER_DESC.value

@JvmName("isTypeChapterDescExt")
fun Int?.isTypeChapterDesc() = isTypeChapterDesc(this)

fun isTypeChatModelUpgrade(type: Int?) = type == MsgType.CHAT_TYPE_CHAT_MODEL_UPGRADE_TIP.value

@JvmName("isTypeChatModelUpgradeExt")
fun Int?.isTypeChatModelUpgrade() = isTypeChatModelUpgrade(this)

fun isTypeHtml(type: Int?) = type == MsgType.CHAT_TYPE_HTML.value

@JvmName("isTypeHtmlExt")
fun Int?.isTypeHtml() = isTypeHtml(this)

fun isTypeNarration(type: Int?) = type == MsgType.CHAT_TYPE_NARRATION.value

@JvmName("isTypeNarrationExt")
fun Int?.isTypeNarration() = isTypeNarration(this)

/** 完成小剧场章节消息 */
fun isTypeTheaterChapter(type: Int?) = type == MsgType.CHAT_TYPE_FINISH_THEATER_CHAPTER.value

@JvmName("isTypeTheaterChapterExt")
fun Int?.isTypeTheaterChapter() = isTypeTheaterChapter(this)

/** 小剧场引导消息 */
fun isTypeTheaterEnterTip(type: Int?) = type == MsgType.CHAT_TYPE_ENTER_THEATER_TIP.value

@JvmName("isTypeTheaterEnterTipExt")
fun Int?.isTypeTheaterEnterTip() = isTypeTheaterEnterTip(this)

fun isTypeAck(type: Int?) = type == MsgType.CHAT_TYPE_ACK.value

@JvmName("isTypeAckExt")
fun Int?.isTypeAck() = isTypeAck(this)

fun isTypeRevoke(type: Int?) = type == MsgType.CHAT_TYPE_REVOKE.value

@JvmName("isTypeRevokeExt")
fun Int?.isTypeRevoke() = isTypeRevoke(this)

fun isTypeSendFail(type: Int?) = type == MsgType.CHAT_TYPE_SEND_FAIL.value

@JvmName("isTypeSendFailExt")
fun Int?.isTypeSendFail() = isTypeSendFail(this)

/**
 * 消息类型的描述，用于日志；红包等占位类型也作为会话列表的摘要文本
 */
fun getMsgTypeStr(type: Int?): String {
    // Any code not listed here, including null, falls through to the same unknown label as
    // CHAT_TYPE_UNKNOWN.
    return when (type) {
        MsgType.CHAT_TYPE_UNKNOWN.value -> "[未知类型消息]"
        MsgType.CHAT_TYPE_CONFIRM.value -> "[确认消息]"
        MsgType.CHAT_TYPE_ACK.value -> "[ACK消息]"
        MsgType.CHAT_TYPE_REVOKE.value -> "[撤回消息]"
        MsgType.CHAT_TYPE_SEND_FAIL.value -> "[发送失败]"
        MsgType.CHAT_TYPE_TEXT.value -> "[文本]"
        MsgType.CHAT_TYPE_IMAGE.value -> "[图片]"
        MsgType.CHAT_TYPE_VOICE.value -> "[语音]"
        MsgType.CHAT_TYPE_INTRODUCE.value -> "[介绍]"
        MsgType.CHAT_TYPE_VIDEO.value -> "[视频通话]"
        MsgType.CHAT_TYPE_CAPSULE_START.value -> "[胶囊开始]"
        MsgType.CHAT_TYPE_CAPSULE_END.value -> "[胶囊挂断]"
        MsgType.CHAT_TYPE_AUDIO_TAPE.value -> "[录音带]"
        MsgType.CHAT_TYPE_THEATER.value -> "[小剧场]"
        MsgType.CHAT_TYPE_NOTIFY.value -> "[系统通知]"
        MsgType.CHAT_TYPE_BUBBLE.value -> "[气泡消息]"
        MsgType.CHAT_TYPE_STORY_CON.value -> "[故事线继续]"
        MsgType.CHAT_TYPE_STORY_EXIT.value -> "[故事线退出]"
        MsgType.CHAT_TYPE_VOICE_CALL.value -> "[语音通话]"
        MsgType.CHAT_TYPE_CHAT_TUTORIAL.value -> "[聊天教学]"
        MsgType.CHAT_TYPE_CHAT_FIRST_NOTICE.value -> "[首次发送提醒]"
        MsgType.CHAT_TYPE_CHAT_RED_PACKET.value -> "[红包]"
        MsgType.CHAT_TYPE_CHAT_RED_PACKET_RECEIVE.value -> "[红包被领取]"
        MsgType.CHAT_TYPE_CHAT_RESTART.value -> "[重新开始]"
        MsgType.CHAT_TYPE_NEXT_CHAPTER.value -> "[下一章节]"
        MsgType.CHAT_TYPE_NEW_CHAPTER.value -> "[新增章节]"
        MsgType.CHAT_TYPE_FINISH_CHAPTER.value -> "[完成章节]"
        MsgType.CHAT_TYPE_CHAPTER_DESC.value -> "[章节描述]"
        MsgType.CHAT_TYPE_CHAT_MODEL_UPGRADE_TIP.value -> "[模型升级提示]"
        MsgType.CHAT_TYPE_HTML.value -> "[html]"
        MsgType.CHAT_TYPE_DYNAMIC.value -> "[动态]"
        MsgType.CHAT_TYPE_NARRATION.value -> "[旁白]"
        MsgType.CHAT_TYPE_FINISH_THEATER_CHAPTER.value -> "[完成故事章节]"
        MsgType.CHAT_TYPE_ENTER_THEATER_TIP.value -> "[小剧场引导]"
        MsgType.CHAT_TYPE_XIN_YU_TIP.value -> "[小信鱼]"
        else -> "[未知类型消息]"
    }
}

@JvmName("getMsgTypeStrExt")
fun Int?.getMsgTypeStr() = getMsgTypeStr(this)

/**
 * 会话列表中显示的消息摘要：图片、语音等非文本消息显示占位文本，其余显示消息内容
 */
fun getMsgSummary(type: Int?, content: String?): String {
    // Only these six types are replaced by their label. Every other type, including notify or
    // html, shows its raw content. For example, an image message whose content is a URL previews
    // as [图片], while a text message with null content gives an empty string.
    return when (type) {
        MsgType.CHAT_TYPE_IMAGE.value,
        MsgType.CHAT_TYPE_VOICE.value,
        MsgType.CHAT_TYPE_VIDEO.value,
        MsgType.CHAT_TYPE_AUDIO_TAPE.value,
        MsgType.CHAT_TYPE_VOICE_CALL.value,
        MsgType.CHAT_TYPE_CHAT_RED_PACKET.value -> getMsgTypeStr(type)

        else -> content ?: ""
    }
}

/** 消息在会话列表中的摘要 */
fun getContent(msg: ChatMsgInfo?): String = getMsgSummary(msg?.chatMsgType, msg?.content)

/** 会话的摘要，按最后一条消息的类型处理 */
fun getContent(note: MessageNote?): String = getMsgSummary(note?.chatMsgType, note?.content)

/**
 * Both extensions can share the JVM name getContentExt because their receiver types differ, so
 * their static signatures do not clash.
 */
@JvmName("getContentExt")
fun ChatMsgInfo?.getContent(): String = getContent(this)

@JvmName("getContentExt")
fun MessageNote?.getContent(): String = getContent(this)

/** 可空消息的摘要，消息为空时为空串 */
val ChatMsgInfo?.content: String
    /**
     * Without this name, the getter would compile to getContent(ChatMsgInfo), the same static
     * signature as the top-level function, so it is renamed.
     */
    @JvmName("getContentText")
    get() = getContent(this)

/**
 * 红包是否是自己发的。[isDetail] 为 true 时（红包详情页）只看红包信息里的发送者，
 * 否则消息发送者或红包发送者是自己都算。
 */
fun isSelfSendRedPacket(msg: ChatMsgInfo?, isDetail: Boolean = false): Boolean {
    if (msg == null) {
        return false
    }
    val myUid = UserManager.instance.memberId
    // Without a logged-in id there is nothing to compare against, so the result is false even when
    // the sender ids are also missing.
    if (myUid.isNullOrEmpty()) {
        return false
    }
    val fromMemberId = msg.redPacketInfo?.fromMemberId
    if (isDetail) {
        // In detail mode the red packet's own sender decides, and the message sender is consulted
        // only when that field is null or empty. Example: with fromMemberId B, fromUserId A and me
        // A, this returns false here but true in list mode.
        return if (fromMemberId.isNullOrEmpty()) msg.fromUserId == myUid else fromMemberId == myUid
    }
    return msg.fromUserId == myUid || fromMemberId == myUid
}

@JvmName("isSelfSendRedPacketExt")
fun ChatMsgInfo?.isSelfSendRedPacket(isDetail: Boolean = false) = isSelfSendRedPacket(this, isDetail)

/**
 * 按图片原始宽高等比缩放 [view]，宽高都不超过 [maxWidthDp] x [maxHeightDp]（dp）。
 * 宽高无效时使用最大尺寸。
 */
fun adjustImageView(
    view: View?,
    width: Int,
    height: Int,
    maxWidthDp: Int = 150,
    maxHeightDp: Int = 220
) {
    view ?: return
    val maxWidth = maxWidthDp.dp2px
    val maxHeight = maxHeightDp.dp2px
    // A zero or negative dimension gives no usable aspect ratio, so the full maximum box is used.
    val size = if (width <= 0 || height <= 0) {
        maxWidth to maxHeight
    } else {
        // Taking the smaller ratio makes both sides fit while keeping the aspect ratio, and the
        // same factor also enlarges small images. Example at 2 px per dp: a 1000 x 500 image
        // against 300 x 440 px gives scale min(0.3, 0.88) = 0.3, so 300 x 150. A 100 x 100 image
        // gives scale 3, so 300 x 300. Truncation can reach 0 for extreme ratios such as 10000 x
        // 1, so each side is kept at 1 px or more.
        val scale = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        (width * scale).toInt().coerceAtLeast(1) to (height * scale).toInt().coerceAtLeast(1)
    }
    val lp = view.layoutParams
    // A view that has no layout params yet is left unchanged.
    if (lp != null) {
        lp.width = size.first
        lp.height = size.second
        // Assigning the params back is what makes the view request a new layout with the new size.
        view.layoutParams = lp
    }
}

@JvmName("adjustImageViewExt")
fun View?.adjustImageView(
    width: Int,
    height: Int,
    maxWidthDp: Int = 150,
    maxHeightDp: Int = 220
) = adjustImageView(this, width, height, maxWidthDp, maxHeightDp)

/** 高宽比超过该值的图片按长图处理 */
private const val LONG_IMAGE_RATIO = 3f

/**
 * AI 聊天中的图片：普通图片等比缩放到 150 x 220 dp 以内；长图固定宽度并截取最大高度显示，
 * 同时回调 [onLongImage]（用于显示长图标记）。
 */
fun View?.adjustImageViewForAIChat(width: Int, height: Int, onLongImage: () -> Unit = {}) {
    this ?: return
    // A height more than three times the width counts as a long image; for example, 100 x 400 has
    // ratio 4. Missing sizes never count as long and take the normal path.
    if (width > 0 && height > 0 && height.toFloat() / width > LONG_IMAGE_RATIO) {
        // Long images get the whole 150 x 220 dp box whatever their exact ratio. onLongImage is
        // still called even when there are no layout params to change.
        layoutParams?.let { lp ->
            lp.width = 150.dp2px
            lp.height = 220.dp2px
            layoutParams = lp
        }
        onLongImage()
        return
    }
    // Normal images use the default 150 x 220 dp limits of adjustImageView.
    adjustImageView(this, width, height)
}
