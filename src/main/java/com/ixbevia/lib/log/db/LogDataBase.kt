/*
 * Declares the Room database for task and file-state rows and hands out one lazily built instance
 * through with(). The instance is built on first use from QSLogManager.app, so that must be set
 * before any DAO is used. A database stored at version 1 reaches version 2 through MIGRATION_1_2,
 * and the create and open callbacks only log.
 */
package com.ixbevia.lib.log.db

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.bean.FileState
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.db.dao.LogFileDao
import com.ixbevia.lib.log.db.dao.LogTaskDao

@Database(
    entities = [
        Task::class,
        FileState::class
    ],
    version = 2,
    autoMigrations = []
)
abstract class LogDataBase : RoomDatabase() {

    abstract fun taskDao(): LogTaskDao

    abstract fun fileDao(): LogFileDao

    companion object {

        const val TAG = "LogDataBase"

        /**
         * Built once on first access. By then the companion's properties are assigned, so
         * MIGRATION_1_2 is already set even though it is declared below.
         */
        private val database: LogDataBase by lazy {
            Room.databaseBuilder(
                QSLogManager.app,
                LogDataBase::class.java,
                "lib_log_db"
            ).addCallback(object : Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    Log.i(TAG, "db -> onCreate:${db.version}")
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    Log.i(TAG, "db -> onOpen:${db.version}")
                }

            }).addMigrations(MIGRATION_1_2).build()
        }

        fun with() = database

        internal val  MIGRATION_1_2: Migration =  object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate:1->2")
                // Runs only for a database stored at version 1; existing rows get null in the new
                // column.
                db.execSQL("ALTER TABLE TABLE_TASK ADD splitFilePath VARCHAR")
            }
        }
    }
}
