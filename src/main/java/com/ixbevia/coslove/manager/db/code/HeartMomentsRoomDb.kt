/*
 * Room database holding HeartMomentsNote rows in the file heart_moments_chat_db, at version 1 with
 * no migrations registered. The companion builds it lazily on first access, and callers reach its
 * DAO through database.heartMomentsDao(). A callback logs the SQLite version when the file is
 * created or opened.
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.bean.HeartMomentsNote
import com.ixbevia.coslove.manager.db.dao.HeartMomentsDao
import com.ixbevia.coslove.utils.KLog
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * No migrations are registered. Raising this version therefore needs a Migration added to the
 * builder, or Room cannot open a file that already exists.
 */
@Database(entities = [HeartMomentsNote::class]
        , version = 1,exportSchema = true)
abstract class HeartMomentsRoomDb   : RoomDatabase() {
    companion object {
        const val TAG = "HeartMomentsRoomDb"

        val database by lazy {
            Room.databaseBuilder(
                GlobalActivityManager.application,
                HeartMomentsRoomDb::class.java,
                "heart_moments_chat_db"
            ).addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    KLog.i(TAG,"db -> onCreate:${db.version}")
                }
                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    KLog.i(TAG,"db -> onOpen:${db.version}")
                }
            }).build()
        }
    }
    abstract fun heartMomentsDao() : HeartMomentsDao
}
