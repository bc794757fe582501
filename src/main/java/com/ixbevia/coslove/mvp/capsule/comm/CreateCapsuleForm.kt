package com.ixbevia.coslove.mvp.capsule.comm

//合集创建方式
object CreateCapsuleForm {
    /**
     * These are var, so reassigning one changes what isAIGroupChat and isStoryChat match.
     */
    var Normal = "Normal" //普通
    var AIGroupChat = "AIGroupChat" //AI群聊
    var StoryChat = "StoryChat" //剧情聊天
}
