/*
 * Stores, changes, reads and deletes HeartMomentsNote rows in the SQLite table heart_moments
 * through the Room persistence library. Whole-row writes go through two entity adapters that bind
 * every field from the note's getters. Targeted column updates and deletes use six shared prepared
 * statements that are acquired, bound, executed inside their own transaction and released in a
 * finally block. Reads build a pooled RoomSQLiteQuery, open a cursor and map each row column by
 * column into a new HeartMomentsNote through its 22-argument constructor, then close the cursor
 * and release the query. Most operations are scoped by belongUserId together with sessionId, so
 * rows of different owners can share a session id without touching each other.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.HeartMomentsNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column names and placeholder positions in this class must stay in step with the heart_moments
 * table and with the HeartMomentsNote constructor; a mismatch only shows up at run time, as a
 * failed column lookup or a value written to the wrong column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartMomentsDao_Impl extends HeartMomentsDao {
  // The one database handle that every adapter and shared statement below is built on; it supplies
  // the transactions and the connection that statements are compiled against.
  private final RoomDatabase __db;

  // Whole-row writer used only by insert; its SQL lists all 22 columns, and a clashing row is
  // replaced rather than rejected.
  private final EntityInsertionAdapter<HeartMomentsNote> __insertionAdapterOfHeartMomentsNote;

  // Whole-row updater used only by update; it finds the target row by id alone.
  private final EntityDeletionOrUpdateAdapter<HeartMomentsNote> __updateAdapterOfHeartMomentsNote;

  // Each SharedSQLiteStatement field holds one fixed SQL text, compiled on first acquire and
  // handed back to later callers while no one else holds it. This one sets isRead for a whole
  // session of one owner.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllMsgIsRead;

  // Sets lookOverUrl and mediaStatus on the message picked by owner, session and chatMsgId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationMediaStatus;

  // Sets only the isShowAmountAnim flag on the message picked by owner, session and chatMsgId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsShowAmountAnim;

  // Rewrites imgUrl, lookOverUrl, mediaStatus and isShowLookOverAnim of one message in one
  // statement, so the four columns change together.
  private final SharedSQLiteStatement __preparedStmtOfLookOverImageMsg;

  // Deletes all rows of one session for one owner.
  private final SharedSQLiteStatement __preparedStmtOfClearMsgBySessionId;

  // Deletes every row in the table, whatever its owner or session.
  private final SharedSQLiteStatement __preparedStmtOfClearAllMsg;

  // Only supplies SQL text and binding logic to the adapters and statements; no statement is
  // compiled and the database is not touched until a DAO method first acquires one.
  public HeartMomentsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass provides the INSERT text and the mapping from a note's getters to the
    // 22 numbered placeholders.
    this.__insertionAdapterOfHeartMomentsNote = new EntityInsertionAdapter<HeartMomentsNote>(__db) {
      @Override
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on the primary key or a unique constraint is
        // deleted and the new row is written in its place, so inserting a note whose id already
        // exists overwrites it instead of failing. The placeholders follow the column list order,
        // which bind below must match position for position.
        return "INSERT OR REPLACE INTO `heart_moments` (`id`,`chatMsgId`,`fromUserId`,`toUserId`,`belongUserId`,`chatMsgType`,`mediaStatus`,`amount`,`lookOverUrl`,`content`,`imgUrl`,`timestamp`,`sessionId`,`avatarUrl`,`nickname`,`isRead`,`isVipMsg`,`isShowAmountAnim`,`isShowLookOverAnim`,`chapterId`,`plotId`,`conversationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HeartMomentsNote value) {
        // A null id is bound as SQL NULL; if id is the table's INTEGER PRIMARY KEY, SQLite then
        // assigns a new rowid, and insert returns that value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Every nullable String field follows this pattern: null is bound explicitly as SQL NULL
        // and any other value as text, so a null never reaches bindString.
        if (value.getChatMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatMsgId());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserId());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToUserId());
        }
        if (value.getBelongUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBelongUserId());
        }
        // chatMsgType, mediaStatus and amount have no null branch because they are read back as
        // primitive ints; each is widened to long for bindLong.
        stmt.bindLong(6, value.getChatMsgType());
        stmt.bindLong(7, value.getMediaStatus());
        stmt.bindLong(8, value.getAmount());
        if (value.getLookOverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLookOverUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImgUrl());
        }
        // timestamp is the sort and range key used by getChatListByTime and getFirstMsg, so its
        // unit must be the same for every row for those queries to order correctly.
        stmt.bindLong(12, value.getTimestamp());
        if (value.getSessionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNickname());
        }
        // SQLite has no boolean type, so the four flags are stored as 1 for true and 0 for false;
        // the readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVipMsg() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowAmountAnim() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowLookOverAnim() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        // chapterId, plotId and conversationId are stored and read back but appear in no WHERE
        // clause in this class.
        if (value.getChapterId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChapterId());
        }
        if (value.getPlotId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlotId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getConversationId());
        }
      }
    };
    // Overwrites all 22 columns of an existing row with the note's current values, using the
    // note's id to find the row.
    this.__updateAdapterOfHeartMomentsNote = new EntityDeletionOrUpdateAdapter<HeartMomentsNote>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT undoes just this statement and raises an error when the new values break
        // a constraint such as a unique index. The SET list also rewrites id, filled from the same
        // getter as the WHERE value, so the key itself stays unchanged.
        return "UPDATE OR ABORT `heart_moments` SET `id` = ?,`chatMsgId` = ?,`fromUserId` = ?,`toUserId` = ?,`belongUserId` = ?,`chatMsgType` = ?,`mediaStatus` = ?,`amount` = ?,`lookOverUrl` = ?,`content` = ?,`imgUrl` = ?,`timestamp` = ?,`sessionId` = ?,`avatarUrl` = ?,`nickname` = ?,`isRead` = ?,`isVipMsg` = ?,`isShowAmountAnim` = ?,`isShowLookOverAnim` = ?,`chapterId` = ?,`plotId` = ?,`conversationId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HeartMomentsNote value) {
        // Placeholders 1 to 22 repeat the insert binding order exactly, so a column added to one
        // adapter must be added to the other at the same position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getChatMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatMsgId());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserId());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToUserId());
        }
        if (value.getBelongUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBelongUserId());
        }
        // Primitive columns are bound directly, the same as in the insert adapter.
        stmt.bindLong(6, value.getChatMsgType());
        stmt.bindLong(7, value.getMediaStatus());
        stmt.bindLong(8, value.getAmount());
        if (value.getLookOverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLookOverUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImgUrl());
        }
        stmt.bindLong(12, value.getTimestamp());
        if (value.getSessionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNickname());
        }
        // Same 1/0 encoding of the four flags as for insert, so rows written by either adapter
        // read back alike.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVipMsg() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowAmountAnim() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowLookOverAnim() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getChapterId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChapterId());
        }
        if (value.getPlotId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlotId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getConversationId());
        }
        // Placeholder 23 is the WHERE id. A null id binds NULL, and `id = NULL` is never true in
        // SQL, so no row changes and update returns 0.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getId());
        }
      }
    };
    // Placeholders run isRead value, then belongUserId, then sessionId; this order differs from
    // the DAO method's parameter order, so the method binds by explicit index.
    this.__preparedStmtOfUpdateAllMsgIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `heart_moments` SET `isRead` = ?  WHERE (`belongUserId` = ? AND `sessionId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConversationMediaStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE selects by belongUserId, sessionId and chatMsgId rather than id, so every row
        // sharing all three values is updated. Example: owner "u1", session "s1", message "m1"
        // changes only rows holding exactly those three strings.
        final String _query = "UPDATE `heart_moments` SET `lookOverUrl` = ?,`mediaStatus` = ?  WHERE (`belongUserId` = ? AND `sessionId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsShowAmountAnim = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the animation flag changes; mediaStatus and both URL columns keep their values.
        final String _query = "UPDATE `heart_moments` SET `isShowAmountAnim` = ?  WHERE (`belongUserId` = ? AND `sessionId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    // Seven placeholders in total: four SET values come before the three WHERE values.
    this.__preparedStmtOfLookOverImageMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET order is imgUrl, lookOverUrl, mediaStatus, isShowLookOverAnim, and
        // lookOverImageMsg binds positions 1 to 4 in that sequence.
        final String _query = "UPDATE `heart_moments` SET `imgUrl` = ?,`lookOverUrl` = ?,`mediaStatus` = ?,`isShowLookOverAnim` = ?  WHERE (`belongUserId` = ? AND `sessionId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    // Scoped by owner as well as session, so the same session id stored under another belongUserId
    // survives the delete.
    this.__preparedStmtOfClearMsgBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: belongUserId first, sessionId second.
        final String _query = "DELETE FROM `heart_moments` WHERE (`belongUserId` = ? AND `sessionId` = ? )";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the table for every owner.
        final String _query = "DELETE FROM `heart_moments`";
        return _query;
      }
    };
  }

  // Runs the insert adapter inside its own transaction and returns the rowid SQLite reports for
  // the written row; after an OR REPLACE that is the id of the freshly written row.
  @Override
  public long insert(final HeartMomentsNote msg) {
    // Fails fast with IllegalStateException when this blocking call is made from a coroutine
    // context tied to a suspending Room transaction running elsewhere; every DAO method here
    // performs this check before touching the database.
    __db.assertNotSuspendingTransaction();
    // Wrapping even a single statement makes the write commit whole or roll back. If an outer
    // transaction is already open on this thread, this one nests inside it and commits only when
    // the outer one does.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's shared statement, runs bind above, executes the
      // insert and releases the statement.
      final long _result = __insertionAdapterOfHeartMomentsNote.insertAndReturnId(msg);
      // Marking success is what makes endTransaction commit; if the insert throws, this line is
      // skipped and endTransaction rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is always closed, committed or rolled back.
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose id equals the note's id, as counted by the adapter's handle
  // call; 0 means no row has that id, including when the id is null.
  @Override
  public Integer update(final HeartMomentsNote msg) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the note through the update adapter's bind, executes the UPDATE and returns
      // the count of changed rows.
      _total +=__updateAdapterOfHeartMomentsNote.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Marks every note in one owner's session as read or unread and returns how many rows changed. A
  // null sessionId or belongUserId matches nothing, because `= NULL` is never true, so the result
  // is then 0 and nothing changes.
  @Override
  public Integer updateAllMsgIsRead(final String sessionId, final boolean isRead,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement when no other caller holds it, otherwise a new
    // one; the release in the outer finally must run on every path, or later calls stop reusing
    // the shared statement and compile a new one each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMsgIsRead.acquire();
    // Arguments are bound before the transaction opens; belongUserId goes to placeholder 2 and
    // sessionId to 3 even though sessionId is the first parameter.
    int _argIndex = 1;
    final int _tmp;
    _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    // The transaction sits inside the try whose finally releases the statement, so the statement
    // is handed back even when beginTransaction itself throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE changed, boxed into the
        // Integer result.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAllMsgIsRead.release(_stmt);
    }
  }

  // Sets lookOverUrl and mediaStatus on one message in one owner's session and returns the
  // changed-row count, for example 0 when chatMsgId is not found in that session.
  @Override
  public Integer updateConversationMediaStatus(final String sessionId, final String chatMsgId,
      final String imgUrl, final int status, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // Placeholder 1 is the SET value for lookOverUrl and is filled from the imgUrl parameter; 2 is
    // mediaStatus; 3 to 5 are the WHERE values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationMediaStatus.acquire();
    int _argIndex = 1;
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 2;
    // status is a primitive int, so this method can never set mediaStatus to NULL.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 5;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    // Same transaction and release pattern as updateAllMsgIsRead: the count is returned only after
    // success is marked.
    try {
      __db.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateConversationMediaStatus.release(_stmt);
    }
  }

  // Sets or clears isShowAmountAnim on one message; the row count from executeUpdateDelete is
  // discarded, so a caller cannot tell whether any row matched.
  @Override
  public void updateIsShowAmountAnim(final String sessionId, final String chatMsgId,
      final boolean showAmountAnim, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsShowAmountAnim.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false 0, the same encoding the entity adapters use for this column.
    _tmp = showAmountAnim ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    // A failure during execution skips setTransactionSuccessful, so endTransaction rolls the
    // change back and the exception reaches the caller.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIsShowAmountAnim.release(_stmt);
    }
  }

  // Updates one message's image URL columns, media status and look-over flag in a single UPDATE,
  // so the four values change together or not at all; like the other void updates it reports
  // nothing about matched rows.
  @Override
  public void lookOverImageMsg(final String sessionId, final String chatMsgId, final String imgUrl,
      final int mediaStatus, final boolean showLookOverAnim, final String belongUserId) {
    // Seven placeholders are bound in SQL order before the transaction opens, mixing text, number
    // and the 1/0 flag.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLookOverImageMsg.acquire();
    int _argIndex = 1;
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 2;
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, mediaStatus);
    _argIndex = 4;
    final int _tmp;
    _tmp = showLookOverAnim ? 1 : 0;
    // showLookOverAnim is stored as 1 or 0 at position 4, the last SET value before the WHERE
    // arguments.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 6;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 7;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    // The UPDATE runs alone in its own transaction, or inside an outer transaction already open on
    // this thread.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfLookOverImageMsg.release(_stmt);
    }
  }

  // Deletes every note of one session for one owner. A null in either argument deletes nothing,
  // since the WHERE compares with `=`.
  @Override
  public void clearMsgBySessionId(final String sessionId, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMsgBySessionId.acquire();
    int _argIndex = 1;
    // belongUserId fills the first placeholder and sessionId the second, the reverse of the
    // method's parameter order.
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    // No count is returned, so a caller cannot tell an empty session from a deleted one.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMsgBySessionId.release(_stmt);
    }
  }

  // Deletes all rows regardless of belongUserId or sessionId; there are no arguments to bind and
  // no count is returned.
  @Override
  public void clearAllMsg() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so it is executed straight after acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMsg.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllMsg.release(_stmt);
    }
  }

  // Looks up one note by owner, session and chatMsgId and returns null when none exists. The query
  // has no ORDER BY or LIMIT, so if several rows share these three values, the one returned is
  // whichever SQLite yields first.
  @Override
  public HeartMomentsNote getHeartMomentsNote(final String sessionId, final String msgId,
      final String belongUserId) {
    // Column names are quoted with backticks in the WHERE, while `select *` pulls every column for
    // the mapping below.
    final String _sql = "select * from heart_moments WHERE (`belongUserId` = ? AND `sessionId` = ? AND `chatMsgId` = ?)";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for 3 arguments; it must go back
    // to the pool, which the release at the end of the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // The check runs after binding but before any database access, because binding a
    // RoomSQLiteQuery only records the values in the query object.
    __db.assertNotSuspendingTransaction();
    // false asks for a plain cursor without first copying the result into memory, and null passes
    // no cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name from `select *`, so the physical column order of the table
      // does not matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfMediaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaStatus");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLookOverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lookOverUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsVipMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipMsg");
      final int _cursorIndexOfIsShowAmountAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAmountAnim");
      final int _cursorIndexOfIsShowLookOverAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLookOverAnim");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final HeartMomentsNote _result;
      // moveToFirst returns false on an empty result, which selects the null branch; when several
      // rows match, only the first is mapped.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // id is read into a boxed Long, so a NULL id stays null instead of turning into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpChatMsgId;
        if (_cursor.isNull(_cursorIndexOfChatMsgId)) {
          _tmpChatMsgId = null;
        } else {
          _tmpChatMsgId = _cursor.getString(_cursorIndexOfChatMsgId);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        final int _tmpChatMsgType;
        // The int columns are read with getInt and no null check, matching the entity's primitive
        // fields.
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        final int _tmpMediaStatus;
        _tmpMediaStatus = _cursor.getInt(_cursorIndexOfMediaStatus);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpLookOverUrl;
        if (_cursor.isNull(_cursorIndexOfLookOverUrl)) {
          _tmpLookOverUrl = null;
        } else {
          _tmpLookOverUrl = _cursor.getString(_cursorIndexOfLookOverUrl);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final long _tmpTimestamp;
        // timestamp is read as a long to keep the full 64-bit value that was bound on write.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        // A stored 0 reads back as false and any other integer as true, so both 1 and 2 give true.
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final boolean _tmpIsVipMsg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVipMsg);
        _tmpIsVipMsg = _tmp_1 != 0;
        final boolean _tmpIsShowAmountAnim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowAmountAnim);
        _tmpIsShowAmountAnim = _tmp_2 != 0;
        final boolean _tmpIsShowLookOverAnim;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowLookOverAnim);
        _tmpIsShowLookOverAnim = _tmp_3 != 0;
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getString(_cursorIndexOfPlotId);
        }
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        // The argument order must match the HeartMomentsNote constructor exactly; swapping two
        // adjacent String arguments would still compile and would put values into the wrong
        // fields.
        _result = new HeartMomentsNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpMediaStatus,_tmpAmount,_tmpLookOverUrl,_tmpContent,_tmpImgUrl,_tmpTimestamp,_tmpSessionId,_tmpAvatarUrl,_tmpNickname,_tmpIsRead,_tmpIsVipMsg,_tmpIsShowAmountAnim,_tmpIsShowLookOverAnim,_tmpChapterId,_tmpPlotId,_tmpConversationId);
      } else {
        // No matching row yields null, not an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on every path,
      // including an exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages backward through a session: returns up to limit notes strictly older than time, newest
  // first. Example: stored timestamps 100, 200, 300, 400 with time 300 and limit 2 give [200,
  // 100]; the row at 300 is left out because the test is `<`.
  @Override
  public List<HeartMomentsNote> getChatListByTime(final String sessionId, final int limit,
      final long time, final String belongUserId) {
    // The range test uses the unquoted column name timestamp; ORDER BY timestamp DESC fixes the
    // newest-first order of the returned list.
    final String _sql = "Select * from heart_moments WHERE (`belongUserId` = ? AND `sessionId` = ? AND timestamp<?) ORDER BY timestamp DESC LIMIT ? ";
    // Four arguments: belongUserId, sessionId, the time bound and the limit, bound in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    // time is the exclusive upper bound on timestamp; placeholder 4 then takes the LIMIT.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    // In SQLite a negative LIMIT means no limit, and 0 gives an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Same cursor options as the single-row lookup: no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfMediaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaStatus");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLookOverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lookOverUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsVipMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipMsg");
      final int _cursorIndexOfIsShowAmountAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAmountAnim");
      final int _cursorIndexOfIsShowLookOverAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLookOverAnim");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      // The list is pre-sized to the cursor's row count; an empty result yields an empty list,
      // never null.
      final List<HeartMomentsNote> _result = new ArrayList<HeartMomentsNote>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so every row is visited exactly
      // once in timestamp-descending order.
      while(_cursor.moveToNext()) {
        final HeartMomentsNote _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpChatMsgId;
        if (_cursor.isNull(_cursorIndexOfChatMsgId)) {
          _tmpChatMsgId = null;
        } else {
          _tmpChatMsgId = _cursor.getString(_cursorIndexOfChatMsgId);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        final int _tmpMediaStatus;
        _tmpMediaStatus = _cursor.getInt(_cursorIndexOfMediaStatus);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpLookOverUrl;
        if (_cursor.isNull(_cursorIndexOfLookOverUrl)) {
          _tmpLookOverUrl = null;
        } else {
          _tmpLookOverUrl = _cursor.getString(_cursorIndexOfLookOverUrl);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final boolean _tmpIsVipMsg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVipMsg);
        _tmpIsVipMsg = _tmp_1 != 0;
        final boolean _tmpIsShowAmountAnim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowAmountAnim);
        _tmpIsShowAmountAnim = _tmp_2 != 0;
        final boolean _tmpIsShowLookOverAnim;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowLookOverAnim);
        _tmpIsShowLookOverAnim = _tmp_3 != 0;
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getString(_cursorIndexOfPlotId);
        }
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        // The constructor argument order is the same as in getHeartMomentsNote and must match
        // HeartMomentsNote in the same way.
        _item = new HeartMomentsNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpMediaStatus,_tmpAmount,_tmpLookOverUrl,_tmpContent,_tmpImgUrl,_tmpTimestamp,_tmpSessionId,_tmpAvatarUrl,_tmpNickname,_tmpIsRead,_tmpIsVipMsg,_tmpIsShowAmountAnim,_tmpIsShowLookOverAnim,_tmpChapterId,_tmpPlotId,_tmpConversationId);
        // Rows are appended in cursor order, so the list stays newest first.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and then releasing the pooled query happens even when mapping fails
      // partway through the loop.
      _statement.release();
    }
  }

  // Returns the session's oldest note by timestamp, or null if that owner has no notes in the
  // session; when several notes share the smallest timestamp, the query does not fix which one
  // comes back.
  @Override
  public HeartMomentsNote getFirstMsg(final String sessionId, final String belongUserId) {
    // ORDER BY timestamp ASC with LIMIT 1 leaves at most one row, the earliest.
    final String _sql = "Select * from heart_moments WHERE (`belongUserId` = ? AND `sessionId` = ? ) ORDER BY timestamp ASC LIMIT 1 ";
    // Two arguments are bound: belongUserId first, then sessionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // As in the other readers, the suspending-transaction check runs only after the arguments are
    // bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfMediaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaStatus");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLookOverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lookOverUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsVipMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipMsg");
      final int _cursorIndexOfIsShowAmountAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAmountAnim");
      final int _cursorIndexOfIsShowLookOverAnim = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLookOverAnim");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final HeartMomentsNote _result;
      // With LIMIT 1, moveToFirst either lands on the single oldest row or returns false for an
      // empty session.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpChatMsgId;
        if (_cursor.isNull(_cursorIndexOfChatMsgId)) {
          _tmpChatMsgId = null;
        } else {
          _tmpChatMsgId = _cursor.getString(_cursorIndexOfChatMsgId);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        final int _tmpMediaStatus;
        _tmpMediaStatus = _cursor.getInt(_cursorIndexOfMediaStatus);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpLookOverUrl;
        if (_cursor.isNull(_cursorIndexOfLookOverUrl)) {
          _tmpLookOverUrl = null;
        } else {
          _tmpLookOverUrl = _cursor.getString(_cursorIndexOfLookOverUrl);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final boolean _tmpIsVipMsg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVipMsg);
        _tmpIsVipMsg = _tmp_1 != 0;
        final boolean _tmpIsShowAmountAnim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowAmountAnim);
        _tmpIsShowAmountAnim = _tmp_2 != 0;
        final boolean _tmpIsShowLookOverAnim;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowLookOverAnim);
        _tmpIsShowLookOverAnim = _tmp_3 != 0;
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getString(_cursorIndexOfPlotId);
        }
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        // Builds the note with the same 22-argument order as the other readers.
        _result = new HeartMomentsNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpMediaStatus,_tmpAmount,_tmpLookOverUrl,_tmpContent,_tmpImgUrl,_tmpTimestamp,_tmpSessionId,_tmpAvatarUrl,_tmpNickname,_tmpIsRead,_tmpIsVipMsg,_tmpIsShowAmountAnim,_tmpIsShowLookOverAnim,_tmpChapterId,_tmpPlotId,_tmpConversationId);
      } else {
        // An empty session yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String, a numeric type or a boolean
  // stored as an integer, all of which SQLite binds directly, so this DAO needs no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
