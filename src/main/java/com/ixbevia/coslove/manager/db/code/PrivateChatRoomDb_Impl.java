/*
 * Room database implementation for one table, livechat_private, with one DAO over it.
 * createOpenHelper builds the SQLite open helper. Its delegate creates the table on a new database
 * and drops it on destructive migration. It also checks the on-disk layout against the expected 46
 * columns on open and relays lifecycle events to registered callbacks. onOpen stores the database
 * in mDatabase and starts the invalidation tracker, which createInvalidationTracker configured to
 * watch livechat_private. clearAllTables empties the table in a transaction, then checkpoints and
 * vacuums, and dao() lazily builds one PrivateChatDao_Impl shared by every caller.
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

import com.ixbevia.coslove.manager.db.dao.PrivateChatDao;
import com.ixbevia.coslove.manager.db.dao.PrivateChatDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PrivateChatRoomDb_Impl extends PrivateChatRoomDb {
  /**
   * Lazily created DAO; volatile so the unlocked read in dao() sees a reference that another
   * thread assigned inside the synchronized block.
   */
  private volatile PrivateChatDao _privateChatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate declares schema version 5, and RoomOpenHelper receives the two hash strings
    // passed after it. On open, Room compares the identity hash stored in room_master_table with
    // the expected one, so a file written under a different schema is rejected unless a migration
    // or destructive fallback applies.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types, nullability and defaults here must match onValidateSchema exactly, or
        // every open fails validation. isRead defaults to 0 and state to 3 at the SQL level, so an
        // insert that omits them stores those values. id is AUTOINCREMENT, so deleted ids are not
        // reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `livechat_private` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatMsgId` TEXT, `fromUserId` TEXT, `toUserId` TEXT, `belongUserId` TEXT, `chatMsgType` INTEGER NOT NULL, `content` TEXT, `imgUrl` TEXT, `localImgPath` TEXT, `voiceUrl` TEXT, `localVoicePath` TEXT, `seconds` INTEGER NOT NULL, `showVoiceText` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 3, `expand` TEXT, `chatId` TEXT, `avatarUrl` TEXT, `nickname` TEXT, `isRevoke` INTEGER NOT NULL, `revokeMsg` TEXT, `errorText` TEXT, `errorType` INTEGER NOT NULL, `hasQuote` INTEGER NOT NULL, `aitInfoJson` TEXT, `aitMsgId` TEXT, `quoteMsgId` TEXT, `quoteNickname` TEXT, `quoteType` INTEGER, `quoteContent` TEXT, `quoteFileUrl` TEXT, `quoteFilePath` TEXT, `quoteSeconds` INTEGER, `quoteIsRevoke` INTEGER, `quoteRole` TEXT, `redPacketFromMemberId` TEXT, `redPacketFromNickname` TEXT, `redPacketToMemberId` TEXT, `redPacketReceiverId` TEXT, `redPacketType` INTEGER, `redPacketBless` TEXT, `redPacketRedPacketId` TEXT, `redPacketStatus` INTEGER, `redPacketSelfOpen` INTEGER, `redPacketReceiverNickname` TEXT)");
        // Bookkeeping table that holds the schema identity hash, kept apart from the chat data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one row, so recreating tables
        // overwrites the hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8faa2fa738761c8b41eeb1231717ce65')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the chat table is dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `livechat_private`");
        // mCallbacks is null-checked because it may be unset. Each registered callback is told the
        // data was destroyed so it can react to the loss.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run only when the database file is first created, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so
        // both can reach the opened database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run; this schema declares no FTS tables, as
        // the empty shadow-table map below shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 46 matches the 46 columns put below. Each Column gives name, type, not-null
        // flag, position in the primary key and default. For example, id is INTEGER, not null, key
        // position 1, no default; isRead is INTEGER, not null, not in the key, default "0".
        final HashMap<String, TableInfo.Column> _columnsLivechatPrivate = new HashMap<String, TableInfo.Column>(46);
        _columnsLivechatPrivate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("chatMsgId", new TableInfo.Column("chatMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("localImgPath", new TableInfo.Column("localImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("localVoicePath", new TableInfo.Column("localVoicePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("showVoiceText", new TableInfo.Column("showVoiceText", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("isRevoke", new TableInfo.Column("isRevoke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("revokeMsg", new TableInfo.Column("revokeMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("errorText", new TableInfo.Column("errorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("errorType", new TableInfo.Column("errorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("hasQuote", new TableInfo.Column("hasQuote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("aitInfoJson", new TableInfo.Column("aitInfoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("aitMsgId", new TableInfo.Column("aitMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteMsgId", new TableInfo.Column("quoteMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteNickname", new TableInfo.Column("quoteNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Quote and red-packet INTEGER columns are nullable, unlike the core INTEGER columns
        // above, so rows without a quote or red packet store NULL there.
        _columnsLivechatPrivate.put("quoteType", new TableInfo.Column("quoteType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteContent", new TableInfo.Column("quoteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteFileUrl", new TableInfo.Column("quoteFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteFilePath", new TableInfo.Column("quoteFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteSeconds", new TableInfo.Column("quoteSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteIsRevoke", new TableInfo.Column("quoteIsRevoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("quoteRole", new TableInfo.Column("quoteRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketFromMemberId", new TableInfo.Column("redPacketFromMemberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketFromNickname", new TableInfo.Column("redPacketFromNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketToMemberId", new TableInfo.Column("redPacketToMemberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketReceiverId", new TableInfo.Column("redPacketReceiverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketType", new TableInfo.Column("redPacketType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketBless", new TableInfo.Column("redPacketBless", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketRedPacketId", new TableInfo.Column("redPacketRedPacketId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketStatus", new TableInfo.Column("redPacketStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketSelfOpen", new TableInfo.Column("redPacketSelfOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLivechatPrivate.put("redPacketReceiverNickname", new TableInfo.Column("redPacketReceiverNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index or foreign key added to the table on
        // disk would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLivechatPrivate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLivechatPrivate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLivechatPrivate = new TableInfo("livechat_private", _columnsLivechatPrivate, _foreignKeysLivechatPrivate, _indicesLivechatPrivate);
        // Reads the actual columns, foreign keys and indices from the database file so the two
        // layouts can be compared structurally.
        final TableInfo _existingLivechatPrivate = TableInfo.read(_db, "livechat_private");
        if (!_infoLivechatPrivate.equals(_existingLivechatPrivate)) {
          // A false result makes Room refuse to open the database. The message prints both layouts
          // so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "livechat_private(com.ixbevia.coslove.manager.db.bean.PrivateChatNote).\n"
                  + " Expected:\n" + _infoLivechatPrivate + "\n"
                  + " Found:\n" + _existingLivechatPrivate);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8faa2fa738761c8b41eeb1231717ce65", "8ed3d4250da8048e4acdf588068b915e");
    // A null config.name gives an in-memory database. The callback built above is attached so
    // create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper is only created here; the file is opened lazily on the first getWritableDatabase
    // or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views map onto tables, so only writes to
    // livechat_private itself invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "livechat_private");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the delete and
    // VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so a failure rolls back and the table ends either fully
      // cleared or unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `livechat_private`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if the delete failed. The checkpoint folds the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open. Otherwise it shrinks the file after the delete.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it declares so Room can verify that each one was
    // supplied when building the database.
    _typeConvertersMap.put(PrivateChatDao.class, PrivateChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database defines no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations. Upgrades from older versions depend on migrations supplied to the
    // builder or on destructive fallback through dropAllTables.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PrivateChatDao dao() {
    // Fast path once the DAO exists, with no lock taken.
    if (_privateChatDao != null) {
      return _privateChatDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance. Every caller gets the same DAO.
        if(_privateChatDao == null) {
          _privateChatDao = new PrivateChatDao_Impl(this);
        }
        return _privateChatDao;
      }
    }
  }
}
