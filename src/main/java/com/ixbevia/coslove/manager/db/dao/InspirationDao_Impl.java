/*
 * Stores and reads inspiration notes in the inspiration_note table through Room, and every query
 * and delete is limited to one member by b_user_id. The constructor builds the insert and update
 * adapters and three shared delete statements once per database; insert, update and the deletes
 * then reuse them, each write inside its own transaction. bindNote fills the six column slots in
 * the same order for both the insert and the update, and readNote maps a cursor row back to an
 * InspirationNote, so the column order in the SQL strings, bindNote and readNote must change
 * together.
 */
package com.ixbevia.coslove.manager.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.InspirationNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InspirationDao_Impl extends InspirationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspirationNote> __insertionAdapterOfInspirationNote;

  private final EntityDeletionOrUpdateAdapter<InspirationNote> __updateAdapterOfInspirationNote;

  private final SharedSQLiteStatement __preparedStmtOfClearByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfClearBySessionId;

  private final SharedSQLiteStatement __preparedStmtOfClearAllMsg;

  public InspirationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with the new one is replaced instead of making
    // the insert fail.
    this.__insertionAdapterOfInspirationNote = new EntityInsertionAdapter<InspirationNote>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `inspiration_note` (`id`,`s_id`,`b_user_id`,`imsg_id`,`content`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspirationNote entity) {
        bindNote(stmt, entity);
      }
    };
    this.__updateAdapterOfInspirationNote = new EntityDeletionOrUpdateAdapter<InspirationNote>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `inspiration_note` SET `id` = ?,`s_id` = ?,`b_user_id` = ?,`imsg_id` = ?,`content` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspirationNote entity) {
        bindNote(stmt, entity);
        // Slot 7 repeats the id for the WHERE clause; with a null id, `id = NULL` is never true in
        // SQLite, so the update matches no row and reports 0.
        if (entity.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getId());
        }
      }
    };
    // Shared statements are compiled once and handed out by acquire(); each user must release() it
    // afterwards, which executeDelete does in its outer finally.
    this.__preparedStmtOfClearByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from inspiration_note where imsg_id = ? and s_id =? AND b_user_id = ?";
      }
    };
    this.__preparedStmtOfClearBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from inspiration_note where s_id =? AND b_user_id = ?";
      }
    };
    this.__preparedStmtOfClearAllMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from inspiration_note where b_user_id = ?";
      }
    };
  }

  // Binds slots 1 to 6 in the column order of both the INSERT and the SET list; nullable values
  // become SQL NULL, while timestamp is a primitive long and is always bound.
  private static void bindNote(SupportSQLiteStatement stmt, InspirationNote entity) {
    if (entity.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, entity.getId());
    }
    bindString(stmt, 2, entity.getSessionId());
    bindString(stmt, 3, entity.getMemberId());
    bindString(stmt, 4, entity.getMsgId());
    bindString(stmt, 5, entity.getContent());
    stmt.bindLong(6, entity.getTimestamp());
  }

  // Takes SupportSQLiteProgram so the same helper serves both the delete statements and the
  // RoomSQLiteQuery reads.
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final InspirationNote msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for the written row; the transaction
      // commits only if setTransactionSuccessful runs, so an exception here rolls the insert back.
      final long _result = __insertionAdapterOfInspirationNote.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final InspirationNote msg) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, 0 when no row has the note's id; under
      // UPDATE OR ABORT a constraint conflict throws, and endTransaction then rolls back.
      _total += __updateAdapterOfInspirationNote.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearByMsgId(final String sessionId, final String msgId, final String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByMsgId.acquire();
    // Bind order follows the placeholders in the SQL text, not the parameter list: imsg_id first,
    // then s_id, then b_user_id.
    bindString(_stmt, 1, msgId);
    bindString(_stmt, 2, sessionId);
    bindString(_stmt, 3, memberId);
    executeDelete(__preparedStmtOfClearByMsgId, _stmt);
  }

  @Override
  public void clearBySessionId(final String sessionId, final String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBySessionId.acquire();
    bindString(_stmt, 1, sessionId);
    bindString(_stmt, 2, memberId);
    executeDelete(__preparedStmtOfClearBySessionId, _stmt);
  }

  @Override
  public void clearAllMsg(final String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMsg.acquire();
    bindString(_stmt, 1, memberId);
    executeDelete(__preparedStmtOfClearAllMsg, _stmt);
  }

  // The inner finally ends the transaction, which commits only when executeUpdateDelete returned
  // normally; the outer finally hands the statement back even if beginning the transaction throws.
  private void executeDelete(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  @Override
  public List<InspirationNote> getInspirationList(final String sessionId, final String msgId,
      final long limit, final long offset, final String memberId) {
    // offset is compared to id rather than skipping rows: with offset 40 and limit 20 the result
    // is up to 20 matching rows whose id is 40 or more, ascending by id, so a following page
    // starts above the last id returned, not at offset plus limit.
    final String _sql = "select * from inspiration_note where imsg_id = ? and s_id = ? And id >= ? AND b_user_id = ? order by id limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    bindString(_statement, 1, msgId);
    bindString(_statement, 2, sessionId);
    _statement.bindLong(3, offset);
    bindString(_statement, 4, memberId);
    _statement.bindLong(5, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; a query with no match returns an empty list, never null.
      final List<InspirationNote> _result = new ArrayList<InspirationNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readNote(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InspirationNote getInspirationNote(final String sessionId, final String msgId,
      final String content, final String memberId) {
    // content is matched as a substring: for content "rain" a stored "in the rain today" matches,
    // SQLite's LIKE ignores ASCII case by default, and % or _ in the argument act as wildcards. A
    // null content makes the concatenation NULL, so no row matches and the method returns null.
    final String _sql = "select * from inspiration_note where s_id = ? And imsg_id = ? AND b_user_id = ? and content like '%' || ? || '%' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bindString(_statement, 1, sessionId);
    bindString(_statement, 2, msgId);
    bindString(_statement, 3, memberId);
    bindString(_statement, 4, content);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read; since the query has no ORDER BY, which row that is is
      // not fixed when several match.
      return _cursor.moveToFirst() ? readNote(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves each column index by name for every row and throws if a column is absent, so any
  // query fed here must select all six columns, as select * does.
  private static InspirationNote readNote(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
    final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_user_id");
    final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imsg_id");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    return new InspirationNote(
        _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
        _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId),
        _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId),
        _cursor.isNull(_cursorIndexOfMsgId) ? null : _cursor.getString(_cursorIndexOfMsgId),
        _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
        _cursor.getLong(_cursorIndexOfTimestamp));
  }

  // Empty because every field binds as a string or number without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
