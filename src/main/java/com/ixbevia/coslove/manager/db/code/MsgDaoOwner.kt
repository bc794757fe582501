@file:JvmName("MsgDaoOwnerKt")

package com.ixbevia.coslove.manager.db.code

import com.ixbevia.coslove.manager.db.dao.MessageNoteDao

/**
 * The message note DAO for code that holds an owner (a scope, a view model, a receiver string)
 * rather than calling from inside one: `msgDao(scope).deleteMsgRecord(role)`.
 */
fun msgDao(owner: Any): MessageNoteDao = CosLoveRoomDb.msgDao()
