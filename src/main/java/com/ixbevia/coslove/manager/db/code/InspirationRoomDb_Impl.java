/*
 * Opens the SQLite file behind InspirationRoomDb, whose one table, inspiration_note, holds six
 * columns and an auto-increment id. createOpenHelper's delegate creates the table on a new file
 * and checks the stored layout on each open. The delegate also relays lifecycle events to the
 * registered callbacks. createInvalidationTracker watches only inspiration_note, clearAllTables
 * deletes its rows and compacts the file, and inspirationDao() returns one InspirationDao per
 * database instance.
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

import com.ixbevia.coslove.manager.db.dao.InspirationDao;
import com.ixbevia.coslove.manager.db.dao.InspirationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InspirationRoomDb_Impl extends InspirationRoomDb {
  // Volatile, so the lock-free first read in inspirationDao() is reliable across threads.
  private volatile InspirationDao _inspirationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 of this schema. A file stored with another version goes through migration handling
    // before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only timestamp is NOT NULL. s_id, b_user_id, imsg_id and content may all be null. id is
        // filled in by AUTOINCREMENT when it is inserted as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inspiration_note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `s_id` TEXT, `b_user_id` TEXT, `imsg_id` TEXT, `content` TEXT, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity row with id 42 is what later opens compare with the expected hash, to catch
        // a table built from a different layout.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f817446e683ee59118910ba59f4f23ae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All inspiration_note rows are discarded before the callbacks hear about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `inspiration_note`");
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
        // The open database is stored before tracker setup and callbacks, because both rely on it.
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
        // Leftover FTS sync triggers are removed before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Six entries, one per column of the CREATE statement. id is the only primary-key column
        // (position 1), and timestamp is the only not-null one.
        final HashMap<String, TableInfo.Column> _columnsInspirationNote = new HashMap<String, TableInfo.Column>(6);
        _columnsInspirationNote.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspirationNote.put("s_id", new TableInfo.Column("s_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspirationNote.put("b_user_id", new TableInfo.Column("b_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspirationNote.put("imsg_id", new TableInfo.Column("imsg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspirationNote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspirationNote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspirationNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspirationNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspirationNote = new TableInfo("inspiration_note", _columnsInspirationNote, _foreignKeysInspirationNote, _indicesInspirationNote);
        // The actual layout is read from the file. Any difference from the six expected columns
        // fails validation, and the message shows both layouts.
        final TableInfo _existingInspirationNote = TableInfo.read(_db, "inspiration_note");
        if (!_infoInspirationNote.equals(_existingInspirationNote)) {
          return new RoomOpenHelper.ValidationResult(false, "inspiration_note(com.ixbevia.coslove.manager.db.bean.InspirationNote).\n"
                  + " Expected:\n" + _infoInspirationNote + "\n"
                  + " Found:\n" + _existingInspirationNote);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f817446e683ee59118910ba59f4f23ae", "495844437f68c0d4cfd0ff80e88f3381");
    // The helper is created with the configuration's file name and the callback above. Creation
    // and validation run on first open, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only inspiration_note changes are reported to observers of this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inspiration_note");
  }

  @Override
  public void clearAllTables() {
    // Guard against running the delete on the main thread, unless the database allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted in a transaction. The checkpoint and VACUUM in finally run whether or not
      // the delete succeeded.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `inspiration_note`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // Runs only when no enclosing transaction is open, because SQLite rejects VACUUM inside
        // one.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters the DAO implementation says it needs, so that their absence can be
    // detected when the database is built.
    _typeConvertersMap.put(InspirationDao.class, InspirationDao_Impl.getRequiredConverters());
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
    // An empty list, so this database has no automatic migrations.
    return _autoMigrations;
  }

  @Override
  public InspirationDao inspirationDao() {
    // Reuses the DAO once it exists, without locking.
    if (_inspirationDao != null) {
      return _inspirationDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, so only one InspirationDao_Impl is ever assigned even when
        // threads race.
        if(_inspirationDao == null) {
          _inspirationDao = new InspirationDao_Impl(this);
        }
        return _inspirationDao;
      }
    }
  }
}
