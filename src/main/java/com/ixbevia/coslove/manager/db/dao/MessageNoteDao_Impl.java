/*
 * Stores and reads conversation summary rows of the `messagenote` table through Room, mapping each
 * row to a MessageNote; most methods pick rows by an owner id (`belongUserId`) together with
 * `role`. Three entity adapters write whole rows, binding the same 26 columns in one fixed order,
 * and sixteen shared statements update a few columns or delete rows. Three queries copy cursor
 * rows back into MessageNote objects, reading every column by name. Everything runs against one
 * RoomDatabase kept for the object's lifetime, and compiled statements are cached in final fields
 * and reused between calls. Each write runs in its own transaction, and every DAO method first
 * checks that it is not being called from inside a suspending transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.MessageNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so the only mutable state is what the Room
 * helper objects hold internally: their cached compiled statements and the in-use flags that guard
 * them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageNoteDao_Impl implements MessageNoteDao {
  // All adapters, shared statements and queries below are built on this one database, so they
  // share its connections and its transaction state. That is why a failure inside one method's
  // transaction also affects any outer transaction the caller has open.
  private final RoomDatabase __db;

  // Writes a complete row with INSERT OR ABORT. A clash on a key or unique column throws instead
  // of changing the table, and insert then rolls its transaction back.
  private final EntityInsertionAdapter<MessageNote> __insertionAdapterOfMessageNote;

  // Uses the same 26-column binding as the insertion adapter but with INSERT OR REPLACE. Both
  // insertReplace and insertAll depend on it to overwrite an existing row rather than fail.
  private final EntityInsertionAdapter<MessageNote> __replaceAdapterOfMessageNote;

  // Rewrites every column of the row whose `id` matches the entity. Its handle method returns the
  // number of rows changed, and update passes that count back to the caller.
  private final EntityDeletionOrUpdateAdapter<MessageNote> __updateAdapterOfMessageNote;

  // Each shared statement below follows one pattern: acquire hands out a cached compiled
  // statement, or compiles a fresh one while the cached one is in use, and release makes it
  // available again. Bindings are overwritten on every call, so no argument carries over from one
  // call to the next.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWhenSendMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePinToTop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgNum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWhenClearMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatarAndNickname;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAvatarAndNicknameByMemberId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIntimacyState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgNumAndRedPacketTip;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

  // Deletes by owner alone, while the statement in the next field deletes by owner and role.
  private final SharedSQLiteStatement __preparedStmtOfClearAllMsgRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgRecord;

  // Builds every adapter and shared statement up front, but none of them compiles SQL here. Each
  // createQuery is only asked for its text when its statement is first acquired, so an error in
  // one of the SQL strings surfaces on the first call of the matching method, not at construction.
  public MessageNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageNote = new EntityInsertionAdapter<MessageNote>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the bind indexes used in bind below: `id` is 1, `role` 2, and so
        // on up to `currentChapter` at 26. Adding or moving a column means changing this list, the
        // placeholder count and each bind index together, in all three adapters.
        return "INSERT OR ABORT INTO `messagenote` (`id`,`role`,`belongUserId`,`nickname`,`avatarUrl`,`chatMsgType`,`content`,`timestamp`,`infoNum`,`state`,`isRead`,`expand`,`pinToTop`,`theaterId`,`liveChat`,`liveChatType`,`notDisturb`,`chatMemberId`,`msgNickname`,`draft`,`url`,`hasIntimacyMsg`,`hasRedPacketTip`,`redPacketTimestamp`,`exclusiveMsg`,`currentChapter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one note into the statement. Nullable object fields are bound as NULL when absent,
      // because Android's bindString rejects a null value. Primitive getters are bound directly as
      // SQLite integers, with each int widened to long by bindLong.
      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageNote value) {
        // `id` is a boxed Long, so a note that has not been given an id yet arrives here with
        // null. The null check avoids the NullPointerException that unboxing it into bindLong
        // would throw.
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
        if (value.getBelongUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelongUserId());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUrl());
        }
        // chatMsgType, timestamp, infoNum, state and the other primitive fields cannot be null, so
        // they need no NULL branch and are bound as they stand.
        stmt.bindLong(6, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getTimestamp());
        stmt.bindLong(9, value.getInfoNum());
        stmt.bindLong(10, value.getState());
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false. The three
        // queries below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getExpand() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpand());
        }
        stmt.bindLong(13, value.getPinToTop());
        if (value.getTheaterId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTheaterId());
        }
        stmt.bindLong(15, value.getLiveChat());
        stmt.bindLong(16, value.getLiveChatType());
        stmt.bindLong(17, value.getNotDisturb());
        if (value.getChatMemberId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatMemberId());
        }
        if (value.getMsgNickname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMsgNickname());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDraft());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl());
        }
        stmt.bindLong(22, value.getHasIntimacyMsg());
        stmt.bindLong(23, value.getHasRedPacketTip());
        stmt.bindLong(24, value.getRedPacketTimestamp());
        stmt.bindLong(25, value.getExclusiveMsg());
        stmt.bindLong(26, value.getCurrentChapter());
      }
    };
    // Differs from the insertion adapter only in the conflict clause of its SQL. The bind order
    // must stay identical index for index, since both adapters use the same column list.
    this.__replaceAdapterOfMessageNote = new EntityInsertionAdapter<MessageNote>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes on a key or unique column makes SQLite delete
        // the old row first. Fields the caller left null or zero therefore overwrite whatever was
        // stored, unlike the targeted column updates further down.
        return "INSERT OR REPLACE INTO `messagenote` (`id`,`role`,`belongUserId`,`nickname`,`avatarUrl`,`chatMsgType`,`content`,`timestamp`,`infoNum`,`state`,`isRead`,`expand`,`pinToTop`,`theaterId`,`liveChat`,`liveChatType`,`notDisturb`,`chatMemberId`,`msgNickname`,`draft`,`url`,`hasIntimacyMsg`,`hasRedPacketTip`,`redPacketTimestamp`,`exclusiveMsg`,`currentChapter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageNote value) {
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
        if (value.getBelongUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelongUserId());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUrl());
        }
        stmt.bindLong(6, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getTimestamp());
        stmt.bindLong(9, value.getInfoNum());
        stmt.bindLong(10, value.getState());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getExpand() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpand());
        }
        stmt.bindLong(13, value.getPinToTop());
        if (value.getTheaterId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTheaterId());
        }
        stmt.bindLong(15, value.getLiveChat());
        stmt.bindLong(16, value.getLiveChatType());
        stmt.bindLong(17, value.getNotDisturb());
        if (value.getChatMemberId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatMemberId());
        }
        if (value.getMsgNickname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMsgNickname());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDraft());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl());
        }
        stmt.bindLong(22, value.getHasIntimacyMsg());
        stmt.bindLong(23, value.getHasRedPacketTip());
        stmt.bindLong(24, value.getRedPacketTimestamp());
        stmt.bindLong(25, value.getExclusiveMsg());
        stmt.bindLong(26, value.getCurrentChapter());
      }
    };
    this.__updateAdapterOfMessageNote = new EntityDeletionOrUpdateAdapter<MessageNote>(__db) {
      @Override
      protected String createQuery() {
        // `id` appears both in the SET list and in the WHERE clause, so this statement has 27
        // placeholders: 26 for the new values and one more for the row to match.
        return "UPDATE OR ABORT `messagenote` SET `id` = ?,`role` = ?,`belongUserId` = ?,`nickname` = ?,`avatarUrl` = ?,`chatMsgType` = ?,`content` = ?,`timestamp` = ?,`infoNum` = ?,`state` = ?,`isRead` = ?,`expand` = ?,`pinToTop` = ?,`theaterId` = ?,`liveChat` = ?,`liveChatType` = ?,`notDisturb` = ?,`chatMemberId` = ?,`msgNickname` = ?,`draft` = ?,`url` = ?,`hasIntimacyMsg` = ?,`hasRedPacketTip` = ?,`redPacketTimestamp` = ?,`exclusiveMsg` = ?,`currentChapter` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageNote value) {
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
        if (value.getBelongUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelongUserId());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUrl());
        }
        stmt.bindLong(6, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getTimestamp());
        stmt.bindLong(9, value.getInfoNum());
        stmt.bindLong(10, value.getState());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getExpand() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpand());
        }
        stmt.bindLong(13, value.getPinToTop());
        if (value.getTheaterId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTheaterId());
        }
        stmt.bindLong(15, value.getLiveChat());
        stmt.bindLong(16, value.getLiveChatType());
        stmt.bindLong(17, value.getNotDisturb());
        if (value.getChatMemberId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatMemberId());
        }
        if (value.getMsgNickname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMsgNickname());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDraft());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl());
        }
        stmt.bindLong(22, value.getHasIntimacyMsg());
        stmt.bindLong(23, value.getHasRedPacketTip());
        stmt.bindLong(24, value.getRedPacketTimestamp());
        stmt.bindLong(25, value.getExclusiveMsg());
        stmt.bindLong(26, value.getCurrentChapter());
        // The id is bound a second time, at index 27, for the WHERE clause. When it is null, the
        // comparison `id` = NULL never holds, so handle reports 0 and the table is left unchanged.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getId());
        }
      }
    };
    // Sets five columns on the rows of one owner and role. The placeholders run timestamp,
    // content, state, chatMsgType, hasIntimacyMsg, then owner and role; updateWhenSendMsg binds in
    // exactly that order.
    this.__preparedStmtOfUpdateWhenSendMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `timestamp` = ? , `content` = ?,`state`= ? , `chatMsgType`=? , `hasIntimacyMsg` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Changes only `state`, leaving the timestamp, and so the list order, as it was.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `state` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Changes only `pinToTop`, matched on owner and role like the other single-column statements.
    this.__preparedStmtOfUpdatePinToTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `pinToTop` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Besides owner and role, the row must have `chatMsgType` 4 or 7. Any other type is left
    // untouched and is not counted in the result.
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `isRead` = ? WHERE (`belongUserId` = ? AND `role` = ? AND (`chatMsgType` = 4 OR `chatMsgType` = 7))";
        return _query;
      }
    };
    // Overwrites `infoNum` with the bound value; it does not add to the stored count.
    this.__preparedStmtOfUpdateMsgNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `infoNum` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Sets the same five columns as the send-message statement, but `chatMsgType` comes before
    // `state` here. The two methods therefore bind type and state at swapped indexes.
    this.__preparedStmtOfUpdateLastMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `timestamp` = ? , `content` = ?,`chatMsgType`=? , `state`=? , `hasIntimacyMsg` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Sets content, type and state but not `timestamp`, so a row's place in the newest-first order
    // of getAllMessageList stays the same.
    this.__preparedStmtOfUpdateMsgContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `content` = ?, `chatMsgType`=? , `state`=? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Resets one conversation's summary but keeps its row: timestamp 0, content and msgNickname
    // NULL, state 3 and chatMsgType 0. These are SQL literals, so only owner and role are bound.
    // Unread count, draft, pin and the remaining columns are not touched.
    this.__preparedStmtOfUpdateWhenClearMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `timestamp` = 0 , `content` = NULL ,`msgNickname` = NULL ,`state` = 3, `chatMsgType` = 0 WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // `avatarUrl` is the first placeholder and `nickname` the second, matched on owner and role.
    this.__preparedStmtOfUpdateAvatarAndNickname = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `avatarUrl` = ? , `nickname` = ? WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Matches on `chatMemberId` instead of `role`, so one call can update several rows of the same
    // owner. `nickname` is the first placeholder here, the reverse of the statement above.
    this.__preparedStmtOfUpdateAllAvatarAndNicknameByMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `nickname` = ? ,`avatarUrl` = ?  WHERE (`belongUserId` = ? AND `chatMemberId` = ?)";
        return _query;
      }
    };
    // Binds only the owner. It sets hasIntimacyMsg to 0 on that owner's rows where it is exactly
    // 1; rows holding any other value keep it.
    this.__preparedStmtOfUpdateIntimacyState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `hasIntimacyMsg` = 0 WHERE (`belongUserId` = ? AND `hasIntimacyMsg` = 1 )";
        return _query;
      }
    };
    // `redPacketTimestamp` is not bound but incremented in SQL: a stored 41 becomes 42 on each
    // call for every matching row, whatever the arguments. `infoNum` and `hasRedPacketTip` are
    // overwritten with the bound values.
    this.__preparedStmtOfUpdateMsgNumAndRedPacketTip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `infoNum` = ?, `hasRedPacketTip` = ?, `redPacketTimestamp` = redPacketTimestamp + 1 WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
    // Changes only `timestamp`, which moves the row within the timestamp-descending order of
    // getAllMessageList.
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `timestamp` = ? WHERE (`belongUserId` = ? AND `role` = ? )";
        return _query;
      }
    };
    // Stores the draft text for one owner and role; a null draft is bound as NULL and clears it.
    this.__preparedStmtOfUpdateDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `messagenote` SET `draft` = ? WHERE (`belongUserId` = ? AND `role` = ? )";
        return _query;
      }
    };
    // Deletes all rows of one owner whatever their role. A null owner matches nothing, because
    // `belongUserId` = NULL never holds.
    this.__preparedStmtOfClearAllMsgRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `messagenote` WHERE (`belongUserId` = ?)";
        return _query;
      }
    };
    // Removes the row outright, unlike the clear-message statement, so a later getMessageNote for
    // the same owner and role returns null.
    this.__preparedStmtOfDeleteMsgRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `messagenote` WHERE (`belongUserId` = ? AND `role` = ?)";
        return _query;
      }
    };
  }

  // Adds one row in its own transaction. If the adapter throws, for instance on a conflict under
  // OR ABORT, setTransactionSuccessful is skipped and endTransaction rolls the insert back. When
  // this is called inside a caller's transaction, that outer transaction is marked failed as well.
  @Override
  public void insert(MessageNote note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or overwrites one row through the replace adapter, inside its own transaction.
  @Override
  public void insertReplace(MessageNote note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapterOfMessageNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so if any element fails to bind or write, none of
  // the notes are kept. Two elements that clash on a key both pass through REPLACE, and the one
  // later in the list wins. An empty list commits an empty transaction.
  @Override
  public void insertAll(List<? extends MessageNote> note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapterOfMessageNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count from the update adapter, which is 0 when the note's id is null or matches no
  // stored row. _total starts at 0 and is added to, so the value is 0 if nothing was changed.
  @Override
  public int update(MessageNote note) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMessageNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  // Arguments are bound in SQL placeholder order, not parameter order: belongUserId goes to index
  // 6 and role to index 7. A null content is stored as NULL. A null role or owner makes the WHERE
  // comparison false for every row, so the call returns 0.
  @Override
  public Integer updateWhenSendMsg(String role, long timestamp, String content, int state,
      int type, int hasIntimacyMsg, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally.
    // It is therefore handed back even if beginTransaction or the update throws; if it were not
    // released, later calls would keep compiling fresh copies.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWhenSendMsg.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, hasIntimacyMsg);
    _argIndex = 6;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 7;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE changed, boxed here to match
        // the Integer return type.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWhenSendMsg.release(_stmt);
    }
  }

  // Writes the given state to the rows of one owner and role and returns how many rows changed.
  // The other columns are not touched.
  @Override
  public Integer updateState(String role, int state, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  // The sessionId argument is compared with the `role` column, the same column
  // getMessageNoteBySessionIds matches against its list. stickyTop is written to `pinToTop`.
  @Override
  public Integer updatePinToTop(String sessionId, int stickyTop, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinToTop.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stickyTop);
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
      __preparedStmtOfUpdatePinToTop.release(_stmt);
    }
  }

  // Converts the boolean to 1 or 0, the same encoding the adapters use for `isRead`. The count
  // returned excludes rows whose chatMsgType is neither 4 nor 7, even if owner and role match.
  @Override
  public Integer updateIsRead(String role, boolean read, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRead.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateIsRead.release(_stmt);
    }
  }

  // Stores infoNum as an absolute value; for example, passing 0 sets the stored count to 0,
  // whatever it was before. Returns the number of rows changed.
  @Override
  public Integer updateMsgNum(String role, int infoNum, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgNum.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, infoNum);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateMsgNum.release(_stmt);
    }
  }

  // Parameters arrive as (role, timestamp, msgContent, type, state, ...), and type is bound at
  // index 3 and state at index 4 to follow this statement's SQL. In updateWhenSendMsg, state and
  // type sit in the opposite SQL slots.
  @Override
  public Integer updateLastMsg(String role, long timestamp, String msgContent, int type, int state,
      int hasIntimacyMsg, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMsg.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (msgContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgContent);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, hasIntimacyMsg);
    _argIndex = 6;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 7;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateLastMsg.release(_stmt);
    }
  }

  // Leaves `timestamp` alone, so the row keeps its position in the ordered list while its content,
  // type and state change.
  @Override
  public Integer updateMsgContent(String role, String msgContent, int type, int state,
      String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgContent.acquire();
    int _argIndex = 1;
    if (msgContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgContent);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 5;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateMsgContent.release(_stmt);
    }
  }

  // Binds only owner and role, because every new value is a literal in the SQL. After a reset the
  // row's timestamp is 0, so in the descending order of getAllMessageList it sorts below any row
  // with a positive timestamp. Returns the number of rows reset.
  @Override
  public Integer updateWhenClearMsg(String role, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWhenClearMsg.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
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
      __preparedStmtOfUpdateWhenClearMsg.release(_stmt);
    }
  }

  // Returns nothing: the row count from executeUpdateDelete is discarded, so the caller cannot
  // tell whether any row matched. avatar is bound first and nickname second, following the SQL.
  @Override
  public void updateAvatarAndNickname(String role, String avatar, String nickname, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarAndNickname.acquire();
    int _argIndex = 1;
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 2;
    if (nickname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickname);
    }
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAvatarAndNickname.release(_stmt);
    }
  }

  // member is bound last, at index 4, against `chatMemberId`. Every row of the owner that has that
  // member id is updated, with nickname first and avatar second, following the SQL.
  @Override
  public void updateAllAvatarAndNicknameByMemberId(String member, String nickname, String avatar,
      String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAvatarAndNicknameByMemberId.acquire();
    int _argIndex = 1;
    if (nickname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickname);
    }
    _argIndex = 2;
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAllAvatarAndNicknameByMemberId.release(_stmt);
    }
  }

  // userId is bound as the owner. The result is the number of rows switched from 1 to 0, so an
  // immediate second call returns 0.
  @Override
  public int updateIntimacyState(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIntimacyState.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIntimacyState.release(_stmt);
    }
  }

  // With infoNum 3 and hasRedPacketTip 1, a matching row ends up with infoNum 3, hasRedPacketTip
  // 1, and redPacketTimestamp one higher than before. Returns the number of rows changed.
  @Override
  public int updateMsgNumAndRedPacketTip(String role, int infoNum, int hasRedPacketTip,
      String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgNumAndRedPacketTip.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, infoNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, hasRedPacketTip);
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgNumAndRedPacketTip.release(_stmt);
    }
  }

  // Sets only the timestamp and returns the number of rows changed, 0 if role or owner is null or
  // unmatched.
  @Override
  public int updateTimestamp(String role, long timestamp, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  // A null draft is bound as NULL, which clears any stored draft. Returns the number of rows
  // changed.
  @Override
  public int updateDraft(String role, String draft, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraft.acquire();
    int _argIndex = 1;
    if (draft == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draft);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDraft.release(_stmt);
    }
  }

  // Deletes within its own transaction, and the number of deleted rows is discarded.
  @Override
  public void clearAllMsgRecord(String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMsgRecord.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllMsgRecord.release(_stmt);
    }
  }

  // Owner is bound first and role second, following the SQL. The number of deleted rows is not
  // returned.
  @Override
  public void deleteMsgRecord(String role, String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgRecord.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMsgRecord.release(_stmt);
    }
  }

  // Reads outside any transaction and returns one MessageNote per row of the owner, newest
  // timestamp first. Rows with equal timestamps come back in no fixed order. An owner with no rows
  // yields an empty list, and so does a null owner, since the comparison with NULL never holds.
  @Override
  public List<MessageNote> getAllMessageList(String belongUserId) {
    final String _sql = "SELECT * FROM `messagenote` WHERE (`belongUserId` = ?) ORDER BY `timestamp` DESC";
    // RoomSQLiteQuery.acquire takes a query object from a shared pool, sized for one argument. The
    // finally block releases it back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as the database returns it rather than a copy, and
    // null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the code does not depend
      // on the column order of SELECT *. A column that does not exist throws here, before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInfoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "infoNum");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfPinToTop = CursorUtil.getColumnIndexOrThrow(_cursor, "pinToTop");
      final int _cursorIndexOfTheaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "theaterId");
      final int _cursorIndexOfLiveChat = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChat");
      final int _cursorIndexOfLiveChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChatType");
      final int _cursorIndexOfNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturb");
      final int _cursorIndexOfChatMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMemberId");
      final int _cursorIndexOfMsgNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNickname");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHasIntimacyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hasIntimacyMsg");
      final int _cursorIndexOfHasRedPacketTip = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPacketTip");
      final int _cursorIndexOfRedPacketTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "redPacketTimestamp");
      final int _cursorIndexOfExclusiveMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveMsg");
      final int _cursorIndexOfCurrentChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapter");
      // getCount gives the list its initial capacity. With no rows the loop does not run and the
      // empty list is returned; this method never returns null.
      final List<MessageNote> _result = new ArrayList<MessageNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageNote _item;
        _item = new MessageNote();
        final Long _tmpId;
        // Nullable columns are checked with isNull before reading, so an absent value comes back
        // as null in the object. Primitive columns are read directly, without a check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        _item.setRole(_tmpRole);
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        _item.setBelongUserId(_tmpBelongUserId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        _item.setChatMsgType(_tmpChatMsgType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpInfoNum;
        _tmpInfoNum = _cursor.getInt(_cursorIndexOfInfoNum);
        _item.setInfoNum(_tmpInfoNum);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero integer counts as read: a stored 1 gives true and a stored 0 gives false.
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        _item.setExpand(_tmpExpand);
        final int _tmpPinToTop;
        _tmpPinToTop = _cursor.getInt(_cursorIndexOfPinToTop);
        _item.setPinToTop(_tmpPinToTop);
        final String _tmpTheaterId;
        if (_cursor.isNull(_cursorIndexOfTheaterId)) {
          _tmpTheaterId = null;
        } else {
          _tmpTheaterId = _cursor.getString(_cursorIndexOfTheaterId);
        }
        _item.setTheaterId(_tmpTheaterId);
        final int _tmpLiveChat;
        _tmpLiveChat = _cursor.getInt(_cursorIndexOfLiveChat);
        _item.setLiveChat(_tmpLiveChat);
        final int _tmpLiveChatType;
        _tmpLiveChatType = _cursor.getInt(_cursorIndexOfLiveChatType);
        _item.setLiveChatType(_tmpLiveChatType);
        final int _tmpNotDisturb;
        _tmpNotDisturb = _cursor.getInt(_cursorIndexOfNotDisturb);
        _item.setNotDisturb(_tmpNotDisturb);
        final String _tmpChatMemberId;
        if (_cursor.isNull(_cursorIndexOfChatMemberId)) {
          _tmpChatMemberId = null;
        } else {
          _tmpChatMemberId = _cursor.getString(_cursorIndexOfChatMemberId);
        }
        _item.setChatMemberId(_tmpChatMemberId);
        final String _tmpMsgNickname;
        if (_cursor.isNull(_cursorIndexOfMsgNickname)) {
          _tmpMsgNickname = null;
        } else {
          _tmpMsgNickname = _cursor.getString(_cursorIndexOfMsgNickname);
        }
        _item.setMsgNickname(_tmpMsgNickname);
        final String _tmpDraft;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmpDraft = null;
        } else {
          _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        }
        _item.setDraft(_tmpDraft);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpHasIntimacyMsg;
        _tmpHasIntimacyMsg = _cursor.getInt(_cursorIndexOfHasIntimacyMsg);
        _item.setHasIntimacyMsg(_tmpHasIntimacyMsg);
        final int _tmpHasRedPacketTip;
        _tmpHasRedPacketTip = _cursor.getInt(_cursorIndexOfHasRedPacketTip);
        _item.setHasRedPacketTip(_tmpHasRedPacketTip);
        final long _tmpRedPacketTimestamp;
        _tmpRedPacketTimestamp = _cursor.getLong(_cursorIndexOfRedPacketTimestamp);
        _item.setRedPacketTimestamp(_tmpRedPacketTimestamp);
        final int _tmpExclusiveMsg;
        _tmpExclusiveMsg = _cursor.getInt(_cursorIndexOfExclusiveMsg);
        _item.setExclusiveMsg(_tmpExclusiveMsg);
        final int _tmpCurrentChapter;
        _tmpCurrentChapter = _cursor.getInt(_cursorIndexOfCurrentChapter);
        _item.setCurrentChapter(_tmpCurrentChapter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the pooled query is released, both in finally, so an
      // exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for one owner and role, or null when none matches or either argument is null.
  // Owner is bound at index 1 and role at index 2, following the SQL rather than the parameter
  // order.
  @Override
  public MessageNote getMessageNote(String role, String belongUserId) {
    // limit 1 with no ORDER BY: if several rows share this owner and role, one of them is returned
    // and which one is not defined.
    final String _sql = "SELECT * FROM `messagenote` WHERE (`belongUserId` = ? AND `role` = ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInfoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "infoNum");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfPinToTop = CursorUtil.getColumnIndexOrThrow(_cursor, "pinToTop");
      final int _cursorIndexOfTheaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "theaterId");
      final int _cursorIndexOfLiveChat = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChat");
      final int _cursorIndexOfLiveChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChatType");
      final int _cursorIndexOfNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturb");
      final int _cursorIndexOfChatMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMemberId");
      final int _cursorIndexOfMsgNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNickname");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHasIntimacyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hasIntimacyMsg");
      final int _cursorIndexOfHasRedPacketTip = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPacketTip");
      final int _cursorIndexOfRedPacketTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "redPacketTimestamp");
      final int _cursorIndexOfExclusiveMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveMsg");
      final int _cursorIndexOfCurrentChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapter");
      final MessageNote _result;
      // moveToFirst returns false on an empty cursor, which takes the null branch. Otherwise only
      // the first row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new MessageNote();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        _result.setRole(_tmpRole);
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        _result.setBelongUserId(_tmpBelongUserId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _result.setAvatarUrl(_tmpAvatarUrl);
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        _result.setChatMsgType(_tmpChatMsgType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final int _tmpInfoNum;
        _tmpInfoNum = _cursor.getInt(_cursorIndexOfInfoNum);
        _result.setInfoNum(_tmpInfoNum);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        _result.setExpand(_tmpExpand);
        final int _tmpPinToTop;
        _tmpPinToTop = _cursor.getInt(_cursorIndexOfPinToTop);
        _result.setPinToTop(_tmpPinToTop);
        final String _tmpTheaterId;
        if (_cursor.isNull(_cursorIndexOfTheaterId)) {
          _tmpTheaterId = null;
        } else {
          _tmpTheaterId = _cursor.getString(_cursorIndexOfTheaterId);
        }
        _result.setTheaterId(_tmpTheaterId);
        final int _tmpLiveChat;
        _tmpLiveChat = _cursor.getInt(_cursorIndexOfLiveChat);
        _result.setLiveChat(_tmpLiveChat);
        final int _tmpLiveChatType;
        _tmpLiveChatType = _cursor.getInt(_cursorIndexOfLiveChatType);
        _result.setLiveChatType(_tmpLiveChatType);
        final int _tmpNotDisturb;
        _tmpNotDisturb = _cursor.getInt(_cursorIndexOfNotDisturb);
        _result.setNotDisturb(_tmpNotDisturb);
        final String _tmpChatMemberId;
        if (_cursor.isNull(_cursorIndexOfChatMemberId)) {
          _tmpChatMemberId = null;
        } else {
          _tmpChatMemberId = _cursor.getString(_cursorIndexOfChatMemberId);
        }
        _result.setChatMemberId(_tmpChatMemberId);
        final String _tmpMsgNickname;
        if (_cursor.isNull(_cursorIndexOfMsgNickname)) {
          _tmpMsgNickname = null;
        } else {
          _tmpMsgNickname = _cursor.getString(_cursorIndexOfMsgNickname);
        }
        _result.setMsgNickname(_tmpMsgNickname);
        final String _tmpDraft;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmpDraft = null;
        } else {
          _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        }
        _result.setDraft(_tmpDraft);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final int _tmpHasIntimacyMsg;
        _tmpHasIntimacyMsg = _cursor.getInt(_cursorIndexOfHasIntimacyMsg);
        _result.setHasIntimacyMsg(_tmpHasIntimacyMsg);
        final int _tmpHasRedPacketTip;
        _tmpHasRedPacketTip = _cursor.getInt(_cursorIndexOfHasRedPacketTip);
        _result.setHasRedPacketTip(_tmpHasRedPacketTip);
        final long _tmpRedPacketTimestamp;
        _tmpRedPacketTimestamp = _cursor.getLong(_cursorIndexOfRedPacketTimestamp);
        _result.setRedPacketTimestamp(_tmpRedPacketTimestamp);
        final int _tmpExclusiveMsg;
        _tmpExclusiveMsg = _cursor.getInt(_cursorIndexOfExclusiveMsg);
        _result.setExclusiveMsg(_tmpExclusiveMsg);
        final int _tmpCurrentChapter;
        _tmpCurrentChapter = _cursor.getInt(_cursorIndexOfCurrentChapter);
        _result.setCurrentChapter(_tmpCurrentChapter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is built per call because the number of placeholders depends on the list size. For
  // three ids the text ends "AND role IN (?,?,?)" and _argCount is 4: the owner is at index 1 and
  // the ids at 2, 3 and 4. A null list throws on size(). An empty list produces "IN ()", which
  // SQLite accepts and which matches nothing, so the result is empty.
  @Override
  public List<MessageNote> getMessageNoteBySessionIds(List<String> sessionIds, String belongUserId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM messagenote WHERE `belongUserId` = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND role IN (");
    // The size is read once and must equal the number of ids bound below; changing the list while
    // this method runs would break that match.
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized for the owner plus one slot per id. A very long list can exceed
    // SQLite's limit on the number of bound parameters.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    // Ids are bound in iteration order, starting at index 2. A null element is bound as NULL,
    // which IN never matches, and a repeated id does not repeat rows in the result.
    for (String _item : sessionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInfoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "infoNum");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfPinToTop = CursorUtil.getColumnIndexOrThrow(_cursor, "pinToTop");
      final int _cursorIndexOfTheaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "theaterId");
      final int _cursorIndexOfLiveChat = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChat");
      final int _cursorIndexOfLiveChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChatType");
      final int _cursorIndexOfNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturb");
      final int _cursorIndexOfChatMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMemberId");
      final int _cursorIndexOfMsgNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNickname");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHasIntimacyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hasIntimacyMsg");
      final int _cursorIndexOfHasRedPacketTip = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPacketTip");
      final int _cursorIndexOfRedPacketTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "redPacketTimestamp");
      final int _cursorIndexOfExclusiveMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveMsg");
      final int _cursorIndexOfCurrentChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapter");
      // There is no ORDER BY, so rows come back in whatever order SQLite produces, not in the
      // order of sessionIds. Ids with no stored row are simply absent from the result.
      final List<MessageNote> _result = new ArrayList<MessageNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageNote _item_1;
        _item_1 = new MessageNote();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        _item_1.setRole(_tmpRole);
        final String _tmpBelongUserId;
        if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
          _tmpBelongUserId = null;
        } else {
          _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
        }
        _item_1.setBelongUserId(_tmpBelongUserId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item_1.setNickname(_tmpNickname);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item_1.setAvatarUrl(_tmpAvatarUrl);
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
        _item_1.setChatMsgType(_tmpChatMsgType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.setContent(_tmpContent);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item_1.setTimestamp(_tmpTimestamp);
        final int _tmpInfoNum;
        _tmpInfoNum = _cursor.getInt(_cursorIndexOfInfoNum);
        _item_1.setInfoNum(_tmpInfoNum);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item_1.setRead(_tmpIsRead);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        _item_1.setExpand(_tmpExpand);
        final int _tmpPinToTop;
        _tmpPinToTop = _cursor.getInt(_cursorIndexOfPinToTop);
        _item_1.setPinToTop(_tmpPinToTop);
        final String _tmpTheaterId;
        if (_cursor.isNull(_cursorIndexOfTheaterId)) {
          _tmpTheaterId = null;
        } else {
          _tmpTheaterId = _cursor.getString(_cursorIndexOfTheaterId);
        }
        _item_1.setTheaterId(_tmpTheaterId);
        final int _tmpLiveChat;
        _tmpLiveChat = _cursor.getInt(_cursorIndexOfLiveChat);
        _item_1.setLiveChat(_tmpLiveChat);
        final int _tmpLiveChatType;
        _tmpLiveChatType = _cursor.getInt(_cursorIndexOfLiveChatType);
        _item_1.setLiveChatType(_tmpLiveChatType);
        final int _tmpNotDisturb;
        _tmpNotDisturb = _cursor.getInt(_cursorIndexOfNotDisturb);
        _item_1.setNotDisturb(_tmpNotDisturb);
        final String _tmpChatMemberId;
        if (_cursor.isNull(_cursorIndexOfChatMemberId)) {
          _tmpChatMemberId = null;
        } else {
          _tmpChatMemberId = _cursor.getString(_cursorIndexOfChatMemberId);
        }
        _item_1.setChatMemberId(_tmpChatMemberId);
        final String _tmpMsgNickname;
        if (_cursor.isNull(_cursorIndexOfMsgNickname)) {
          _tmpMsgNickname = null;
        } else {
          _tmpMsgNickname = _cursor.getString(_cursorIndexOfMsgNickname);
        }
        _item_1.setMsgNickname(_tmpMsgNickname);
        final String _tmpDraft;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmpDraft = null;
        } else {
          _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        }
        _item_1.setDraft(_tmpDraft);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        final int _tmpHasIntimacyMsg;
        _tmpHasIntimacyMsg = _cursor.getInt(_cursorIndexOfHasIntimacyMsg);
        _item_1.setHasIntimacyMsg(_tmpHasIntimacyMsg);
        final int _tmpHasRedPacketTip;
        _tmpHasRedPacketTip = _cursor.getInt(_cursorIndexOfHasRedPacketTip);
        _item_1.setHasRedPacketTip(_tmpHasRedPacketTip);
        final long _tmpRedPacketTimestamp;
        _tmpRedPacketTimestamp = _cursor.getLong(_cursorIndexOfRedPacketTimestamp);
        _item_1.setRedPacketTimestamp(_tmpRedPacketTimestamp);
        final int _tmpExclusiveMsg;
        _tmpExclusiveMsg = _cursor.getInt(_cursorIndexOfExclusiveMsg);
        _item_1.setExclusiveMsg(_tmpExclusiveMsg);
        final int _tmpCurrentChapter;
        _tmpCurrentChapter = _cursor.getInt(_cursorIndexOfCurrentChapter);
        _item_1.setCurrentChapter(_tmpCurrentChapter);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning this DAO needs no type converter classes. Every field above is
  // handled with the built-in long, string and NULL bindings, plus the 1/0 encoding for isRead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
