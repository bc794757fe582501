/*
 * Lets code in any class get the DAO of the shared HeartMomentsRoomDb instance.
 */
package com.ixbevia.coslove.manager.db.code

import com.ixbevia.coslove.manager.db.dao.HeartMomentsDao

fun Any.heartMomentDao() : HeartMomentsDao {
    return HeartMomentsRoomDb.database.heartMomentsDao()
}
