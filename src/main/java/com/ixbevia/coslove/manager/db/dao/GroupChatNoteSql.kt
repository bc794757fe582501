package com.ixbevia.coslove.manager.db.dao

/**
 * SQL pieces shared by the queries of [GroupChatDao]; the table is the one created by
 * GroupChatRoomDb.
 */
const val TABLE_GROUP_CHAT_NOTE = "livechat_group"

/** The projection of a full [com.ixbevia.coslove.manager.db.bean.GroupChatNote] row. */
const val GROUP_NOTE_FILED = "*"

/** Selects all rows of one member, oldest first. */
const val SELECT_GROUP_NOTE_FILED = "SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE belongUserId = :belongUserId ORDER BY timestamp"
