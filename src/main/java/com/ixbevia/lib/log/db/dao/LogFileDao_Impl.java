/*
 * Reads and writes FileState rows in TABLE_FILE. Writes go through a shared insert adapter or a
 * pooled delete statement, each inside its own transaction on the shared RoomDatabase. Reads
 * acquire a RoomSQLiteQuery, bind arguments and pass it to the private query helper, which maps
 * every cursor row to a FileState and then releases the cursor and statement. Single-row lookups
 * take the first element of that list, or null. Each lookup and write blocks the calling thread
 * and first asserts it is not inside a suspending transaction.
 */
package com.ixbevia.lib.log.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.lib.log.bean.FileState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogFileDao_Impl implements LogFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileState> __insertionAdapterOfFileState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFileById;

  public LogFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileState = new EntityInsertionAdapter<FileState>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new fid. Any other id
        // replaces the row with that fid: id 0 adds a row, id 5 overwrites row 5. The new fid is
        // not written back to the FileState, so a caller that needs it must read the row again,
        // for example by path.
        return "INSERT OR REPLACE INTO `TABLE_FILE` (`fid`,`filePath`,`uploadState`,`md5Uid`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FileState entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPath());
        }
        stmt.bindLong(3, entity.getUploadState());
        // md5Uid is NOT NULL and has no default, so binding null here makes the insert throw even
        // with OR REPLACE, and the transaction writes nothing.
        if (entity.getBelongTask() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getBelongTask());
        }
        stmt.bindLong(5, entity.getFileCreateTime());
      }
    };
    // Compiled once and shared. Every acquire must be matched by a release, or later callers
    // cannot reuse the statement.
    this.__preparedStmtOfDeleteFileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TABLE_FILE WHERE fid = ?";
      }
    };
  }

  @Override
  public void saveOrUpdateFile(final FileState file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileState.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFileById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the statement even when the delete throws. A fid with no row
    // deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFileById.release(_stmt);
    }
  }

  @Override
  public List<FileState> getFileList() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM TABLE_FILE", 0));
  }

  @Override
  public FileState getFileById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_FILE WHERE fid = ?", 1);
    _statement.bindLong(1, id);
    return first(query(_statement));
  }

  @Override
  public List<FileState> getFilesByTaskId(final String taskId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_FILE WHERE md5Uid = ?", 1);
    // A null taskId is bound as NULL, and "md5Uid = NULL" is never true in SQL, so the result is
    // empty rather than every row.
    bindString(_statement, 1, taskId);
    return query(_statement);
  }

  @Override
  public FileState getFileByPath(final String path) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_FILE WHERE filePath = ?", 1);
    // As in getFilesByTaskId, a null path matches no row, so the result is null.
    bindString(_statement, 1, path);
    return first(query(_statement));
  }

  @Override
  public List<FileState> getFilesInRange(final long startTime, final long endTime) {
    // Both bounds are inclusive: 100..200 returns rows with time 100 and 200. A startTime greater
    // than endTime returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_FILE WHERE time >= ? AND time <= ?", 2);
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    return query(_statement);
  }

  private static void bindString(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static FileState first(List<FileState> list) {
    // With no ORDER BY, if several rows share a path, whichever one the cursor yields first is
    // returned.
    return list.isEmpty() ? null : list.get(0);
  }

  private List<FileState> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast when a column is missing instead of reading from the
      // wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfBelongTask = CursorUtil.getColumnIndexOrThrow(_cursor, "md5Uid");
      final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<FileState> _result = new ArrayList<FileState>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileState _item = new FileState();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setUploadState(_cursor.getInt(_cursorIndexOfUploadState));
        // md5Uid is NOT NULL in the schema, so it is read without a null check. fid, uploadState
        // and time are read as primitives.
        _item.setBelongTask(_cursor.getString(_cursorIndexOfBelongTask));
        _item.setFileCreateTime(_cursor.getLong(_cursorIndexOfFileCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to its pool even when mapping throws. The
      // statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
