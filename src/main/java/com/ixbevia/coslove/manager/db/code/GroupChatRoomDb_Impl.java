/*
 * Implements the Room database that holds group chat messages in one table, `livechat_group`, and
 * hands out a single shared DAO for it. `createOpenHelper` wires a `RoomOpenHelper` delegate into
 * the SQLite open helper: the delegate creates or drops the table, checks the on-disk schema
 * against the expected columns, and forwards lifecycle events to registered callbacks.
 * `createInvalidationTracker` names the same table so observers are notified when it changes.
 * `clearAllTables` empties it, and `dao` lazily builds the DAO once and returns that instance on
 * every later call.
 */
package com.ixbevia.coslove.manager.db.code;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixbevia.coslove.manager.db.dao.GroupChatDao;
import com.ixbevia.coslove.manager.db.dao.GroupChatDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupChatRoomDb_Impl extends GroupChatRoomDb {
  // Lazily filled by dao(); volatile so a thread that reads a non-null value sees a fully
  // constructed DAO without taking the lock.
  private volatile GroupChatDao _groupChatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // stored database version to decide between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list here must agree exactly with the map built in onValidateSchema,
        // including NOT NULL flags and the DEFAULT 0 and DEFAULT 3 clauses, or validation fails on
        // the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `livechat_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatMsgId` TEXT, `fromUserId` TEXT, `toUserId` TEXT, `belongUserId` TEXT, `chatMsgType` INTEGER NOT NULL, `content` TEXT, `imgUrl` TEXT, `localImgPath` TEXT, `voiceUrl` TEXT, `localVoicePath` TEXT, `seconds` INTEGER NOT NULL, `showVoiceText` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 3, `expand` TEXT, `groupId` TEXT, `avatarUrl` TEXT, `nickname` TEXT, `isRevoke` INTEGER NOT NULL, `revokeMsg` TEXT, `errorText` TEXT, `errorType` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `hasQuote` INTEGER NOT NULL, `aitInfoJson` TEXT, `aitMsgId` TEXT, `faultTag` INTEGER NOT NULL, `quoteMsgId` TEXT, `quoteNickname` TEXT, `quoteType` INTEGER, `quoteContent` TEXT, `quoteFileUrl` TEXT, `quoteFilePath` TEXT, `quoteSeconds` INTEGER, `quoteIsRevoke` INTEGER, `quoteRole` TEXT, `redPacketFromMemberId` TEXT, `redPacketFromNickname` TEXT, `redPacketToMemberId` TEXT, `redPacketReceiverId` TEXT, `redPacketType` INTEGER, `redPacketBless` TEXT, `redPacketRedPacketId` TEXT, `redPacketStatus` INTEGER, `redPacketSelfOpen` INTEGER, `redPacketReceiverNickname` TEXT)");
        // room_master_table stores a single row (id 42) whose identity_hash RoomOpenHelper reads
        // back on open and compares with the hash passed to its constructor below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that single row current, so re-running table creation never adds
        // a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c868e3acc8fa8ef51734e3dee92adb5a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the message table is dropped here; room_master_table is not dropped.
        _db.execSQL("DROP TABLE IF EXISTS `livechat_group`");
        // mCallbacks is the list registered on the database builder and may be null when none were
        // added, hence the guard before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback is told that existing data was discarded rather than migrated.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker is initialised, because the
        // tracker and later queries use it.
        mDatabase = _db;
        // Sets up the tracking needed to notify observers of the table named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migrations run; this schema defines no FTS tables, so the
        // call only clears whatever triggers may exist.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected table description by hand and compares it with what SQLite reports; a
      // mismatch makes RoomOpenHelper reject the open with the message below.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 48 equals the number of columns put into the map.
        final HashMap<String, TableInfo.Column> _columnsLivechatGroup = new HashMap<String, TableInfo.Column>(48);
        // The 1 marks id as first in the primary key; every other column passes 0 because it is
        // not part of the key.
        _columnsLivechatGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("chatMsgId", new TableInfo.Column("chatMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("localImgPath", new TableInfo.Column("localImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("localVoicePath", new TableInfo.Column("localVoicePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("showVoiceText", new TableInfo.Column("showVoiceText", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default must match the DEFAULT 0 in the CREATE statement, since the default
        // value takes part in the comparison.
        _columnsLivechatGroup.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same rule as above for the DEFAULT 3 on state.
        _columnsLivechatGroup.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("isRevoke", new TableInfo.Column("isRevoke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("revokeMsg", new TableInfo.Column("revokeMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("errorText", new TableInfo.Column("errorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("errorType", new TableInfo.Column("errorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("hasQuote", new TableInfo.Column("hasQuote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("aitInfoJson", new TableInfo.Column("aitInfoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("aitMsgId", new TableInfo.Column("aitMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("faultTag", new TableInfo.Column("faultTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteMsgId", new TableInfo.Column("quoteMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteNickname", new TableInfo.Column("quoteNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // quoteType and the other quote and red-packet integer columns are nullable, unlike
        // chatMsgType or seconds, matching their lack of NOT NULL in the CREATE statement.
        _columnsLivechatGroup.put("quoteType", new TableInfo.Column("quoteType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteContent", new TableInfo.Column("quoteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteFileUrl", new TableInfo.Column("quoteFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteFilePath", new TableInfo.Column("quoteFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteSeconds", new TableInfo.Column("quoteSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteIsRevoke", new TableInfo.Column("quoteIsRevoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("quoteRole", new TableInfo.Column("quoteRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketFromMemberId", new TableInfo.Column("redPacketFromMemberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketFromNickname", new TableInfo.Column("redPacketFromNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketToMemberId", new TableInfo.Column("redPacketToMemberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketReceiverId", new TableInfo.Column("redPacketReceiverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketType", new TableInfo.Column("redPacketType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketBless", new TableInfo.Column("redPacketBless", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketRedPacketId", new TableInfo.Column("redPacketRedPacketId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketStatus", new TableInfo.Column("redPacketStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketSelfOpen", new TableInfo.Column("redPacketSelfOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatGroup.put("redPacketReceiverNickname", new TableInfo.Column("redPacketReceiverNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table declares no foreign keys or indices, so both sets are empty; adding an index
        // to the entity requires listing it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLivechatGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLivechatGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLivechatGroup = new TableInfo("livechat_group", _columnsLivechatGroup, _foreignKeysLivechatGroup, _indicesLivechatGroup);
        // Reads the live schema of the table from the opened database so it can be compared field
        // by field.
        final TableInfo _existingLivechatGroup = TableInfo.read(_db, "livechat_group");
        if (! _infoLivechatGroup.equals(_existingLivechatGroup)) {
          // The failure text names the entity class and prints both descriptions so the differing
          // column can be found.
          return new RoomOpenHelper.ValidationResult(false, "livechat_group(com.ixbevia.coslove.manager.db.bean.GroupChatNote).\n"
                  + " Expected:\n" + _infoLivechatGroup + "\n"
                  + " Found:\n" + _existingLivechatGroup);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c868e3acc8fa8ef51734e3dee92adb5a", "072505520e834a46dff1869a1ee9aab3");
    // The file name comes from the builder config; the open callback is what triggers create,
    // migrate, validate and open handling.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the config decides the concrete SQLite helper used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and only livechat_group is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "livechat_group");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction so the invalidation tracker can report the
      // change to observers when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `livechat_group`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws; without setTransactionSuccessful having
      // been reached, the delete is rolled back.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file before compaction; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's own list of required converters is reported under its class so Room can check they
    // were supplied to the builder.
    _typeConvertersMap.put(GroupChatDao.class, GroupChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set: no auto-migration specs are needed by this database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so any version change relies on migrations or destructive handling set
  // up elsewhere.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the first null check avoids locking once the DAO exists, and the
  // second, inside the lock, stops two threads that both saw null from each creating one; every
  // caller gets the same instance.
  @Override
  public GroupChatDao dao() {
    if (_groupChatDao != null) {
      return _groupChatDao;
    } else {
      synchronized(this) {
        if(_groupChatDao == null) {
          _groupChatDao = new GroupChatDao_Impl(this);
        }
        return _groupChatDao;
      }
    }
  }
}
