/*
 * Opens the SQLite file behind HeartMomentsRoomDb, which holds the single table heart_moments with
 * 22 columns and an auto-increment id. On a new file createOpenHelper's delegate creates the table
 * and the identity row. On every open it compares the table's real layout with the expected one
 * and passes create, open and destructive-migration events on to the registered callbacks.
 * createInvalidationTracker watches heart_moments, clearAllTables empties it and compacts the
 * file, and heartMomentsDao() returns a single HeartMomentsDao per database instance.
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

import com.ixbevia.coslove.manager.db.dao.HeartMomentsDao;
import com.ixbevia.coslove.manager.db.dao.HeartMomentsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartMomentsRoomDb_Impl extends HeartMomentsRoomDb {
  // Volatile, so that the unlocked first check in heartMomentsDao() sees a fully published object.
  private volatile HeartMomentsDao _heartMomentsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. When the file reports a different version, RoomOpenHelper migrates it or
    // rebuilds it according to the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a null id gets the
        // next number and numbers are not reused after deletes. chatMsgType, mediaStatus, amount,
        // timestamp, isRead, isVipMsg, isShowAmountAnim and isShowLookOverAnim are NOT NULL
        // integers, and the text columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_moments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatMsgId` TEXT, `fromUserId` TEXT, `toUserId` TEXT, `belongUserId` TEXT, `chatMsgType` INTEGER NOT NULL, `mediaStatus` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `lookOverUrl` TEXT, `content` TEXT, `imgUrl` TEXT, `timestamp` INTEGER NOT NULL, `sessionId` TEXT, `avatarUrl` TEXT, `nickname` TEXT, `isRead` INTEGER NOT NULL, `isVipMsg` INTEGER NOT NULL, `isShowAmountAnim` INTEGER NOT NULL, `isShowLookOverAnim` INTEGER NOT NULL, `chapterId` TEXT, `plotId` TEXT, `conversationId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under id 42 is what later opens compare with the helper's expected hash.
        // Changing the table here without changing both hashes would make that check fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5b51518cd241f90b5c10b735832ddf0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every heart_moments row is lost here, and callbacks then get onDestructiveMigration with
        // the same database.
        _db.execSQL("DROP TABLE IF EXISTS `heart_moments`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built the table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference must be in place before the invalidation tracker is set up,
        // because the tracker works through it.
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
        // FTS sync triggers are dropped ahead of any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for exactly 22 columns, matching the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsHeartMoments = new HashMap<String, TableInfo.Column>(22);
        // id is marked nullable with primary-key position 1. An INTEGER PRIMARY KEY column is not
        // declared NOT NULL in the CREATE statement, so the expected layout must say false here or
        // validation would fail.
        _columnsHeartMoments.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("chatMsgId", new TableInfo.Column("chatMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("belongUserId", new TableInfo.Column("belongUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flags set to true must line up one-for-one with the NOT NULL columns in the
        // CREATE statement.
        _columnsHeartMoments.put("chatMsgType", new TableInfo.Column("chatMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("mediaStatus", new TableInfo.Column("mediaStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("lookOverUrl", new TableInfo.Column("lookOverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("isVipMsg", new TableInfo.Column("isVipMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("isShowAmountAnim", new TableInfo.Column("isShowAmountAnim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("isShowLookOverAnim", new TableInfo.Column("isShowLookOverAnim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("plotId", new TableInfo.Column("plotId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMoments.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartMoments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartMoments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartMoments = new TableInfo("heart_moments", _columnsHeartMoments, _foreignKeysHeartMoments, _indicesHeartMoments);
        // Reads the existing table's layout from the file itself. If the table is missing, this
        // returns a layout that cannot equal the expected one.
        final TableInfo _existingHeartMoments = TableInfo.read(_db, "heart_moments");
        // A mismatch returns a failed result instead of throwing here. Its message names the
        // entity class and lists the expected and found layouts for diagnosis.
        if (! _infoHeartMoments.equals(_existingHeartMoments)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_moments(com.ixbevia.coslove.manager.db.bean.HeartMomentsNote).\n"
                  + " Expected:\n" + _infoHeartMoments + "\n"
                  + " Found:\n" + _existingHeartMoments);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5b51518cd241f90b5c10b735832ddf0", "32eb06a91e0c85b8a593ff4953585210");
    // The callback above is attached to the helper configuration, so table creation and validation
    // happen when the file is first opened, not at this point.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // heart_moments is the only observed table, and there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "heart_moments");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were enabled for this
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // DELETE removes every row in one transaction. The finally block still checkpoints and
      // compacts even when the delete fails.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `heart_moments`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL content back into the main file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while a caller's transaction
      // is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's declared converters are registered here, so a missing converter can be reported
    // when the database is built.
    _typeConvertersMap.put(HeartMomentsDao.class, HeartMomentsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are needed, so the set stays empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No automatic migrations are provided, so any version bump must be handled by migrations
    // supplied elsewhere or by a destructive rebuild.
    return _autoMigrations;
  }

  @Override
  public HeartMomentsDao heartMomentsDao() {
    // Once created, the DAO is returned without locking.
    if (_heartMomentsDao != null) {
      return _heartMomentsDao;
    } else {
      synchronized(this) {
        // The null check is repeated inside the lock, so concurrent first callers end up sharing
        // one HeartMomentsDao_Impl.
        if(_heartMomentsDao == null) {
          _heartMomentsDao = new HeartMomentsDao_Impl(this);
        }
        return _heartMomentsDao;
      }
    }
  }
}
