/*
 * Implements the CosLoveRoomDb database on top of Room for four tables: messagenote, chatnote,
 * role and ai_chat_group. Room's open helper calls the delegate to create or drop tables, to run
 * callbacks, and to check that the stored schema still matches the expected columns. The
 * invalidation tracker watches the same four tables, so observers hear about writes made through
 * the DAOs. Each DAO is built lazily and at most once per database instance. It shares this object
 * as its RoomDatabase and so shares its open helper and transactions.
 */
package com.ixbevia.coslove.manager.db.code;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixbevia.coslove.manager.db.dao.AIGroupDao;
import com.ixbevia.coslove.manager.db.dao.AIGroupDao_Impl;
import com.ixbevia.coslove.manager.db.dao.ChatNoteDao;
import com.ixbevia.coslove.manager.db.dao.ChatNoteDao_Impl;
import com.ixbevia.coslove.manager.db.dao.MessageNoteDao;
import com.ixbevia.coslove.manager.db.dao.MessageNoteDao_Impl;
import com.ixbevia.coslove.manager.db.dao.RoleInfoDao;
import com.ixbevia.coslove.manager.db.dao.RoleInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CosLoveRoomDb_Impl extends CosLoveRoomDb {
  // Holds the cached DAO; it stays null until the first call to its accessor. It is volatile so
  // the unlocked fast-path read in the accessor sees a fully constructed instance published by
  // another thread.
  private volatile MessageNoteDao _messageNoteDao;

  private volatile ChatNoteDao _chatNoteDao;

  private volatile RoleInfoDao _roleInfoDao;

  private volatile AIGroupDao _aIGroupDao;

  // Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper callback
  // decides between create, migrate and validate when the file is opened, and the factory taken
  // from the configuration produces the concrete helper.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 20 is handed to the delegate; the open helper compares it with the version
    // stored in the file to choose between onCreate and a migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(20) {
      // Runs only when the database file has no schema yet; each statement uses IF NOT EXISTS, so
      // a partly created file does not fail on tables that already exist.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and DEFAULT clauses here must agree exactly with the
        // TableInfo entries in onValidateSchema. For example, `state INTEGER NOT NULL DEFAULT 3`
        // pairs with notNull true and default "3", and any drift between the two makes validation
        // reject the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messagenote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `role` TEXT, `belongUserId` TEXT, `nickname` TEXT, `avatarUrl` TEXT, `chatMsgType` INTEGER NOT NULL, `content` TEXT, `timestamp` INTEGER NOT NULL, `infoNum` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 3, `isRead` INTEGER NOT NULL DEFAULT 0, `expand` TEXT, `pinToTop` INTEGER NOT NULL, `theaterId` TEXT, `liveChat` INTEGER NOT NULL, `liveChatType` INTEGER NOT NULL, `notDisturb` INTEGER NOT NULL, `chatMemberId` TEXT, `msgNickname` TEXT, `draft` TEXT, `url` TEXT, `hasIntimacyMsg` INTEGER NOT NULL, `hasRedPacketTip` INTEGER NOT NULL, `redPacketTimestamp` INTEGER NOT NULL, `exclusiveMsg` INTEGER NOT NULL, `currentChapter` INTEGER NOT NULL)");
        // chatnote carries 40 columns, matching the 40-entry map in onValidateSchema; `isRead` and
        // `state` are the only columns here with DEFAULT clauses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatnote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatMsgId` TEXT, `role` TEXT, `fromUserId` TEXT, `toUserId` TEXT, `belongUserId` TEXT, `chatMsgType` INTEGER NOT NULL, `content` TEXT, `imgUrl` TEXT, `maskImgUrl` TEXT, `voiceUrl` TEXT, `seconds` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 0, `msgIsClickToRead` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 3, `expand` TEXT, `resetMsgCount` INTEGER NOT NULL, `relatedId` TEXT, `background` TEXT, `unlockStatus` INTEGER NOT NULL, `unlockStone` INTEGER NOT NULL, `capsuleMsg` INTEGER NOT NULL, `notifyContent` TEXT, `notifyJumpUrl` TEXT, `hasIntimacy` INTEGER NOT NULL, `chatModel` INTEGER NOT NULL, `pushType` INTEGER NOT NULL, `pushText` TEXT, `pushMode` INTEGER NOT NULL, `hasExperience` INTEGER NOT NULL, `comparedContent` TEXT, `tips` TEXT, `dynamicId` TEXT, `xinYuContent` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `errorType` INTEGER NOT NULL, `calculateScore` INTEGER NOT NULL, `addXinyuTip` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `role` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `role` TEXT, `avatarUrl` TEXT, `nickname` TEXT, `type` INTEGER NOT NULL, `exclusive` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `description` TEXT, `background` TEXT, `tags` TEXT, `intimacy` INTEGER NOT NULL, `chatMode` INTEGER NOT NULL)");
        // Unlike the other tables, most NOT NULL integers here declare DEFAULT 0, but `isStory`
        // has none. The quote* integer columns allow NULL, so validation expects notNull false for
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai_chat_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatMsgId` TEXT, `fromUserId` TEXT, `toUserId` TEXT, `belongUserId` TEXT, `chatMsgType` INTEGER NOT NULL DEFAULT 0, `content` TEXT, `imgUrl` TEXT, `voiceUrl` TEXT, `seconds` INTEGER NOT NULL DEFAULT 0, `showVoiceText` INTEGER NOT NULL DEFAULT 0, `isRead` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL DEFAULT 0, `state` INTEGER NOT NULL DEFAULT 3, `expand` TEXT, `resetMsgCount` INTEGER NOT NULL DEFAULT 0, `groupId` TEXT, `avatarUrl` TEXT, `nickname` TEXT, `isDelete` INTEGER NOT NULL DEFAULT 0, `hasQuote` INTEGER NOT NULL DEFAULT 0, `aitInfoJson` TEXT, `aitMsgId` TEXT, `isStory` INTEGER NOT NULL, `storyId` TEXT, `descTitle` TEXT, `description` TEXT, `quoteMsgId` TEXT, `quoteNickname` TEXT, `quoteType` INTEGER, `quoteContent` TEXT, `quoteFileUrl` TEXT, `quoteFilePath` TEXT, `quoteSeconds` INTEGER, `quoteIsRevoke` INTEGER, `quoteRole` TEXT)");
        // Room's bookkeeping table stores the schema identity hash, and the open helper reads it
        // back to detect a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE against the fixed primary key keeps exactly one row, so re-running
        // creation overwrites the stored hash instead of adding rows. The string must equal the
        // first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fa925649935bc0c3faff31df85341bd')");
      }

      // Called when Room falls back to a destructive migration; the open helper then recreates the
      // tables through createAllTables, so every row in these four tables is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table survives and is rewritten
        // when the tables are recreated.
        db.execSQL("DROP TABLE IF EXISTS `messagenote`");
        db.execSQL("DROP TABLE IF EXISTS `chatnote`");
        db.execSQL("DROP TABLE IF EXISTS `role`");
        db.execSQL("DROP TABLE IF EXISTS `ai_chat_group`");
        // The list is copied to a local before the null check so that check and loop see the same
        // reference; no callbacks may have been registered, in which case nothing is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and forwards the event to each registered
      // RoomDatabase.Callback. It does nothing extra when mCallbacks is null.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open after creation or migration has finished and the schema has been
      // validated.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection first so anything a callback does through this database uses
        // this connection.
        mDatabase = db;
        // Sets up change tracking on this connection before user callbacks run, so writes they
        // make are already seen by the invalidation tracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step and removes Room's FTS sync triggers so migrations that
      // rewrite tables do not trip over them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrations here; validation in onValidateSchema follows as a
      // separate step.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's live structure, read from the file, with the expected definition,
      // table by table in a fixed order, and returns at the first mismatch. Room treats a false
      // result as fatal and reports the message, which names the table, its entity class, and the
      // expected and found structure. The checks cover column names, types, nullability,
      // primary-key position and defaults, plus foreign keys and indices; all four tables declare
      // none of either.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity 26 equals the number of columns added below, so the map does not
        // need to resize while it is filled.
        final HashMap<String, TableInfo.Column> _columnsMessagenote = new HashMap<String, TableInfo.Column>(26);
        // The arguments are name, type affinity, notNull, primary-key position and default value.
        // `id` is the first and only key column, so its position is 1 and every other column has
        // 0. It is not NOT NULL because the CREATE statement declares it only as INTEGER PRIMARY
        // KEY AUTOINCREMENT.
        _columnsMessagenote.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("infoNum", new TableInfo.Column("infoNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the SQL text "3", which must match `DEFAULT 3` in
        // createAllTables; dropping the default in a migration would make this table fail
        // validation.
        _columnsMessagenote.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("pinToTop", new TableInfo.Column("pinToTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("theaterId", new TableInfo.Column("theaterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("liveChat", new TableInfo.Column("liveChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("liveChatType", new TableInfo.Column("liveChatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("notDisturb", new TableInfo.Column("notDisturb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("chatMemberId", new TableInfo.Column("chatMemberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("msgNickname", new TableInfo.Column("msgNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("hasIntimacyMsg", new TableInfo.Column("hasIntimacyMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("hasRedPacketTip", new TableInfo.Column("hasRedPacketTip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("redPacketTimestamp", new TableInfo.Column("redPacketTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("exclusiveMsg", new TableInfo.Column("exclusiveMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagenote.put("currentChapter", new TableInfo.Column("currentChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagenote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagenote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagenote = new TableInfo("messagenote", _columnsMessagenote, _foreignKeysMessagenote, _indicesMessagenote);
        // Reads the actual columns, foreign keys and indices of the table from the open file,
        // after any migrations have run.
        final TableInfo _existingMessagenote = TableInfo.read(db, "messagenote");
        // A table whose columns match but which has a missing or extra column, or a different
        // type, nullability or default, fails here. For example, adding `currentChapter` as
        // nullable in a migration gives notNull false in the file against true here.
        if (!_infoMessagenote.equals(_existingMessagenote)) {
          // The failure text embeds the entity class name and both structures, so a migration
          // error shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "messagenote(com.ixbevia.coslove.manager.db.bean.MessageNote).\n"
                  + " Expected:\n" + _infoMessagenote + "\n"
                  + " Found:\n" + _existingMessagenote);
        }
        // Same procedure for chatnote, and it is reached only when messagenote passed; its map is
        // sized for its 40 columns.
        final HashMap<String, TableInfo.Column> _columnsChatnote = new HashMap<String, TableInfo.Column>(40);
        _columnsChatnote.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("chatMsgId", new TableInfo.Column("chatMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("maskImgUrl", new TableInfo.Column("maskImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("msgIsClickToRead", new TableInfo.Column("msgIsClickToRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("resetMsgCount", new TableInfo.Column("resetMsgCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("relatedId", new TableInfo.Column("relatedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("unlockStatus", new TableInfo.Column("unlockStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("unlockStone", new TableInfo.Column("unlockStone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("capsuleMsg", new TableInfo.Column("capsuleMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("notifyJumpUrl", new TableInfo.Column("notifyJumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("hasIntimacy", new TableInfo.Column("hasIntimacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("chatModel", new TableInfo.Column("chatModel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("pushType", new TableInfo.Column("pushType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("pushText", new TableInfo.Column("pushText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("pushMode", new TableInfo.Column("pushMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("hasExperience", new TableInfo.Column("hasExperience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("comparedContent", new TableInfo.Column("comparedContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("dynamicId", new TableInfo.Column("dynamicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("xinYuContent", new TableInfo.Column("xinYuContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("errorType", new TableInfo.Column("errorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("calculateScore", new TableInfo.Column("calculateScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatnote.put("addXinyuTip", new TableInfo.Column("addXinyuTip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatnote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatnote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatnote = new TableInfo("chatnote", _columnsChatnote, _foreignKeysChatnote, _indicesChatnote);
        final TableInfo _existingChatnote = TableInfo.read(db, "chatnote");
        if (!_infoChatnote.equals(_existingChatnote)) {
          return new RoomOpenHelper.ValidationResult(false, "chatnote(com.ixbevia.coslove.manager.db.bean.ChatNote).\n"
                  + " Expected:\n" + _infoChatnote + "\n"
                  + " Found:\n" + _existingChatnote);
        }
        // The role table is checked third, with 12 columns and no defaults.
        final HashMap<String, TableInfo.Column> _columnsRole = new HashMap<String, TableInfo.Column>(12);
        _columnsRole.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("exclusive", new TableInfo.Column("exclusive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("intimacy", new TableInfo.Column("intimacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("chatMode", new TableInfo.Column("chatMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRole = new TableInfo("role", _columnsRole, _foreignKeysRole, _indicesRole);
        final TableInfo _existingRole = TableInfo.read(db, "role");
        if (!_infoRole.equals(_existingRole)) {
          return new RoomOpenHelper.ValidationResult(false, "role(com.ixbevia.coslove.manager.db.bean.RoleInfo).\n"
                  + " Expected:\n" + _infoRole + "\n"
                  + " Found:\n" + _existingRole);
        }
        // ai_chat_group is checked last, so its 36 columns are inspected only when the other three
        // tables already match.
        final HashMap<String, TableInfo.Column> _columnsAiChatGroup = new HashMap<String, TableInfo.Column>(36);
        _columnsAiChatGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("chatMsgId", new TableInfo.Column("chatMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("showVoiceText", new TableInfo.Column("showVoiceText", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("resetMsgCount", new TableInfo.Column("resetMsgCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("hasQuote", new TableInfo.Column("hasQuote", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("aitInfoJson", new TableInfo.Column("aitInfoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("aitMsgId", new TableInfo.Column("aitMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only NOT NULL integer in this table without a default "0"; it must stay that
        // way to match `isStory INTEGER NOT NULL` in the CREATE statement.
        _columnsAiChatGroup.put("isStory", new TableInfo.Column("isStory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("descTitle", new TableInfo.Column("descTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteMsgId", new TableInfo.Column("quoteMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteNickname", new TableInfo.Column("quoteNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nullable integer quote fields use notNull false, so the file must allow NULL in
        // these columns.
        _columnsAiChatGroup.put("quoteType", new TableInfo.Column("quoteType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteContent", new TableInfo.Column("quoteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteFileUrl", new TableInfo.Column("quoteFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteFilePath", new TableInfo.Column("quoteFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteSeconds", new TableInfo.Column("quoteSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteIsRevoke", new TableInfo.Column("quoteIsRevoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatGroup.put("quoteRole", new TableInfo.Column("quoteRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiChatGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiChatGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiChatGroup = new TableInfo("ai_chat_group", _columnsAiChatGroup, _foreignKeysAiChatGroup, _indicesAiChatGroup);
        final TableInfo _existingAiChatGroup = TableInfo.read(db, "ai_chat_group");
        if (!_infoAiChatGroup.equals(_existingAiChatGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_chat_group(com.ixbevia.coslove.manager.db.bean.AIGroupNote).\n"
                  + " Expected:\n" + _infoAiChatGroup + "\n"
                  + " Found:\n" + _existingAiChatGroup);
        }
        // Every table matched, so opening continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fa925649935bc0c3faff31df85341bd", "e97dc65c6477bdcf46a561450706f35a");
    // A null config.name yields an unnamed database; otherwise the name picks the file. The
    // callback built above is attached so the helper drives create, upgrade and open through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database builder's configuration, so the concrete SQLite
    // implementation is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that watches writes to the four entity tables. The empty maps mean no FTS
  // shadow tables or views need mapping to base tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the CREATE statements exactly; a table left out here would not
    // notify observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messagenote","chatnote","role","ai_chat_group");
  }

  // Deletes every row in all four tables inside one transaction and then reclaims file space. The
  // table structure and room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods, which also coordinate with the invalidation
      // tracker, instead of calling the raw connection.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messagenote`");
      _db.execSQL("DELETE FROM `chatnote`");
      _db.execSQL("DELETE FROM `role`");
      _db.execSQL("DELETE FROM `ai_chat_group`");
      // Without this mark, endTransaction in the finally block rolls back all four deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws, so the connection is not left with an open
      // transaction.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deleted rows are written back into the main file
      // before it is compacted; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if this call was nested in an outer transaction,
      // that transaction is still open here, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation needs. Room uses this
  // to check that the converters supplied on the builder cover every DAO.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageNoteDao.class, MessageNoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatNoteDao.class, ChatNoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoleInfoDao.class, RoleInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIGroupDao.class, AIGroupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so the builder does not need to supply any AutoMigrationSpec instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are contributed, so schema upgrades come only from migrations added on
  // the builder or from destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns one shared MessageNoteDao for this database, built on first use with double-checked
  // locking.
  @Override
  public MessageNoteDao messageNoteDao() {
    // Fast path without locking once the DAO exists; this is correct only because the field is
    // volatile.
    if (_messageNoteDao != null) {
      return _messageNoteDao;
    } else {
      // Locks on the database instance, which the other DAO accessors share, so concurrent first
      // calls build only one instance.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and taking the lock.
        if(_messageNoteDao == null) {
          _messageNoteDao = new MessageNoteDao_Impl(this);
        }
        return _messageNoteDao;
      }
    }
  }

  // Same lazy, locked creation as messageNoteDao, producing one ChatNoteDao per database instance.
  @Override
  public ChatNoteDao chatNoteDao() {
    if (_chatNoteDao != null) {
      return _chatNoteDao;
    } else {
      synchronized(this) {
        if(_chatNoteDao == null) {
          _chatNoteDao = new ChatNoteDao_Impl(this);
        }
        return _chatNoteDao;
      }
    }
  }

  // Same lazy, locked creation, producing one RoleInfoDao per database instance.
  @Override
  public RoleInfoDao roleInfoDao() {
    if (_roleInfoDao != null) {
      return _roleInfoDao;
    } else {
      synchronized(this) {
        if(_roleInfoDao == null) {
          _roleInfoDao = new RoleInfoDao_Impl(this);
        }
        return _roleInfoDao;
      }
    }
  }

  // Same lazy, locked creation, producing one AIGroupDao, which reads and writes the ai_chat_group
  // table, per database instance.
  @Override
  public AIGroupDao aiGroupDao() {
    if (_aIGroupDao != null) {
      return _aIGroupDao;
    } else {
      synchronized(this) {
        if(_aIGroupDao == null) {
          _aIGroupDao = new AIGroupDao_Impl(this);
        }
        return _aIGroupDao;
      }
    }
  }
}
