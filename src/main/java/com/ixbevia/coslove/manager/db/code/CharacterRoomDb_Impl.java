/*
 * Opens the SQLite file behind CharacterRoomDb, which holds one table, character_info, keyed by
 * sessionId. createOpenHelper builds a RoomOpenHelper whose delegate creates the table on a new
 * file, drops it on destructive migration and checks the stored columns against the expected
 * layout. The delegate also forwards create, open and destructive-migration events to the
 * registered callbacks. createInvalidationTracker watches the same table so observers hear about
 * writes. dao() returns one CharacterDao per database instance, and there are no auto-migrations.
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

import com.ixbevia.coslove.manager.db.dao.CharacterDao;
import com.ixbevia.coslove.manager.db.dao.CharacterDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CharacterRoomDb_Impl extends CharacterRoomDb {
  // Declared volatile so that the double-checked read in dao() never sees a half-built DAO from
  // another thread.
  private volatile CharacterDao _characterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to decide between creating, migrating or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sessionId is a NOT NULL text primary key, so inserting a second row with the same
        // sessionId conflicts. isOfficial and forceRevoke are NOT NULL integers, and every other
        // column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `character_info` (`sessionId` TEXT NOT NULL, `avatar` TEXT, `nickname` TEXT, `isOfficial` INTEGER NOT NULL, `forceRevoke` INTEGER NOT NULL, `circleIcon` TEXT, `icon` TEXT, `squareIcon` TEXT, `bubble` TEXT, `leftBottom` TEXT, `leftTop` TEXT, `rightBottom` TEXT, `rightTop` TEXT, `color` TEXT, `italicColor` TEXT, PRIMARY KEY(`sessionId`))");
        // room_master_table keeps a single row with id 42 holding the identity hash. On open this
        // stored hash is compared with the hash given to the helper, so a file whose schema
        // differs from this layout is caught.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7d0574e18b1ba15ed411f129a25bc2f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table discards every stored row. The callbacks are told only after the
        // drop.
        _db.execSQL("DROP TABLE IF EXISTS `character_info`");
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
        // mDatabase is set first so that the tracker setup and the callbacks that follow work
        // against the open database.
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
        // Any FTS sync triggers are removed before migrations run, so a migration does not trip
        // over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column entry gives the name, SQL type, the not-null flag and the primary-key
        // position. The position is 1 for sessionId and 0 for the rest. None of the columns has a
        // default.
        final HashMap<String, TableInfo.Column> _columnsCharacterInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsCharacterInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("isOfficial", new TableInfo.Column("isOfficial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("forceRevoke", new TableInfo.Column("forceRevoke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("circleIcon", new TableInfo.Column("circleIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("squareIcon", new TableInfo.Column("squareIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("bubble", new TableInfo.Column("bubble", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("leftBottom", new TableInfo.Column("leftBottom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("leftTop", new TableInfo.Column("leftTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("rightBottom", new TableInfo.Column("rightBottom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("rightTop", new TableInfo.Column("rightTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("italicColor", new TableInfo.Column("italicColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharacterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharacterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacterInfo = new TableInfo("character_info", _columnsCharacterInfo, _foreignKeysCharacterInfo, _indicesCharacterInfo);
        // The live schema is read from the file. Any difference in column set, type, nullability
        // or key makes validation fail, and the message prints both the expected and the found
        // layout.
        final TableInfo _existingCharacterInfo = TableInfo.read(_db, "character_info");
        if (! _infoCharacterInfo.equals(_existingCharacterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "character_info(com.ixbevia.coslove.manager.db.bean.CharacterInfo).\n"
                  + " Expected:\n" + _infoCharacterInfo + "\n"
                  + " Found:\n" + _existingCharacterInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7d0574e18b1ba15ed411f129a25bc2f", "39a595f80c26afce5eabce3ed87e1388");
    // The helper is built from the configuration's name and factory. A null name gives an
    // in-memory database, in the usual SQLiteOpenHelper manner.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only character_info is registered, so only writes to it notify observers of this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "character_info");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in its own transaction. The checkpoint in the finally block runs even if
      // the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `character_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the compaction is skipped when an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converters its implementation declares, so the database can
    // check that those converters were supplied.
    _typeConvertersMap.put(CharacterDao.class, CharacterDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // The set is empty because this database declares no auto-migration specs.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Returning an empty list means a version change on this database gets no automatic migration.
    return _autoMigrations;
  }

  @Override
  public CharacterDao dao() {
    // Fast path: after the first call the DAO is returned without taking the lock.
    if (_characterDao != null) {
      return _characterDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock, so two threads racing past the fast path still
        // create only one CharacterDao_Impl.
        if(_characterDao == null) {
          _characterDao = new CharacterDao_Impl(this);
        }
        return _characterDao;
      }
    }
  }
}
