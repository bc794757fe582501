/*
 * Converts chat message kinds between the wire strings used in message content and the MsgType
 * enum, and from a MsgType value back to a wire string. It also tests whether a ChatMsgType
 * view-type Int is an image or voice row. The two conversions are not mirror images: the
 * Int-to-string side has no branch for CHAT_TYPE_UNKNOWN, CHAT_TYPE_CHAT_RED_PACKET or
 * CHAT_TYPE_HTML.
 */
package com.ixbevia.coslove.manager.chat

fun String?.toMsgType(): MsgType {
    // Matching is exact and case-sensitive. Null, an empty string or any unlisted string falls to
    // the else branch, so "Text" or "sticker" both become CHAT_TYPE_TEXT, not CHAT_TYPE_UNKNOWN.
    return when (this) {
        "unknow" -> {
            //未识别类型
            MsgType.CHAT_TYPE_UNKNOWN
        }
        "confirm" -> {
            // 无用消息
            MsgType.CHAT_TYPE_CONFIRM
        }
        "ack" -> {
            // 无用消息
            MsgType.CHAT_TYPE_ACK
        }
        "text" -> {
            //文字消息
            MsgType.CHAT_TYPE_TEXT
        }
        "image" -> {
            //图片消息
            MsgType.CHAT_TYPE_IMAGE
        }
        "voice" -> {
            //语音消息
            MsgType.CHAT_TYPE_VOICE
        }
        "video_chat" -> {
            //视频消息
            MsgType.CHAT_TYPE_VIDEO
        }
        "audio_tape"->{
            //语音留言
            MsgType.CHAT_TYPE_AUDIO_TAPE
        }
        "notify"->{
            //通知消息
            MsgType.CHAT_TYPE_NOTIFY
        }
        "bubble_text" -> {
            //评论气泡消息
            MsgType.CHAT_TYPE_BUBBLE
        }
        "voiceCallRecord" -> {
            //通话消息
            MsgType.CHAT_TYPE_VOICE_CALL
        }
        "revoke" -> {
            //撤回消息
            MsgType.CHAT_TYPE_REVOKE
        }
        "sendFail" -> {
            //信任发送失败
            MsgType.CHAT_TYPE_SEND_FAIL
        }
        "redPacket" -> {
            //红包消息
            MsgType.CHAT_TYPE_CHAT_RED_PACKET
        }
        "redPacketReceived" -> {
            //红包被领取消息
            MsgType.CHAT_TYPE_CHAT_RED_PACKET_RECEIVE
        }
        "html"->{
            MsgType.CHAT_TYPE_HTML
        }
        "dynamic" -> {
            MsgType.CHAT_TYPE_DYNAMIC
        }

        else -> {//其他消息
            // Only the literal "unknow" yields CHAT_TYPE_UNKNOWN; every other unrecognised kind is
            // treated as plain text.
            MsgType.CHAT_TYPE_TEXT
        }
    }
}


fun Int?.toContentType():String {
    // Branches are tried top to bottom, and the first MsgType whose value equals the receiver
    // supplies the string. A value with no branch of its own falls through to "text".
    return when {
        this == MsgType.CHAT_TYPE_CONFIRM.value -> {
            "confirm"
        }
        this == MsgType.CHAT_TYPE_ACK.value -> {
            "ack"
        }

        this == MsgType.CHAT_TYPE_TEXT.value -> {
            //文字消息
            "text"
        }

        this == MsgType.CHAT_TYPE_IMAGE.value -> {
            //图片消息
            "image"

        }

        this == MsgType.CHAT_TYPE_VOICE.value -> {
            //语音消息
            "voice"

        }

        this == MsgType.CHAT_TYPE_VIDEO.value -> {
            "video_chat"
        }

        this == MsgType.CHAT_TYPE_AUDIO_TAPE.value -> {
            //语音留言
            "audio_tape"
        }

        this == MsgType.CHAT_TYPE_NOTIFY.value -> {
            //通知消息
            "notify"
        }

        this == MsgType.CHAT_TYPE_BUBBLE.value -> {
            "bubble_text"
        }

        this == MsgType.CHAT_TYPE_VOICE_CALL.value -> {
            "voiceCallRecord"
        }

        this == MsgType.CHAT_TYPE_REVOKE.value -> {
            "revoke"
        }

        this == MsgType.CHAT_TYPE_SEND_FAIL.value -> {
            "sendFail"
        }
        // Only the received-red-packet kind gets a string here; CHAT_TYPE_CHAT_RED_PACKET has no
        // branch.
        this == MsgType.CHAT_TYPE_CHAT_RED_PACKET_RECEIVE.value -> {
            "redPacketReceived"
        }

        this == MsgType.CHAT_TYPE_DYNAMIC.value -> {
            "dynamic"
        }

        else -> {//其他消息
            "text"
        }


    }
}

// 是否图片消息类型
fun Int.isViewTypeImage(): Boolean {
    // True only for ChatMsgType's own-side or other-side image row values; every other Int returns
    // false.
    if (this == ChatMsgType.TYPE_IMAGE_ME.value) {
        return true
    }
    if (this == ChatMsgType.TYPE_IMAGE_ELSE.value) {
        return true
    }
    return false
}


// 是否语音消息
fun Int.isViewTypeVoice(): Boolean {
    // True only for ChatMsgType's own-side or other-side voice row values; every other Int returns
    // false.
    if (this == ChatMsgType.TYPE_VOICE_ME.value) {
        return true
    }
    if (this == ChatMsgType.TYPE_VOICE_ELSE.value) {
        return true
    }
    return false
}
