/*
 * Lets any object reach the shared database's CharacterDao. The receiver itself is never read.
 */
@file:JvmName("CharacterRoomDbKt")

package com.ixbevia.coslove.manager.db.code

import com.ixbevia.coslove.manager.db.dao.CharacterDao

fun Any.characterDao(): CharacterDao {
    return CharacterRoomDb.database.dao()
}
