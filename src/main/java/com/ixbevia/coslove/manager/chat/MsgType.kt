package com.ixbevia.coslove.manager.chat

/**
 * Negative values are control or status markers; zero and above are displayable content types.
 */
enum class MsgType(val value: Int) {
    CHAT_TYPE_UNKNOWN(-1), // 未识别消息
    CHAT_TYPE_CONFIRM(-2), // 确认消息
    CHAT_TYPE_ACK(-3), // ACK消息
    CHAT_TYPE_REVOKE(-4), // 撤回消息
    CHAT_TYPE_SEND_FAIL(-5), // 发送失败
    CHAT_TYPE_TEXT(0), // 文本类型
    CHAT_TYPE_IMAGE(1), // 图片消息
    CHAT_TYPE_VOICE(2), // 语音消息
    CHAT_TYPE_INTRODUCE(3), // 介绍消息
    CHAT_TYPE_VIDEO(4), // 视频消息
    CHAT_TYPE_CAPSULE_START(5), // 胶囊开始消息
    CHAT_TYPE_CAPSULE_END(6), // 胶囊挂断消息
    CHAT_TYPE_AUDIO_TAPE(7), // 声音录制
    CHAT_TYPE_THEATER(8), // 小剧场
    CHAT_TYPE_NOTIFY(9), // 系统通知
    CHAT_TYPE_BUBBLE(10), // 气泡消息
    CHAT_TYPE_STORY_CON(11), // 故事线继续
    CHAT_TYPE_STORY_EXIT(12), // 故事线退出
    CHAT_TYPE_VOICE_CALL(13), // 语音
    CHAT_TYPE_CHAT_TUTORIAL(14), //聊天教学
    CHAT_TYPE_CHAT_FIRST_NOTICE(15), // 第一次发送消息强提醒
    CHAT_TYPE_CHAT_RED_PACKET(16), // 装修节点发的红包
    CHAT_TYPE_CHAT_RED_PACKET_RECEIVE(17), //  用户点击红包消息时，装修推送来的聊天节点消息
    CHAT_TYPE_CHAT_RESTART(18), //  用户退出聊天界面，重新开始时收到的消息
    CHAT_TYPE_NEXT_CHAPTER(19), //  下一章节按钮
    CHAT_TYPE_NEW_CHAPTER(20), //  新增的章节按钮
    CHAT_TYPE_FINISH_CHAPTER(21), //  完成阅读测试章节按钮点击
    CHAT_TYPE_CHAPTER_DESC(22), //  章节对应的描述
    CHAT_TYPE_CHAT_MODEL_UPGRADE_TIP(23), // 聊天模型升级提示
    CHAT_TYPE_HTML(24), // html消息
    CHAT_TYPE_DYNAMIC(25), // 动态消息
    CHAT_TYPE_NARRATION(26), // narration小剧场旁白消息（目前只用于发送其他)
    CHAT_TYPE_FINISH_THEATER_CHAPTER(27), // 完成故事章节
    CHAT_TYPE_ENTER_THEATER_TIP(28), // 小剧场引导
    CHAT_TYPE_XIN_YU_TIP(29); // 小信鱼
}
