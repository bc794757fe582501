/*
 * Defines the app's Room database over four entity classes at schema version 20 and exposes it as
 * one lazily built, process-wide instance held in the companion object. The first read of
 * `database`, whether direct or through db() or a DAO accessor, builds it with the application
 * object from GlobalActivityManager, a logging callback and the migrations 1→2 through 19→20.
 * Later calls reuse that instance. Each migration changes tables with raw SQL, and Room chains
 * them from the stored version up to 20, so a file at version 5 runs 5→6, 6→7 and so on through
 * 19→20 in that order.
 */
package com.ixbevia.coslove.manager.db.code

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.db.bean.AIGroupNote
import com.ixbevia.coslove.manager.db.bean.ChatNote
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.db.dao.AIGroupDao
import com.ixbevia.coslove.manager.db.dao.ChatNoteDao
import com.ixbevia.coslove.manager.db.dao.MessageNoteDao
import com.ixbevia.coslove.manager.db.dao.RoleInfoDao
import com.ixbevia.coslove.utils.KLog

/**
 * The version here must equal the end version of the last registered migration. Raising it to 21
 * needs a Migration(20,21) added to the builder, or Room throws when opening an older file because
 * no fallback to destructive migration is set. exportSchema asks Room to write the schema out at
 * build time.
 */
@Database(entities = [MessageNote::class,ChatNote::class,RoleInfo::class,AIGroupNote::class],version = 20, exportSchema = true /*将数据库结构输出到文档中*/)
abstract class CosLoveRoomDb : RoomDatabase(){

    /**
     * The lazy initializer of `database` refers to the MIGRATION_* values declared further down.
     * This works because the lazy body runs on first access, after the companion has assigned all
     * of them. As an eager val, it would read them before they are set.
     */
    companion object {
        const val TAG = "CosLoveRoomDb"
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build one
         * database instance.
         */
        val database: CosLoveRoomDb by lazy {
            // The file name "coslove_db" picks the on-disk database. Changing it would open a new,
            // empty file and leave the old data behind. Room opens the file, and runs onCreate or
            // the migrations, on the first query rather than at build().
            Room.databaseBuilder(
                GlobalActivityManager.application,
                CosLoveRoomDb::class.java,
                "coslove_db"
            )
                .addCallback(object : RoomDatabase.Callback() {
                    // Runs when the file is first created, as on a fresh install. No migration
                    // runs in that case, and the logged version is 20.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        KLog.i(TAG, "db -> onCreate:${db.version}")
                    }

                    // Runs on every open, after creation or after the migrations finished, so the
                    // logged version is the current one.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        KLog.i(TAG, "db -> onOpen:${db.version}")
                    }

                })
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .addMigrations(MIGRATION_12_13)
                .addMigrations(MIGRATION_13_14)
                .addMigrations(MIGRATION_14_15)
                .addMigrations(MIGRATION_15_16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .build()
        }

        /**
         * Every DAO accessor below goes through this, so whichever is called first pays the cost
         * of building the database.
         */
        fun db(): CosLoveRoomDb = database

        /*获取独立于聊天的消息存储*/
        fun msgDao(): MessageNoteDao{
            // Each accessor returns the DAO from the same shared instance, and callers never build
            // a database of their own.
            return db().messageNoteDao()
        }

        /*获取聊天消息存储*/
        fun chatDao(): ChatNoteDao{
            return db().chatNoteDao()
        }

        /*获取角色数据存储*/
        fun roleDao(): RoleInfoDao{
            return db().roleInfoDao()
        }

        /*获取群聊消息*/
        fun aiGroupDao(): AIGroupDao = db().aiGroupDao()


        /**
         * SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given. Existing
         * role rows therefore get sex = -1, while rows created at version 2 or later get what the
         * entity writes.
         */
        private val MIGRATION_1_2 = object : Migration(1,2){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:1->2")
                db.execSQL("ALTER TABLE role ADD sex INTEGER NOT NULL DEFAULT -1")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2,3){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:2->3")
                // VARCHAR columns added without NOT NULL hold null in existing rows. resetMsgCount
                // below reads 0 for every existing chatnote row.
                db.execSQL("ALTER TABLE role ADD description VARCHAR")
                db.execSQL("ALTER TABLE role ADD background VARCHAR")
                db.execSQL("ALTER TABLE role ADD tags VARCHAR")
                db.execSQL("ALTER TABLE chatnote ADD resetMsgCount INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3,4){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:3->4")
                db.execSQL("ALTER TABLE chatnote ADD relatedId VARCHAR")//关联背景id
                db.execSQL("ALTER TABLE chatnote ADD background VARCHAR")//背景
                db.execSQL("ALTER TABLE chatnote ADD unlockStatus INTEGER NOT NULL DEFAULT 0")//是否解锁
                db.execSQL("ALTER TABLE chatnote ADD unlockStone INTEGER NOT NULL DEFAULT 0")//是否解锁类型
                db.execSQL("ALTER TABLE messagenote ADD isRead INTEGER NOT NULL DEFAULT 0")//消息未读/已读
            }
        }

        private val MIGRATION_4_5 = object : Migration(4,5){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:4->5")
                // ashcan uses quoted identifiers and an autoincrement id. It exists from version 5
                // until MIGRATION_19_20 drops it, so a 4→20 upgrade creates it and then removes
                // it.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'ashcan' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'chatMsgId' TEXT , 'role' TEXT, 'fromUserId' TEXT ,'toUserId' TEXT, 'belongUserId' TEXT , 'recycleTime' TEXT)")
                // Existing chatnote rows get capsuleMsg = 0.
                db.execSQL("ALTER TABLE chatnote ADD capsuleMsg INTEGER NOT NULL DEFAULT 0")//是否是时间胶囊消息
            }
        }

        private val MIGRATION_5_6 = object : Migration(5,6){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:5->6")
                // Existing messagenote rows get pinToTop = 0.
                db.execSQL("ALTER TABLE messagenote ADD pinToTop INTEGER NOT NULL DEFAULT 0")//是否置顶
            }
        }

        private val MIGRATION_6_7 = object : Migration(6,7){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:6->7")
                db.execSQL("ALTER TABLE chatnote ADD notifyContent VARCHAR")//推送通知内容
                db.execSQL("ALTER TABLE chatnote ADD notifyJumpUrl VARCHAR")//推送通知跳转
            }
        }

        private val MIGRATION_7_8 = object : Migration(7,8){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:7->8")
                db.execSQL("ALTER TABLE messagenote ADD theaterId VARCHAR")//剧场id
                // storynote's columns repeat the chatnote columns added so far: resetMsgCount,
                // relatedId, background, unlockStatus, unlockStone, capsuleMsg, notifyContent and
                // notifyJumpUrl. It also has messagenote's theaterId. From here on, the same
                // ALTERs are applied to both chatnote and storynote until 19→20 drops storynote.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'storynote' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'chatMsgId' TEXT , 'role' TEXT, 'fromUserId' TEXT ,'toUserId' TEXT, 'belongUserId' TEXT ,'chatMsgType' INTEGER NOT NULL DEFAULT 0 ,'content' TEXT ,'imgUrl' TEXT ,'maskImgUrl' TEXT ,'voiceUrl' TEXT ,'seconds' INTEGER NOT NULL DEFAULT 0 ,'isRead' INTEGER NOT NULL DEFAULT 0 ,'timestamp' INTEGER NOT NULL DEFAULT 0 ,'state' INTEGER NOT NULL DEFAULT 3 ,'expand' TEXT ,'resetMsgCount' INTEGER NOT NULL DEFAULT 0 ,'relatedId' TEXT ,'background' TEXT ,'unlockStatus' INTEGER NOT NULL DEFAULT 0 ,'unlockStone' INTEGER NOT NULL DEFAULT 0 ,'capsuleMsg' INTEGER NOT NULL DEFAULT 0 ,'notifyContent' TEXT ,'notifyJumpUrl' TEXT ,'theaterId' TEXT )")
            }
        }

        private val MIGRATION_8_9 = object : Migration(8,9){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:8->9")
                // Four messagenote columns are added together. The integer ones default to 0 and
                // chatMemberId is null in existing rows.
                db.execSQL("ALTER TABLE messagenote ADD liveChat INTEGER NOT NULL DEFAULT 0")//是否是同城交友消息
                db.execSQL("ALTER TABLE messagenote ADD notDisturb INTEGER NOT NULL DEFAULT 0")//是否消息免打扰
                db.execSQL("ALTER TABLE messagenote ADD liveChatType INTEGER NOT NULL DEFAULT 0")//同城交友类型
                db.execSQL("ALTER TABLE messagenote ADD chatMemberId VARCHAR")//交友会员id
            }
        }

        private val MIGRATION_9_10= object : Migration(9,10){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:9->10")
                db.execSQL("ALTER TABLE chatnote ADD msgIsClickToRead INTEGER NOT NULL DEFAULT 0")//点击后显示
                // This ALTER depends on storynote existing, which holds because Room always runs
                // 7→8 before 9→10.
                db.execSQL("ALTER TABLE storynote ADD msgIsClickToRead INTEGER NOT NULL DEFAULT 0")//点击后显示
            }
        }

        private val MIGRATION_10_11 = object : Migration(10,11){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:10->11")
                db.execSQL("ALTER TABLE messagenote ADD draft VARCHAR")//草稿
                db.execSQL("ALTER TABLE messagenote ADD msgNickname VARCHAR")//消息昵称
                db.execSQL("ALTER TABLE messagenote ADD hasIntimacyMsg INTEGER NOT NULL DEFAULT 0")//是否有亲密度消息
                db.execSQL("ALTER TABLE role ADD intimacy INTEGER NOT NULL DEFAULT 0")//亲密度
                db.execSQL("ALTER TABLE chatnote ADD hasIntimacy INTEGER NOT NULL DEFAULT 0")//是否有亲密度消息
                db.execSQL("ALTER TABLE storynote ADD hasIntimacy INTEGER NOT NULL DEFAULT 0")//是否有亲密度消息
                // live_user_info is keyed by a non-null text memberId, so inserting an existing
                // memberId conflicts. Unlike the other integer columns, isOfficial has no NOT NULL
                // or default. The table is dropped again in 19→20.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'live_user_info' ('memberId' TEXT PRIMARY KEY NOT NULL , 'avatar' TEXT , 'nickname' TEXT, 'isOfficial' INTEGER,'tags' TEXT, 'albumList' TEXT ,'payLevelInfo' TEXT )")
            }
        }

        private val MIGRATION_11_12 = object : Migration(11,12){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:11->12")
                db.execSQL("ALTER TABLE messagenote ADD url VARCHAR")//图片信息
                db.execSQL("ALTER TABLE messagenote ADD hasRedPacketTip INTEGER NOT NULL DEFAULT 0")//是否有红包提示
                db.execSQL("ALTER TABLE messagenote ADD redPacketTimestamp INTEGER NOT NULL DEFAULT 0")//红包提示时间
            }
        }

        private val MIGRATION_12_13 = object : Migration(12,13){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:12->13")
                // In the new group message table, state defaults to 3 and most other integers to
                // 0. The quote* integer columns, by contrast, are nullable with no default.
                // MIGRATION_14_15 later adds its story columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'ai_chat_group' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'chatMsgId' TEXT , 'fromUserId' TEXT ,'toUserId' TEXT,'belongUserId' TEXT ,'chatMsgType' INTEGER NOT NULL DEFAULT 0 ,'content' TEXT ,'imgUrl' TEXT ,'voiceUrl' TEXT ,'seconds' INTEGER NOT NULL DEFAULT 0 ,'showVoiceText' INTEGER NOT NULL DEFAULT 0 ,'isRead' INTEGER NOT NULL DEFAULT 0 ,'timestamp' INTEGER NOT NULL DEFAULT 0 ,'state' INTEGER NOT NULL DEFAULT 3 ,'expand' TEXT ,'resetMsgCount' INTEGER NOT NULL DEFAULT 0 ,'groupId' TEXT ,'avatarUrl' TEXT ,'nickname' TEXT ,'isDelete' INTEGER NOT NULL DEFAULT 0 ,'hasQuote' INTEGER NOT NULL DEFAULT 0 ,'quoteMsgId' TEXT ,'quoteNickname' TEXT ,'quoteType' INTEGER ,'quoteContent' TEXT ,'quoteFilePath' TEXT ,'quoteFileUrl' TEXT ,'quoteSeconds' INTEGER ,'quoteIsRevoke' INTEGER ,'quoteRole' TEXT ,'aitInfoJson' TEXT ,'aitMsgId' TEXT)")//生成群聊的消息表
            }
        }

        private val MIGRATION_13_14 = object : Migration(13,14){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:13->14")
                // Existing messagenote rows get exclusiveMsg = 0.
                db.execSQL("ALTER TABLE messagenote ADD exclusiveMsg INTEGER NOT NULL DEFAULT 0")//是否是专属消息
            }
        }

        private val MIGRATION_14_15 = object : Migration(14,15){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:14->15")
                db.execSQL("ALTER TABLE messagenote ADD currentChapter INTEGER NOT NULL DEFAULT 0")//章节
                // ai_chat_group exists here because 12→13 always runs before 14→15.
                db.execSQL("ALTER TABLE ai_chat_group ADD isStory INTEGER NOT NULL DEFAULT 0")//是否是故事模式
                db.execSQL("ALTER TABLE ai_chat_group ADD storyId VARCHAR")//故事模式ID
                db.execSQL("ALTER TABLE ai_chat_group ADD descTitle VARCHAR")//故事模式昵称
                db.execSQL("ALTER TABLE ai_chat_group ADD description VARCHAR")//故事模式简介
            }
        }


        private val MIGRATION_15_16 = object : Migration(15,16){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:15->16")
                // The next six columns go to chatnote and then, in the same order, to storynote to
                // keep the two tables parallel. The role column added below is spelled chatMode,
                // not chatModel.
                db.execSQL("ALTER TABLE chatnote ADD chatModel INTEGER NOT NULL DEFAULT 0")//聊天模式
                db.execSQL("ALTER TABLE chatnote ADD pushType INTEGER NOT NULL DEFAULT 0")//番外服务器推送的类型
                db.execSQL("ALTER TABLE chatnote ADD pushText VARCHAR")//番外服务器推送的内容
                db.execSQL("ALTER TABLE chatnote ADD comparedContent VARCHAR")//对比内容
                db.execSQL("ALTER TABLE chatnote ADD pushMode INTEGER NOT NULL DEFAULT 0")//番外聊天模式
                db.execSQL("ALTER TABLE chatnote ADD hasExperience INTEGER NOT NULL DEFAULT 0")//点击过体验

                db.execSQL("ALTER TABLE storynote ADD chatModel INTEGER NOT NULL DEFAULT 0")//聊天模式
                db.execSQL("ALTER TABLE storynote ADD pushType INTEGER NOT NULL DEFAULT 0")//番外服务器推送的类型
                db.execSQL("ALTER TABLE storynote ADD pushText VARCHAR")//番外服务器推送的内容
                db.execSQL("ALTER TABLE storynote ADD comparedContent VARCHAR")//对比内容
                db.execSQL("ALTER TABLE storynote ADD pushMode INTEGER NOT NULL DEFAULT 0")//番外聊天模式
                db.execSQL("ALTER TABLE storynote ADD hasExperience INTEGER NOT NULL DEFAULT 0")//点击过体验

                // Existing role rows get chatMode = 0.
                db.execSQL("ALTER TABLE role ADD chatMode INTEGER NOT NULL DEFAULT 0")//聊天模式
            }
        }


        private val MIGRATION_16_17 = object : Migration(16,17){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:16->17")
                // The same five columns go to chatnote and storynote. The three integer ones
                // default to 0 and tips and dynamicId are null in existing rows.
                db.execSQL("ALTER TABLE chatnote ADD type INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE chatnote ADD status INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE chatnote ADD errorType INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE chatnote ADD tips VARCHAR")
                db.execSQL("ALTER TABLE chatnote ADD dynamicId VARCHAR")
                db.execSQL("ALTER TABLE storynote ADD type INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE storynote ADD status INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE storynote ADD errorType INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE storynote ADD tips VARCHAR")
                db.execSQL("ALTER TABLE storynote ADD dynamicId VARCHAR")
            }
        }

        private val MIGRATION_17_18 = object : Migration(17,18){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:17->18")
                db.execSQL("ALTER TABLE chatnote ADD xinYuContent VARCHAR")//心屿上的文字
                db.execSQL("ALTER TABLE storynote ADD xinYuContent VARCHAR")//心屿上的文字

                // Existing rows in both tables get calculateScore = 0.
                db.execSQL("ALTER TABLE chatnote ADD calculateScore INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE storynote ADD calculateScore INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_18_19 = object : Migration(18,19){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:18->19")
                // This column is added to chatnote only, not to storynote, which is dropped in the
                // next step anyway.
                db.execSQL("ALTER TABLE chatnote ADD addXinyuTip INTEGER NOT NULL DEFAULT 0")//心屿提示
            }
        }

        private val MIGRATION_19_20 = object : Migration(19,20){
            override fun migrate(db: SupportSQLiteDatabase) {
                KLog.i(TAG, "migrate:19->20")
                // These drops delete any rows still in these tables on upgrade, with no copy kept.
                // IF EXISTS keeps the step from failing when a table is absent.
                db.execSQL("drop table if exists ashcan")//垃圾桶
                db.execSQL("drop table if exists storynote")//剧场聊天
                db.execSQL("drop table if exists live_user_info")//直播间
            }
        }

    }

    //独立于聊天的消息存储
    abstract fun messageNoteDao(): MessageNoteDao
    /**
     * Room generates the bodies of these abstract getters. The companion accessors above call them
     * on the shared instance.
     */
    abstract fun chatNoteDao(): ChatNoteDao
    abstract fun roleInfoDao(): RoleInfoDao
    abstract fun aiGroupDao(): AIGroupDao
}
