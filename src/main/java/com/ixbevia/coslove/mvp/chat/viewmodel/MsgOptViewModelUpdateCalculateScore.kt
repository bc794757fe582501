/*
 * Writes a score for one message, keyed by role and msgId, through RoomManager.aiChat().
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager

/**
 *  更新 消息的分数 到数据库
 */
internal suspend fun updateCalculateScoreBody(role: String, msgId: String, score: Int) {
    RoomManager.aiChat().updateCalculateScore(role, msgId, score)
}
