/*
 * Lets code in any class get the group chat DAO from the shared GroupChatRoomDb.
 */
package com.ixbevia.coslove.manager.db.code

import com.ixbevia.coslove.manager.db.dao.GroupChatDao

fun Any.liveGroup(): GroupChatDao {
    return GroupChatRoomDb.dao()
}
