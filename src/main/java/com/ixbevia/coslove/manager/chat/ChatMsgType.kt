/*
 * Enumerates chat message kinds, each carrying a fixed integer code in value. TYPE_UNKNOWN uses
 * -1, which lies outside the non-negative codes of every other entry.
 */
package com.ixbevia.coslove.manager.chat

// 聊天消息类型
enum class ChatMsgType(val value: Int) {
    TYPE_TEXT_ME(0), TYPE_TEXT_ELSE(1), TYPE_IMAGE_ME(2),
    TYPE_IMAGE_ELSE(3), TYPE_VOICE_ME(4), TYPE_VOICE_ELSE(5),
    TYPE_INTRODUCE(6), TYPE_VIDEO(7), TYPE_CAPSULE_START(8),
    TYPE_CAPSULE_END(9), TYPE_AUDIO_TAPE(10), TYPE_THEATER(11), TYPE_BUBBLE_TEXT(12),
    TYPE_STORY_CON(13), TYPE_STORY_EXIT(14), TYPE_VOICE_CALL(15),
    TYPE_CHAT_TUTORIAL(16), TYPE_CHAT_FIRST_NOTICE(17),
    TYPE_NEXT_CHAPTER(19), TYPE_NEW_CHAPTER(20),
    TYPE_FINISH_CHAPTER(21), TYPE_TYPE_CHAPTER_DESC(22), TYPE_CHAT_MODEL_UPGRADE_TIP(23),
    TYPE_CHAT_DYNAMIC(24), TYPE_CHAT_XIN_YU_TIP(25),
    TYPE_UNKNOWN(-1)
}
