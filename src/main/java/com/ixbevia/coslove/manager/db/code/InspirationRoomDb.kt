/*
 * Room database holding InspirationNote rows in the file inspiration_db, at version 1 with no
 * migrations registered. The companion builds it lazily on first access, and callers reach its DAO
 * through database.inspirationDao(). A callback logs the SQLite version when the file is created
 * or opened.
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.manager.db.dao.InspirationDao
import com.ixbevia.coslove.utils.KLog

/**
 * No migrations are registered. Raising this version therefore needs a Migration added to the
 * builder, or Room cannot open a file that already exists.
 */
@Database(entities = [InspirationNote::class]
        , version = 1,exportSchema = true)
abstract class InspirationRoomDb  : RoomDatabase()  {
    companion object {
        const val TAG = "InspirationRoomDb"
        val database by lazy {
            Room.databaseBuilder(
                GlobalActivityManager.application,
                InspirationRoomDb::class.java,
                "inspiration_db"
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
    abstract fun inspirationDao() : InspirationDao
}
