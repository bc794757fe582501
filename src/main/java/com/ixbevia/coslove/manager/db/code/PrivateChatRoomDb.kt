/*
 * Room database holding one-to-one chat messages as PrivateChatNote rows in the file
 * coslove_livechat_private, reached through the companion's with() and dao(). One instance is
 * built lazily on first access and returned on every later call. The schema is at version 5, and
 * an older file is brought up step by step through four migrations that only add columns to
 * livechat_private. These steps match the group chat database, except that step 1->2 adds no
 * faultTag column. Create and open events are logged with the SQLite version.
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.dao.PrivateChatDao
import com.ixbevia.coslove.utils.KLog

/**
 * After the last step Room checks the migrated table against PrivateChatNote. Every column added
 * below must match the entity's declared type and nullability, or opening fails.
 */
@Database(entities = [PrivateChatNote::class], version = 5,exportSchema = true)
abstract class PrivateChatRoomDb  : RoomDatabase(){
    abstract fun dao(): PrivateChatDao
    companion object {
        const val TAG = "PrivateChatRoomDb"
        /**
         * Lazy so that the MIGRATION values below are set before the builder reads them. The
         * instance is created once, using GlobalActivityManager.application as its context.
         */
        val database by lazy {
            Room.databaseBuilder(
                GlobalActivityManager.application,
                PrivateChatRoomDb::class.java,
                "coslove_livechat_private"
            ).addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    KLog.i(TAG,"db -> onCreate:${db.version}")
                }
                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    KLog.i(TAG,"db -> onOpen:${db.version}")
                }
            }).addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .build()
        }
        /**
         * 添加引用相关数据库字段
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // For a file at version 1, Room runs this step, then 2->3, 3->4 and 4->5, in that
            // order; a file at version 3 runs only 3->4 and 4->5.
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG,"migrate:1->2")
                // SQLite allows a non-null column on a table that may already hold rows only when
                // it has a default, so old messages read hasQuote as 0.
                db.execSQL("ALTER TABLE livechat_private ADD hasQuote INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE livechat_private ADD quoteMsgId VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD quoteNickname VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD quoteType INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD quoteContent VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD quoteFilePath VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD quoteFileUrl VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD quoteSeconds INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD quoteIsRevoke INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD aitInfoJson VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD aitMsgId VARCHAR")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG,"migrate:2->3")
                db.execSQL("ALTER TABLE livechat_private ADD revokeMsg VARCHAR")
            }
        }


        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG,"migrate:3->4")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketFromMemberId VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketToMemberId VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketType INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketBless VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketRedPacketId VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketStatus INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketSelfOpen INTEGER")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketReceiverId VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketReceiverNickname VARCHAR")
                db.execSQL("ALTER TABLE livechat_private ADD redPacketFromNickname VARCHAR")
            }
        }


        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i("PrivateChatRoomDb","migrate:4->5")
                db.execSQL("ALTER TABLE livechat_private ADD quoteRole VARCHAR")
            }
        }

        /**
         * Returns the shared instance; the first call triggers the build.
         */
        fun with(): PrivateChatRoomDb {
            return database
        }
        /**
         * Each call returns the DAO of the same shared database.
         */
        fun dao(): PrivateChatDao {
            return with().dao()
        }
    }
}
