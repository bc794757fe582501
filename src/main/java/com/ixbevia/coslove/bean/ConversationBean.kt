/*
 * Models one conversation entry, and its toString writes the whole object out as a JSON string
 * through fastjson.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

/**
 * Var fields can change after construction; optionList starts as an empty list rather than null,
 * and the volatile hasPlayVoice makes writes visible across threads.
 */
data class ConversationBean(
        var audioLength: Int? = null,
        var audioUrl: String? = null,
        val backgroundUrl: String? =null,
        val backgroundType: Int = 0,
        val characterAvatar: String? =null,
        val characterImageUrl: String? =null,
        var characterName: String? =null,
        var characterType: Int = 0,
        val conversationId:String? =null,
        val displayPosition: Int? = null,
        var type: Int? = null,
        val contentObj: ContentObjBean? =null,
        var optionList: List<OptionBean>? = ArrayList(),
        var commentsType: Int = 1, //1角色说的话 2玩家说的话
        var replyId: String? = null,
        var replyImageUrl: String? = null,
        var replyUsername: String? = null,

        var hasPreLoad: Boolean=false,
        var taskStatus: Int = 1,
        @Volatile
        var hasPlayVoice: Boolean= false
) {
        /**
         * Overriding here replaces the data-class generated toString with the JSON text.
         */
        override fun toString(): String {
                return JSON.toJSONString(this)
        }
}
