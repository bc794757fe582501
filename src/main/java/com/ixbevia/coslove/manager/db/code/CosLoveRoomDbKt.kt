/*
 * Extension functions on Any, compiled into class CosLoveRoomDbKt, hand any object the shared DAOs
 * through CosLoveRoomDb's companion accessors.
 */
@file:JvmName("CosLoveRoomDbKt")

package com.ixbevia.coslove.manager.db.code

import com.ixbevia.coslove.manager.db.dao.AIGroupDao
import com.ixbevia.coslove.manager.db.dao.ChatNoteDao
import com.ixbevia.coslove.manager.db.dao.MessageNoteDao

fun Any.msgDao(): MessageNoteDao = CosLoveRoomDb.msgDao()

fun Any.chatDao(): ChatNoteDao = CosLoveRoomDb.chatDao()

fun Any.aiGroupDao(): AIGroupDao = CosLoveRoomDb.aiGroupDao()
