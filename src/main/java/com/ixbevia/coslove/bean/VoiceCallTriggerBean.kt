package com.ixbevia.coslove.bean

/**
 * Every field has a default, so omitted keys fall back: three chat-page displays, two max, fifteen
 * daily role chats, and 1800 seconds between prompts.
 */
data class VoiceCallTriggerBean(
    var chatMatchKeywords: List<String>?=null,//"chatMatchKeywords": chat_match_keywords, List<string>
    var chatPageDisplayCount: Int = 3,//"chatPageDisplayCount": chat_page_display_count,
    var duration: Int = 1,//"duration": duration,
    var maxCount: Int = 2,//"maxCount"
    var roleChatMinCountInDay: Int = 15,//"roleChatMinCountInDay": role_chat_min_count_in_day,角色当天聊天最小次数
    var userType: Int = 1,//"userType"
    var maxRepeatRejectCount: Int = 3,//"maxRepeatRejectCount": 用户拒绝本次最大次数
    var timePeriod: String?=null,
    var intervalSeconds: Long =1800,//两次弹窗最小间隔时间
)
