/*
 * Stores Task rows in TABLE_TASK keyed by md5Uid, the value of the Task's taskId. saveOrUpdateTask
 * rewrites every column of the row, so to record chunk progress a caller must pass the whole Task,
 * not just the changed fields. deleteTask removes a row by taskId alone. Reads build one Task per
 * cursor row with a twelve-argument constructor in table column order. Each write runs in its own
 * transaction on the shared database, and each read releases its cursor and statement when it
 * finishes.
 */
package com.ixbevia.lib.log.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.lib.log.bean.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogTaskDao_Impl implements LogTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  public LogTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row with the same md5Uid and inserts the new one. Saving a task
        // with currentChunk 3 over one with currentChunk 1 leaves a single row with 3. The bind
        // indexes below follow this column list, so a new column must be added in both places.
        return "INSERT OR REPLACE INTO `TABLE_TASK` (`startTime`,`endTime`,`md5Uid`,`uploadType`,`uploadState`,`path`,`filename`,`md5`,`totalChunk`,`currentChunk`,`uploadUid`,`splitFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Task entity) {
        // startTime, endTime and md5Uid are NOT NULL without defaults, so a null in any of them
        // makes the insert throw and the transaction writes nothing.
        bindString(stmt, 1, entity.getStartTime());
        bindString(stmt, 2, entity.getEndTime());
        bindString(stmt, 3, entity.getTaskId());
        stmt.bindLong(4, entity.getUploadType());
        stmt.bindLong(5, entity.getUploadState());
        bindString(stmt, 6, entity.getPath());
        bindString(stmt, 7, entity.getFilename());
        bindString(stmt, 8, entity.getMd5());
        stmt.bindLong(9, entity.getTotalChunk());
        stmt.bindLong(10, entity.getCurrentChunk());
        bindString(stmt, 11, entity.getUploadUid());
        bindString(stmt, 12, entity.getSplitFilePath());
      }
    };
    // Only taskId is bound, so the other fields of the Task passed in play no part in the delete.
    // An unknown taskId removes nothing.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TABLE_TASK` WHERE `md5Uid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Task entity) {
        bindString(stmt, 1, entity.getTaskId());
      }
    };
  }

  // Shared by both adapters; it binds NULL where the value is null instead of calling bindString
  // with null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void saveOrUpdateTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Task> getAllTask() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_TASK", 0);
    return query(_statement);
  }

  @Override
  public Task getTaskById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_TASK WHERE md5Uid = ?", 1);
    // A null id is bound as NULL, which matches no row in SQL, so the method returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<Task> _result = query(_statement);
    // md5Uid is the primary key, so there is at most one row; the result is null when there is
    // none.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<Task> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable, and it is read on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "md5Uid");
      final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfTotalChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChunk");
      final int _cursorIndexOfCurrentChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChunk");
      final int _cursorIndexOfUploadUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUid");
      final int _cursorIndexOfSplitFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "splitFilePath");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The three NOT NULL text columns are read without null checks, and the nullable ones are
        // checked with isNull. Arguments go in the same order as the columns of the insert
        // statement, so a reordered constructor would silently swap values of the same type.
        _result.add(new Task(
            _cursor.getString(_cursorIndexOfStartTime),
            _cursor.getString(_cursorIndexOfEndTime),
            _cursor.getString(_cursorIndexOfTaskId),
            _cursor.getInt(_cursorIndexOfUploadType),
            _cursor.getInt(_cursorIndexOfUploadState),
            _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath),
            _cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename),
            _cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5),
            _cursor.getInt(_cursorIndexOfTotalChunk),
            _cursor.getInt(_cursorIndexOfCurrentChunk),
            _cursor.isNull(_cursorIndexOfUploadUid) ? null : _cursor.getString(_cursorIndexOfUploadUid),
            _cursor.isNull(_cursorIndexOfSplitFilePath) ? null : _cursor.getString(_cursorIndexOfSplitFilePath)));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to its pool even when building a Task throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
