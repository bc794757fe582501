/*
 * Caches role profiles in the role table: insert writes or replaces a whole row, update rewrites
 * every column of the row found by id, clearAllRecord empties the table, getRoleInfo looks up one
 * role by its role string and getAllRoleInfo streams the whole table. The constructor creates the
 * two adapters and the delete statement once, and each write then runs in its own transaction.
 * Both read paths map rows through the same cursor converter, and getAllRoleInfo re-runs its query
 * whenever Room sees the role table change, so its collectors get fresh lists after any write to
 * that table.
 */
package com.ixbevia.coslove.manager.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.RoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `role` table: the locally cached profile of each AI role, keyed by role.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoleInfoDao_Impl implements RoleInfoDao {
  private final RoomDatabase __db;

  // The _replace suffix marks the conflict strategy, matching the INSERT OR REPLACE in its SQL.
  private final EntityInsertionAdapter<RoleInfo> __insertionAdapterOfRoleInfo_replace;

  private final EntityDeletionOrUpdateAdapter<RoleInfo> __updateAdapterOfRoleInfo;

  private final SharedSQLiteStatement __preparedStmtOfClearAllRecord;

  public RoleInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoleInfo_replace = new EntityInsertionAdapter<RoleInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the slot numbers used in bind below: 12 slots, id first and
        // chatMode last.
        return "INSERT OR REPLACE INTO `role` (`id`,`role`,`avatarUrl`,`nickname`,`type`,`exclusive`,`sex`,`description`,`background`,`tags`,`intimacy`,`chatMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RoleInfo value) {
        // Nullable fields bind NULL when absent; type, exclusive, sex, intimacy and chatMode are
        // plain numbers and are always bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRole());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getExclusive());
        stmt.bindLong(7, value.getSex());
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        stmt.bindLong(11, value.getIntimacy());
        stmt.bindLong(12, value.getChatMode());
      }
    };
    this.__updateAdapterOfRoleInfo = new EntityDeletionOrUpdateAdapter<RoleInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Slots 1 to 12 set every column, id included, and slot 13 selects the row by the entity's
        // id, so the row's key itself is not changed.
        return "UPDATE OR ABORT `role` SET `id` = ?,`role` = ?,`avatarUrl` = ?,`nickname` = ?,`type` = ?,`exclusive` = ?,`sex` = ?,`description` = ?,`background` = ?,`tags` = ?,`intimacy` = ?,`chatMode` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RoleInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getRole() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRole());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getExclusive());
        stmt.bindLong(7, value.getSex());
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        stmt.bindLong(11, value.getIntimacy());
        stmt.bindLong(12, value.getChatMode());
        // A null id binds NULL into the WHERE clause, and `id = NULL` is never true in SQLite, so
        // such an entity updates no row.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearAllRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM role";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoleInfo roleInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because id is the key the update matches on, inserting a role whose id already exists
      // removes the old row and writes the new one in its place.
      __insertionAdapterOfRoleInfo_replace.insert(roleInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoleInfo roleInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the changed-row count; under UPDATE OR ABORT a constraint conflict throws,
      // so endTransaction rolls the change back.
      _total += __updateAdapterOfRoleInfo.handle(roleInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The role table keeps no owner column, so every cached role is removed; belongUserId only
   * names the signed-in user the call is made for.
   */
  @Override
  public void clearAllRecord(final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally even when the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRecord.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllRecord.release(_stmt);
    }
  }

  @Override
  public RoleInfo getRoleInfo(final String role) {
    // LIMIT 1 returns a single row even if several rows share the role string; without ORDER BY,
    // which one is returned is not fixed.
    final String _sql = "SELECT * FROM role WHERE role = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null role binds NULL, and `role = NULL` matches nothing in SQLite, so the lookup returns
    // null.
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RoleInfo _result;
      // An empty cursor gives null rather than an entity with default fields.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanRoleInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<RoleInfo>> getAllRoleInfo() {
    // The statement is built once and re-run on every emission, so it cannot be released after the
    // first query.
    final String _sql = "SELECT * FROM role ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs call() when the flow is collected and again after each change to the role
    // table, emitting a fresh list each time; false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"role"}, new Callable<List<RoleInfo>>() {
      @Override
      @NonNull
      public List<RoleInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RoleInfo> _result = new ArrayList<RoleInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoleInfo _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanRoleInfo(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable is garbage collected, by which time the
      // flow can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds one RoleInfo from the current cursor row. Columns missing from the projection keep the
   * default value of the entity.
   */
  @NonNull
  private RoleInfo __entityCursorConverter_comIxbeviaCosloveManagerDbBeanRoleInfo(@NonNull final Cursor _cursor) {
    // getColumnIndex gives -1 for a column absent from the cursor, and each block below is skipped
    // on -1, so a narrower projection still yields an entity instead of throwing.
    final RoleInfo _entity = new RoleInfo();
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfRole = CursorUtil.getColumnIndex(_cursor, "role");
    if (_cursorIndexOfRole != -1) {
      final String _tmpRole;
      if (_cursor.isNull(_cursorIndexOfRole)) {
        _tmpRole = null;
      } else {
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
      }
      _entity.setRole(_tmpRole);
    }
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
    if (_cursorIndexOfAvatarUrl != -1) {
      final String _tmpAvatarUrl;
      if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
        _tmpAvatarUrl = null;
      } else {
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
      }
      _entity.setAvatarUrl(_tmpAvatarUrl);
    }
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "nickname");
    if (_cursorIndexOfNickname != -1) {
      final String _tmpNickname;
      if (_cursor.isNull(_cursorIndexOfNickname)) {
        _tmpNickname = null;
      } else {
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
      }
      _entity.setNickname(_tmpNickname);
    }
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      // The numeric columns are read with getInt directly, without the isNull check used for id
      // and the string columns.
      _tmpType = _cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    final int _cursorIndexOfExclusive = CursorUtil.getColumnIndex(_cursor, "exclusive");
    if (_cursorIndexOfExclusive != -1) {
      final int _tmpExclusive;
      _tmpExclusive = _cursor.getInt(_cursorIndexOfExclusive);
      _entity.setExclusive(_tmpExclusive);
    }
    final int _cursorIndexOfSex = CursorUtil.getColumnIndex(_cursor, "sex");
    if (_cursorIndexOfSex != -1) {
      final int _tmpSex;
      _tmpSex = _cursor.getInt(_cursorIndexOfSex);
      _entity.setSex(_tmpSex);
    }
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (_cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
    }
    final int _cursorIndexOfBackground = CursorUtil.getColumnIndex(_cursor, "background");
    if (_cursorIndexOfBackground != -1) {
      final String _tmpBackground;
      if (_cursor.isNull(_cursorIndexOfBackground)) {
        _tmpBackground = null;
      } else {
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
      }
      _entity.setBackground(_tmpBackground);
    }
    final int _cursorIndexOfTags = CursorUtil.getColumnIndex(_cursor, "tags");
    if (_cursorIndexOfTags != -1) {
      final String _tmpTags;
      if (_cursor.isNull(_cursorIndexOfTags)) {
        _tmpTags = null;
      } else {
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
      }
      _entity.setTags(_tmpTags);
    }
    final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndex(_cursor, "intimacy");
    if (_cursorIndexOfIntimacy != -1) {
      final int _tmpIntimacy;
      _tmpIntimacy = _cursor.getInt(_cursorIndexOfIntimacy);
      _entity.setIntimacy(_tmpIntimacy);
    }
    final int _cursorIndexOfChatMode = CursorUtil.getColumnIndex(_cursor, "chatMode");
    if (_cursorIndexOfChatMode != -1) {
      final int _tmpChatMode;
      _tmpChatMode = _cursor.getInt(_cursorIndexOfChatMode);
      _entity.setChatMode(_tmpChatMode);
    }
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
