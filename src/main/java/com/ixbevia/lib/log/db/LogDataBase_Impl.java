/*
 * Backs the log database with two tables: TABLE_TASK, one row per upload task keyed by md5Uid with
 * its time range, state and chunk progress, and TABLE_FILE, one row per log file with an
 * auto-increment fid, path, state, owning md5Uid and time. createOpenHelper gives Room an open
 * callback that creates, drops, validates and opens these tables. onOpen stores the database and
 * starts invalidation tracking before registered callbacks run. The two DAOs are built lazily on
 * first request and run their transactions on this same instance. clearAllTables empties both
 * tables in one transaction and then compacts the file.
 */
package com.ixbevia.lib.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixbevia.lib.log.db.dao.LogFileDao;
import com.ixbevia.lib.log.db.dao.LogFileDao_Impl;
import com.ixbevia.lib.log.db.dao.LogTaskDao;
import com.ixbevia.lib.log.db.dao.LogTaskDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDataBase_Impl extends LogDataBase {
  // Set only inside taskDao's synchronized block; volatile so the unlocked first check in taskDao
  // on another thread sees a fully built DAO or null.
  private volatile LogTaskDao _logTaskDao;

  private volatile LogFileDao _logFileDao;

  // RoomOpenHelper compares the version 2 and the identity hash passed after the delegate with
  // what is stored in the database file. That comparison decides whether the database is created,
  // migrated or only validated.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // md5Uid is the only key, so a later insert of a task with the same md5Uid replaces the
        // row, because LogTaskDao_Impl inserts with OR REPLACE. path, filename, md5, uploadUid and
        // splitFilePath are the only columns that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_TASK` (`startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `md5Uid` TEXT NOT NULL, `uploadType` INTEGER NOT NULL, `uploadState` INTEGER NOT NULL, `path` TEXT, `filename` TEXT, `md5` TEXT, `totalChunk` INTEGER NOT NULL, `currentChunk` INTEGER NOT NULL, `uploadUid` TEXT, `splitFilePath` TEXT, PRIMARY KEY(`md5Uid`))");
        // LogFileDao_Impl binds an id of 0 as NULL for fid, so each new file gets the next
        // AUTOINCREMENT value. md5Uid ties a file to a task only by value: there is no foreign
        // key, so deleting a task leaves its file rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_FILE` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `uploadState` INTEGER NOT NULL, `md5Uid` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below; if the two differ,
        // the stored schema counts as different from this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '697e60b448035951dcbef4bf950e1a0d')");
      }

      // Runs when the database is rebuilt from nothing. Registered callbacks are told only after
      // both tables are gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_TASK`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_FILE`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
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
        // mDatabase has to be set before invalidation tracking starts and before callbacks run, so
        // that both can query the database that was just opened.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with TableInfo.read from the
      // file. TABLE_TASK is checked first, and the first mismatch returns at once with an
      // Expected/Found message. The fourth Column argument is the primary-key position: 1 for
      // md5Uid and fid, 0 for every other column.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableTask = new HashMap<String, TableInfo.Column>(12);
        _columnsTableTask.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("md5Uid", new TableInfo.Column("md5Uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("uploadType", new TableInfo.Column("uploadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("totalChunk", new TableInfo.Column("totalChunk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("currentChunk", new TableInfo.Column("currentChunk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("uploadUid", new TableInfo.Column("uploadUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTask.put("splitFilePath", new TableInfo.Column("splitFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableTask = new TableInfo("TABLE_TASK", _columnsTableTask, _foreignKeysTableTask, _indicesTableTask);
        final TableInfo _existingTableTask = TableInfo.read(_db, "TABLE_TASK");
        // Equality covers the columns (type, nullability, key position), the foreign keys and the
        // indices. Adding a column, making one nullable or adding an index without matching these
        // maps fails the check.
        if (!_infoTableTask.equals(_existingTableTask)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_TASK(com.ixbevia.lib.log.bean.Task).\n"
                  + " Expected:\n" + _infoTableTask + "\n"
                  + " Found:\n" + _existingTableTask);
        }
        final HashMap<String, TableInfo.Column> _columnsTableFile = new HashMap<String, TableInfo.Column>(5);
        _columnsTableFile.put("fid", new TableInfo.Column("fid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFile.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFile.put("md5Uid", new TableInfo.Column("md5Uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFile.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFile = new TableInfo("TABLE_FILE", _columnsTableFile, _foreignKeysTableFile, _indicesTableFile);
        final TableInfo _existingTableFile = TableInfo.read(_db, "TABLE_FILE");
        if (!_infoTableFile.equals(_existingTableFile)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_FILE(com.ixbevia.lib.log.bean.FileState).\n"
                  + " Expected:\n" + _infoTableFile + "\n"
                  + " Found:\n" + _existingTableFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "697e60b448035951dcbef4bf950e1a0d", "44a52eab40538c5b5c9e5730a7bb4a67");
    // The helper is made by the factory from config, so the callback above runs each time that
    // helper opens the file named config.name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only TABLE_TASK and TABLE_FILE are observed for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TABLE_TASK","TABLE_FILE");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so if either fails neither table loses rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TABLE_TASK`");
      _db.execSQL("DELETE FROM `TABLE_FILE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even after a failed delete. VACUUM cannot run
      // inside a transaction, so when this is called within an outer transaction the freed space
      // is not reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO uses type converters, so both lists are empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogTaskDao.class, LogTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogFileDao.class, LogFileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LogTaskDao taskDao() {
    // Double-checked creation: the fast path skips the lock, and the recheck under
    // synchronized(this) makes two threads racing on the first call get the same DAO.
    if (_logTaskDao != null) {
      return _logTaskDao;
    } else {
      synchronized(this) {
        if(_logTaskDao == null) {
          _logTaskDao = new LogTaskDao_Impl(this);
        }
        return _logTaskDao;
      }
    }
  }

  @Override
  public LogFileDao fileDao() {
    // Same lazy, locked creation as taskDao, with its own volatile field.
    if (_logFileDao != null) {
      return _logFileDao;
    } else {
      synchronized(this) {
        if(_logFileDao == null) {
          _logFileDao = new LogFileDao_Impl(this);
        }
        return _logFileDao;
      }
    }
  }
}
