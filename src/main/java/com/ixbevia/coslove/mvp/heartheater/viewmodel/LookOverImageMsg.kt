/*
 * Captures a session id, message id, image URL, media status and animation flag. On invoke it
 * passes all five unchanged to RoomManager.heartMoments().lookOverImageMsg.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager

internal class LookOverImageMsg(
    private val sessionId: String,
    private val chatMsgId: String,
    private val imgUrl: String,
    private val mediaStatus: Int,
    private val isShowLookOverAnim: Boolean
) {
    operator fun invoke() {
        RoomManager.heartMoments().lookOverImageMsg(sessionId, chatMsgId, imgUrl, mediaStatus, isShowLookOverAnim)
    }
}
