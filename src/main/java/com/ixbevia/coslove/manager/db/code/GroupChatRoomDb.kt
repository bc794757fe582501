/*
 * Room database holding group chat messages as GroupChatNote rows in the file
 * coslove_livechat_group, with its DAO reached through the companion's with() and dao(). The
 * companion builds one instance lazily on first use, and every later call returns that same
 * object. The schema is at version 5. An older file on the device is brought forward one step at a
 * time by the registered migrations, and each step adds columns to the livechat_group table. A
 * callback logs the SQLite version whenever the file is created or opened.
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.bean.GroupChatNote
import com.ixbevia.coslove.manager.db.dao.GroupChatDao
import com.ixbevia.coslove.utils.KLog

/**
 * The version must equal the end version of the last registered migration. If it is raised without
 * a matching Migration, Room cannot open an existing file, because no destructive fallback is
 * configured.
 */
@Database(entities = [GroupChatNote::class], version = 5,exportSchema = true)
abstract class GroupChatRoomDb  : RoomDatabase(){
    abstract fun dao(): GroupChatDao
    companion object {
        const val TAG = "GroupChatRoomDb"

        /**
         * The builder runs on first access, so the MIGRATION values declared further down the
         * companion are already set when it reads them; a plain val here would read them before
         * their initializers run. Kotlin's default lazy is synchronized, so callers that arrive
         * together on first use share one instance.
         */
        val database by lazy {
            Room.databaseBuilder(
                GlobalActivityManager.application,
                GroupChatRoomDb::class.java,
                "coslove_livechat_group"
            ).addCallback(object : RoomDatabase.Callback() {
                // Runs only for a newly created file, which Room creates directly at version 5, so
                // a fresh install runs no migration.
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

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG,"migrate:1->2")
                // SQLite adds a NOT NULL column only when it has a default, so hasQuote and
                // faultTag use DEFAULT 0 and existing rows read 0.
                db.execSQL("ALTER TABLE livechat_group ADD hasQuote INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE livechat_group ADD quoteMsgId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD quoteNickname VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD quoteType INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD quoteContent VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD quoteFilePath VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD quoteFileUrl VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD quoteSeconds INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD quoteIsRevoke INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD aitInfoJson VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD aitMsgId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD faultTag INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG,"migrate:2->3")
                db.execSQL("ALTER TABLE livechat_group ADD revokeMsg VARCHAR")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i("PrivateChatRoomDb","migrate:3->4")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketFromMemberId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketToMemberId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketType INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketBless VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketRedPacketId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketStatus INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketSelfOpen INTEGER")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketReceiverId VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketReceiverNickname VARCHAR")
                db.execSQL("ALTER TABLE livechat_group ADD redPacketFromNickname VARCHAR")
            }
        }


        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i("PrivateChatRoomDb","migrate:4->5")
                db.execSQL("ALTER TABLE livechat_group ADD quoteRole VARCHAR")
            }
        }
        /**
         * Returns the shared instance; the first call triggers the build.
         */
        fun with(): GroupChatRoomDb {
            return database
        }

        fun dao(): GroupChatDao {
            return with().dao()
        }
    }
}
