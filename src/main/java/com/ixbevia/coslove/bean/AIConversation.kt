/*
 * Holds one AI conversation message from the server and turns it into a ConversationBean for
 * display. toConversationBean first writes any non-empty name and image URL arguments into this
 * object, then builds the bean from its fields. Those overrides therefore stay on the instance for
 * later calls.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.utils.kt.orDef

data class AIConversation(
    val contentType: String? = null,
    /** 剧情节点 ID */
    var plotId: String? = null,
    /** 语音时长 */
    var audioLength: Int? = null,
    var audioUrl: String? = null,
    val characterId: String? = null,
    /** 可被 toConversationBean 传入的非空 characterUrl 覆盖 */
    var characterImageUrl: String? = null,
    /** 可被 toConversationBean 传入的非空 characterName 覆盖 */
    var characterName: String? = null,
    val content: String? = null,
    val id: String? = null,
    /** 是否已检查过任务状态 */
    var isCheckTaskStatus: Boolean? = null,
    val options: List<AIOption>? = null,
    val type: Int? = null,
    val orderNum: Int = 0,
    var hasFeedVoice: Boolean = false,
) {
    /**
     * A null or empty argument leaves the current field as it is. isPlayer only sets commentsType:
     * 2 for the player, 1 otherwise.
     */
    fun toConversationBean(
        characterUrl: String? = null,
        characterName: String? = null,
        isPlayer: Boolean = false
    ): ConversationBean {
        characterUrl?.let {
            if (it.isNotEmpty()) {
                this.characterImageUrl = it
            }
        }
        characterName?.let {
            if (it.isNotEmpty()) {
                this.characterName = it
            }
        }
        // 服务端类型 3 映射为本地类型 5，其余缺省为 1
        val type = if (this.type == 3) {
            5
        } else {
            this.type.orDef(1)
        }
        // The message id fills both conversationId and replyId, and the reply image and name come
        // from the possibly overwritten fields.
        return ConversationBean(
            this.audioLength,
            this.audioUrl,
            null,
            0,
            commentsType = if (isPlayer) {
                2
            } else {
                1
            },
            type = type,
            contentObj = ContentObjBean(null, content, null, null, 1),
            optionList = this.options?.map {
                // A null options list gives a null optionList, not an empty one.
                it.toOption()
            }?.toMutableList(),
            conversationId = id,
            replyId = id,
            replyImageUrl = this.characterImageUrl,
            replyUsername = this.characterName,
        )
    }
}
