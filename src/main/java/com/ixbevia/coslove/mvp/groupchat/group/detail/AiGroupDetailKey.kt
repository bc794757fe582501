/*
 * Key strings; the chat shatter reads its saved group info under data.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail

object AiGroupDetailKey {
    const val needToHideMyInfo = "needToHideMyInfo"
    const val groupId = "groupId"
    const val data = "data"
}
