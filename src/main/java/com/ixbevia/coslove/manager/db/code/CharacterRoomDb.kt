/*
 * Builds one Room database, stored in the file "character_db", the first time `database` is read.
 * It uses the application context from GlobalActivityManager and logs the schema version when the
 * file is created or opened. Callers get the DAO through dao().
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.dao.CharacterDao
import com.ixbevia.coslove.utils.KLog

abstract class CharacterRoomDb : RoomDatabase() {

    companion object {
        const val TAG = "InspirationRoomDb"
        /**
         * By default, Kotlin's lazy is synchronized, so concurrent first reads build the database
         * once and later reads reuse it. GlobalActivityManager.application must be set before the
         * first access.
         */
        val database: CharacterRoomDb by lazy {
            Room.databaseBuilder(
                GlobalActivityManager.application,
                CharacterRoomDb::class.java, "character_db"
            )
                .addCallback(object : Callback() {
                    // Runs only when the database file is first created, ahead of onOpen.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        KLog.i(TAG, "db -> onCreate:${db.version}")
                    }

                    // Runs each time a connection to the database is opened.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        KLog.i(TAG, "db -> onOpen:${db.version}")
                    }

                })
                .build()
        }
    }

    /**
     * Room generates this implementation when it builds the database.
     */
    abstract fun dao(): CharacterDao
}
