/*
 * Holds the share view's optional chat background, avatar, nickname and story-chat flag.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

data class ShareViewInfo(
    val chatBg: String?,
    val avatar: String,
    val nickName: String,
    val isStoryChat: Boolean,
)
