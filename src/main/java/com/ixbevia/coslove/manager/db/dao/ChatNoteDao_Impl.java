/*
 * Implements the chat note DAO on Room. Each read acquires a pooled RoomSQLiteQuery, binds its
 * arguments, and builds ChatNote objects through one cursor converter. It then closes the cursor
 * and releases the query in a finally block. Each fixed-SQL write reuses one SharedSQLiteStatement
 * created in the constructor, acquired and released around each call, inside a transaction that
 * commits only after setTransactionSuccessful. Whole-entity inserts and updates go through two
 * adapters that bind forty columns in an order fixed by their SQL. Null filter arguments are bound
 * as SQL NULL, and since = NULL is never true, such calls match no rows.
 */
package com.ixbevia.coslove.manager.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.ChatNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `chatnote` table of {@link com.ixbevia.coslove.manager.db.code.CosLoveRoomDb}: the one-to-one AI chat
 * messages. Rows are owned by belongUserId; a message is identified by its chatMsgId together with
 * its sender and receiver.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatNoteDao_Impl implements ChatNoteDao {
  // The database every statement runs against. Its begin, mark-successful and end calls bracket
  // each write, and DBUtil.query reads through it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement used by insert and insertAll. The adapter compiles it
  // once and rebinds it for each note it writes.
  private final EntityInsertionAdapter<ChatNote> __insertionAdapterOfChatNote_replace;

  // Holds the whole-row UPDATE used by update and updateAll. Its handle methods return the count
  // of rows that SQLite reports as changed.
  private final EntityDeletionOrUpdateAdapter<ChatNote> __updateAdapterOfChatNote;

  // One compiled statement shared by all updateIsRead calls. acquire hands it out and release
  // returns it, so each acquire must be matched by a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsClickToRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatRecord;

  // Deletes by owner and role. It serves clearAllChatRecordByRole, which binds the owner first to
  // match this SQL.
  private final SharedSQLiteStatement __preparedStmtOfClearAllChatRecordByRole;

  private final SharedSQLiteStatement __preparedStmtOfClearAllChatRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatRecordByMsgType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePushType;

  // Rewrites pushType across all of the owner's roles, skipping rows whose pushType is already 1.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRolePushType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRolePushType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatModel;

  private final SharedSQLiteStatement __preparedStmtOfSetComparedContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMeImageUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDynamicItemStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDynamicItemStatusAndImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateXinYuContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCalculateScore;

  // Clears the hasIntimacy flag in bulk for one owner. The method using it returns the row count.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIntimacyState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsAddXinyuTip;

  // Creates every adapter and shared statement up front. SharedSQLiteStatement compiles its SQL
  // only on the first acquire, so construction does not touch the database file.
  public ChatNoteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL names 40 columns and has 40 placeholders. bind must fill positions 1 to 40 in
    // that same order, so a new ChatNote column means changing both the SQL and bind.
    this.__insertionAdapterOfChatNote_replace = new EntityInsertionAdapter<ChatNote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key, such as the
        // same id, and then inserts the new row. Columns left unset on the passed note therefore
        // do not keep the old row's values.
        return "INSERT OR REPLACE INTO `chatnote` (`id`,`chatMsgId`,`role`,`fromUserId`,`toUserId`,`belongUserId`,`chatMsgType`,`content`,`imgUrl`,`maskImgUrl`,`voiceUrl`,`seconds`,`isRead`,`msgIsClickToRead`,`timestamp`,`state`,`expand`,`resetMsgCount`,`relatedId`,`background`,`unlockStatus`,`unlockStone`,`capsuleMsg`,`notifyContent`,`notifyJumpUrl`,`hasIntimacy`,`chatModel`,`pushType`,`pushText`,`pushMode`,`hasExperience`,`comparedContent`,`tips`,`dynamicId`,`xinYuContent`,`type`,`status`,`errorType`,`calculateScore`,`addXinyuTip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChatNote value) {
        // Nullable object fields such as id and the string columns are checked and bound as NULL
        // when absent. Primitive fields are bound directly, so their columns always get a number.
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
        if (value.getRole() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRole());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToUserId());
        }
        if (value.getBelongUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBelongUserId());
        }
        // chatMsgType is a primitive int, so this column is never written as NULL.
        // deleteChatRecordByMsgType later compares it as an integer.
        stmt.bindLong(7, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImgUrl());
        }
        if (value.getMaskImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaskImgUrl());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVoiceUrl());
        }
        stmt.bindLong(12, value.getSeconds());
        // Booleans are stored as integers: true becomes 1 and false becomes 0. getUnReadNum's
        // isRead = 0 filter and the converter's != 0 test both rely on this encoding.
        stmt.bindLong(13, value.isRead() ? 1 : 0);
        stmt.bindLong(14, value.getMsgIsClickToRead());
        // timestamp is the only sort key used by the ORDER BY clauses in this class. Notes with
        // equal timestamps therefore come back in an order SQLite does not define.
        stmt.bindLong(15, value.getTimestamp());
        stmt.bindLong(16, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpand());
        }
        stmt.bindLong(18, value.getResetMsgCount());
        if (value.getRelatedId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelatedId());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBackground());
        }
        // unlockStatus is the column both lock-image queries filter on with the literal 3.
        stmt.bindLong(21, value.getUnlockStatus());
        stmt.bindLong(22, value.getUnlockStone());
        stmt.bindLong(23, value.getCapsuleMsg());
        if (value.getNotifyContent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotifyContent());
        }
        if (value.getNotifyJumpUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNotifyJumpUrl());
        }
        stmt.bindLong(26, value.getHasIntimacy());
        stmt.bindLong(27, value.getChatModel());
        // pushType is later rewritten in bulk by updateAllRolePushType and used as the delete key
        // of deleteAllRolePushType.
        stmt.bindLong(28, value.getPushType());
        if (value.getPushText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPushText());
        }
        stmt.bindLong(30, value.getPushMode());
        stmt.bindLong(31, value.getHasExperience());
        if (value.getComparedContent() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getComparedContent());
        }
        if (value.getTips() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTips());
        }
        if (value.getDynamicId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDynamicId());
        }
        if (value.getXinYuContent() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getXinYuContent());
        }
        stmt.bindLong(36, value.getType());
        stmt.bindLong(37, value.getStatus());
        stmt.bindLong(38, value.getErrorType());
        stmt.bindLong(39, value.getCalculateScore());
        // Position 40 is the insert's last placeholder. The update adapter repeats these forty
        // bindings and adds a 41st for its WHERE clause.
        stmt.bindLong(40, value.getAddXinyuTip());
      }
    };
    // Finds the row by id alone, then rewrites all 40 columns, including id itself with the same
    // value.
    this.__updateAdapterOfChatNote = new EntityDeletionOrUpdateAdapter<ChatNote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. The exception reaches the
        // caller's finally block before setTransactionSuccessful runs, so the transaction rolls
        // back.
        return "UPDATE OR ABORT `chatnote` SET `id` = ?,`chatMsgId` = ?,`role` = ?,`fromUserId` = ?,`toUserId` = ?,`belongUserId` = ?,`chatMsgType` = ?,`content` = ?,`imgUrl` = ?,`maskImgUrl` = ?,`voiceUrl` = ?,`seconds` = ?,`isRead` = ?,`msgIsClickToRead` = ?,`timestamp` = ?,`state` = ?,`expand` = ?,`resetMsgCount` = ?,`relatedId` = ?,`background` = ?,`unlockStatus` = ?,`unlockStone` = ?,`capsuleMsg` = ?,`notifyContent` = ?,`notifyJumpUrl` = ?,`hasIntimacy` = ?,`chatModel` = ?,`pushType` = ?,`pushText` = ?,`pushMode` = ?,`hasExperience` = ?,`comparedContent` = ?,`tips` = ?,`dynamicId` = ?,`xinYuContent` = ?,`type` = ?,`status` = ?,`errorType` = ?,`calculateScore` = ?,`addXinyuTip` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChatNote value) {
        // The same forty bindings as the insert adapter, in the same order. Any column change must
        // be made in both adapters and in both SQL strings.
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
        if (value.getRole() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRole());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToUserId());
        }
        if (value.getBelongUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBelongUserId());
        }
        stmt.bindLong(7, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImgUrl());
        }
        if (value.getMaskImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaskImgUrl());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVoiceUrl());
        }
        stmt.bindLong(12, value.getSeconds());
        stmt.bindLong(13, value.isRead() ? 1 : 0);
        stmt.bindLong(14, value.getMsgIsClickToRead());
        stmt.bindLong(15, value.getTimestamp());
        stmt.bindLong(16, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpand());
        }
        stmt.bindLong(18, value.getResetMsgCount());
        if (value.getRelatedId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelatedId());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBackground());
        }
        stmt.bindLong(21, value.getUnlockStatus());
        stmt.bindLong(22, value.getUnlockStone());
        stmt.bindLong(23, value.getCapsuleMsg());
        if (value.getNotifyContent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotifyContent());
        }
        if (value.getNotifyJumpUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNotifyJumpUrl());
        }
        stmt.bindLong(26, value.getHasIntimacy());
        stmt.bindLong(27, value.getChatModel());
        stmt.bindLong(28, value.getPushType());
        if (value.getPushText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPushText());
        }
        stmt.bindLong(30, value.getPushMode());
        stmt.bindLong(31, value.getHasExperience());
        if (value.getComparedContent() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getComparedContent());
        }
        if (value.getTips() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTips());
        }
        if (value.getDynamicId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDynamicId());
        }
        if (value.getXinYuContent() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getXinYuContent());
        }
        stmt.bindLong(36, value.getType());
        stmt.bindLong(37, value.getStatus());
        stmt.bindLong(38, value.getErrorType());
        stmt.bindLong(39, value.getCalculateScore());
        stmt.bindLong(40, value.getAddXinyuTip());
        // Placeholder 41 is the WHERE id = ? key. A note with a null id binds NULL there, which
        // never matches, so handle reports 0 changed rows.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // isRead goes to placeholder 1 as 1 or 0, followed by the three key columns in the order
        // sender, receiver, message id.
        final String _query = "UPDATE chatnote SET isRead = ? WHERE fromUserId = ? AND toUserId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsClickToRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new value 1 is written into the SQL, so only the three key columns are bound.
        final String _query = "UPDATE chatnote SET msgIsClickToRead = 1 WHERE fromUserId = ? AND toUserId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by sender, receiver and message id alone. A matching row is deleted whoever owns
        // it.
        final String _query = "DELETE FROM chatnote WHERE fromUserId = ? AND toUserId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllChatRecordByRole = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The owner comes first and the role second. The method binds in this order although its
        // own parameters list role first.
        final String _query = "DELETE FROM chatnote WHERE belongUserId = ? AND role = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllChatRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The only filter is the owner, so every role's history for that owner goes at once.
        final String _query = "DELETE FROM chatnote WHERE belongUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatRecordByMsgType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row is removed only when owner, role, message id and integer type all agree.
        final String _query = "DELETE FROM chatnote WHERE belongUserId = ? AND role = ? AND chatMsgId = ? AND chatMsgType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new value is placeholder 1 and the four key columns follow. The method binds
        // timestamp first even though it is the method's last parameter.
        final String _query = "UPDATE chatnote SET timestamp = ? WHERE fromUserId = ? AND toUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches every note of one owner and role, not a single message.
        final String _query = "UPDATE chatnote SET isRead = ? WHERE belongUserId = ? AND role = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePushType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes a single message of the owner and role. A null role or message id matches no
        // row.
        final String _query = "UPDATE chatnote SET pushType = ? WHERE belongUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRolePushType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose pushType is already 1 keep it. For example, with the new value 5, an owner's
        // rows holding 0, 1 and 2 end up as 5, 1 and 5.
        final String _query = "UPDATE chatnote SET pushType = ? WHERE belongUserId = ? AND pushType <> 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRolePushType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by pushType within the owner, in all roles.
        final String _query = "DELETE FROM chatnote WHERE belongUserId = ? AND pushType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatModel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets chatModel for one message, matched through the owner rather than through sender and
        // receiver.
        final String _query = "UPDATE chatnote SET chatModel = ? WHERE belongUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetComparedContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // comparedContent is placeholder 1. If a null reaches it, it is bound as NULL and clears
        // the column.
        final String _query = "UPDATE chatnote SET comparedContent = ? WHERE belongUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMeImageUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets imgUrl for one message matched by owner, role and message id.
        // updateDynamicItemStatusAndImage instead matches on sender and receiver.
        final String _query = "UPDATE chatnote SET imgUrl = ? WHERE belongUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement and the next three match role, message id, sender and receiver, but never
        // belongUserId.
        final String _query = "UPDATE chatnote SET state = ? WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDynamicItemStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chatnote SET status = ? WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDynamicItemStatusAndImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // status and imgUrl change in one statement, so a reader never sees one of them updated
        // without the other.
        final String _query = "UPDATE chatnote SET status = ?, imgUrl = ? WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateXinYuContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chatnote SET xinYuContent = ? WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCalculateScore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chatnote SET calculateScore = ? WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIntimacyState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both the filter and the new value are literals. Only rows holding exactly 1 are counted
        // and changed.
        final String _query = "UPDATE chatnote SET hasIntimacy = 0 WHERE belongUserId = ? AND hasIntimacy = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsAddXinyuTip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets addXinyuTip for one message of the owner and role.
        final String _query = "UPDATE chatnote SET addXinyuTip = ? WHERE belongUserId = ? AND role = ? AND chatMsgId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one note; a row with the same id is replaced.
   */
  @Override
  public void insert(final ChatNote chatNote) {
    // Room's check that this blocking write is not issued from inside a suspending,
    // coroutine-based transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatNote_replace.insert(chatNote);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all notes in one transaction; rows with the same id are replaced.
   */
  @Override
  public void insertAll(final List<ChatNote> chatNoteList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its one compiled statement once per list element. An empty list writes
      // nothing. A failure on any element also undoes the rows written before it.
      __insertionAdapterOfChatNote_replace.insert(chatNoteList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ChatNote chatNote) {
    __db.assertNotSuspendingTransaction();
    // The running count starts at 0 and is returned only after the transaction is marked
    // successful.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle adds 1 when a row with the note's id exists and 0 otherwise.
      _total += __updateAdapterOfChatNote.handle(chatNote);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<ChatNote> chatNoteList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-note counts, so the result ranges from 0 to the list size.
      _total += __updateAdapterOfChatNote.handleMultiple(chatNoteList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChatNote getAIChatNote(final String role, final String chatMsgId, final String fromUserId, final String toUserId) {
    // The same four-column match as getChatNodeByMsgIdAndRole with the parameters in another
    // order. LIMIT 1 has no ORDER BY, so SQLite decides which of several duplicates is returned.
    final String _sql = "SELECT * FROM chatnote WHERE role = ? AND chatMsgId = ? AND fromUserId = ? AND toUserId = ? LIMIT 1";
    // acquire takes a pooled query with room for four arguments. The release in the finally block
    // returns it to the pool, so it must not be touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null role is bound as NULL. Since role = NULL is never true, the lookup then yields null.
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    _argIndex = 2;
    if (chatMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 3;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    _argIndex = 4;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query with no cancellation signal. The false flag asks it not to copy
    // the cursor into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChatNote _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query is released, and both steps run even when conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> getChatNodeListByRole(final String role, final long limit, final String belongUserId) {
    // The inner SELECT keeps the newest rows and the outer SELECT re-sorts them oldest first. For
    // example, timestamps 10, 20, 30 and 40 with limit 2 give 40, 30 inside and 30, 40 as the
    // result.
    final String _sql = "SELECT * FROM (SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // limit is bound as a long. SQLite treats a negative LIMIT as no bound, so a negative value
    // returns all of the role's notes, oldest first.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized from getCount, which makes the cursor count its rows before the loop
      // starts.
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatNote getChatNodeByMsgId(final String fromUserId, final String toUserId, final String chatMsgId) {
    // No role or owner filter. This triple is the key also used by updateIsRead,
    // updateMsgIsClickToRead and deleteChatRecord.
    final String _sql = "SELECT * FROM chatnote WHERE fromUserId = ? AND toUserId = ? AND chatMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    _argIndex = 2;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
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
  public ChatNote getChatNodeByMsgIdAndRole(final String role, final String fromUserId, final String toUserId, final String chatMsgId) {
    // Adds role to the triple lookup, so notes from different roles that share the triple are told
    // apart.
    final String _sql = "SELECT * FROM chatnote WHERE role = ? AND fromUserId = ? AND toUserId = ? AND chatMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    _argIndex = 2;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    _argIndex = 3;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    _argIndex = 4;
    if (chatMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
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
  public Integer updateIsRead(final String fromUserId, final String toUserId, final String chatMsgId, final boolean isRead) {
    // Returns a boxed count from executeUpdateDelete. This method never returns null, even though
    // the interface type allows it.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. Its release sits in the outer finally block, which
    // also runs when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isRead ? 1 : 0);
    _argIndex = 2;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 3;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which is 0 when the triple
        // matches nothing.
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

  @Override
  public Integer updateMsgIsClickToRead(final String fromUserId, final String toUserId, final String chatMsgId) {
    __db.assertNotSuspendingTransaction();
    // Only the three key columns are bound. The value 1 is fixed by the SQL, so this call cannot
    // reset the flag.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsClickToRead.acquire();
    int _argIndex = 1;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 2;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdateMsgIsClickToRead.release(_stmt);
    }
  }

  @Override
  public void deleteChatRecord(final String fromUserId, final String toUserId, final String chatMsgId) {
    // The delete returns nothing, so callers cannot learn whether a row existed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatRecord.acquire();
    int _argIndex = 1;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 2;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfDeleteChatRecord.release(_stmt);
    }
  }

  @Override
  public void clearAllChatRecordByRole(final String role, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllChatRecordByRole.acquire();
    int _argIndex = 1;
    // The owner is bound at index 1 to follow the SQL, not the Kotlin parameter order. A null
    // owner from a Java caller deletes nothing.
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
      __preparedStmtOfClearAllChatRecordByRole.release(_stmt);
    }
  }

  @Override
  public void clearAllChatRecord(final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // Deletes every row of the owner in one statement inside the transaction, so a failure leaves
    // all rows in place.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllChatRecord.acquire();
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
      __preparedStmtOfClearAllChatRecord.release(_stmt);
    }
  }

  @Override
  public List<ChatNote> getChatNodeListByRelatedId(final String relatedId, final String belongUserId) {
    // Results are oldest first, unlike the newest-first pages further down.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND relatedId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    // A null relatedId is bound as NULL and returns an empty list, not the rows whose relatedId is
    // NULL.
    if (relatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relatedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnReadNum(final String role, final String belongUserId) {
    // COUNT(*) yields exactly one row even when nothing matches.
    final String _sql = "SELECT COUNT(*) FROM chatnote WHERE belongUserId = ? AND role = ? AND isRead = 0";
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
      final int _result;
      // With no unread rows, getInt(0) already gives 0. The fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteChatRecordByMsgType(final String role, final String chatMsgId, final int chatMsgType, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // Like the other shared statements, this one is reused on each call, so concurrent callers
    // wait on the shared statement's handoff.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatRecordByMsgType.acquire();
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
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 4;
    // chatMsgType is bound last as an integer and compared numerically.
    _stmt.bindLong(_argIndex, chatMsgType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteChatRecordByMsgType.release(_stmt);
    }
  }

  @Override
  public void updateTimestamp(final String fromUserId, final String toUserId, final String role, final String chatMsgId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    int _argIndex = 1;
    // The new timestamp is bound at index 1 because the SQL's SET clause comes before the WHERE
    // keys.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 3;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    _argIndex = 4;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 5;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  @Override
  public int updateMsgIsRead(final String role, final boolean isRead, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsRead.acquire();
    int _argIndex = 1;
    // The flag is encoded as 1 or 0 and applies to all of the role's notes for this owner.
    _stmt.bindLong(_argIndex, isRead ? 1 : 0);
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
        // The count returned is the number of the owner's notes in that role, whether or not their
        // flag already had the new value.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgIsRead.release(_stmt);
    }
  }

  @Override
  public List<ChatNote> getMsgCenterList(final String role, final String fromUserId, final long offset, final long limit, final String belongUserId) {
    // Returns one page, newest first, from a single sender within the owner and role.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? AND fromUserId = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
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
    _argIndex = 3;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    _argIndex = 4;
    // limit takes index 4 and offset index 5, the reverse of the signature order. With offset 20
    // and limit 10 the method returns that sender's 21st to 30th newest notes.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> findAllUnreadMsgFromMsgCenter(final String role, final String fromUserId, final boolean isRead, final String belongUserId) {
    // Despite the method's name, the isRead argument picks the side: false returns rows stored as
    // 0, true those stored as 1.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? AND fromUserId = ? AND isRead = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    _argIndex = 4;
    // The boolean becomes 1 or 0 to match the stored encoding of isRead.
    _statement.bindLong(_argIndex, isRead ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> findAllLockImageNoteList(final String role, final String fromUserId, final String belongUserId) {
    // The literal 3 is fixed in the SQL. Only owner, role and sender are bound.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? AND fromUserId = ? AND unlockStatus = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> findAllLockImageNoteListNew(final String belongUserId) {
    // Uses the same literal filter as findAllLockImageNoteList with no role or sender restriction.
    // There is no ORDER BY, so row order is left to SQLite.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND unlockStatus = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> findChatTurnsContext(final String role, final int limit, final int offset, final String belongUserId) {
    // A newest-first page of all senders for the role, with limit and offset taken as ints.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    // Offset is applied after sorting, so with limit 5 and offset 5 the method returns the 6th to
    // 10th newest notes.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNote> getRoleChatTurnList(final String role, final long limit, final String belongUserId) {
    // The Kotlin SQL names :belongUserId twice, so the generated SQL has four placeholders and the
    // owner id is bound at both index 1 and index 3.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? AND fromUserId = ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    // Binding the owner again as fromUserId limits the list to messages the owner sent.
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    // The newest limit of those messages are returned, newest first.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNote> _result = new ArrayList<ChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePushType(final String role, final String chatMsgId, final int pushType, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushType.acquire();
    int _argIndex = 1;
    // pushType goes first, then owner, role and message id, in the order the SQL uses them.
    _stmt.bindLong(_argIndex, pushType);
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
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdatePushType.release(_stmt);
    }
  }

  @Override
  public void updateAllRolePushType(final int pushType, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRolePushType.acquire();
    int _argIndex = 1;
    // The new value is bound first. The exclusion of rows already holding 1 is fixed in the SQL
    // and needs no argument.
    _stmt.bindLong(_argIndex, pushType);
    _argIndex = 2;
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
      __preparedStmtOfUpdateAllRolePushType.release(_stmt);
    }
  }

  @Override
  public void deleteAllRolePushType(final int pushType, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRolePushType.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    // pushType is the second placeholder here, after the owner, the reverse of
    // updateAllRolePushType.
    _stmt.bindLong(_argIndex, pushType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRolePushType.release(_stmt);
    }
  }

  @Override
  public void updateChatModel(final String role, final String chatMsgId, final int chatModel, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatModel.acquire();
    int _argIndex = 1;
    // chatModel is written for one message. If no row matches, nothing happens and no error is
    // raised.
    _stmt.bindLong(_argIndex, chatModel);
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
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdateChatModel.release(_stmt);
    }
  }

  @Override
  public String getComparedContent(final String role, final String chatMsgId, final String belongUserId) {
    // Selects only the comparedContent column, so the cursor is read at index 0 without the entity
    // converter.
    final String _sql = "SELECT comparedContent FROM chatnote WHERE belongUserId = ? AND role = ? AND chatMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (chatMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row matches and when the stored value is NULL, so callers cannot
      // tell the two apart.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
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
  public void setComparedContent(final String role, final String chatMsgId, final String comparedContent, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetComparedContent.acquire();
    int _argIndex = 1;
    // A null comparedContent from a Java caller is bound as NULL and clears the stored text.
    if (comparedContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, comparedContent);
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
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfSetComparedContent.release(_stmt);
    }
  }

  @Override
  public void updateMeImageUrl(final String role, final String chatMsgId, final String imgUrl, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMeImageUrl.acquire();
    int _argIndex = 1;
    // The new URL is placeholder 1 and is matched through the owner rather than through sender and
    // receiver.
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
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
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdateMeImageUrl.release(_stmt);
    }
  }

  @Override
  public void updateMsgState(final String role, final String chatMsgId, final int state, final String fromUserId, final String toUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgState.acquire();
    int _argIndex = 1;
    // state is bound as an integer, ahead of the four key columns.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 4;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 5;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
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
      __preparedStmtOfUpdateMsgState.release(_stmt);
    }
  }

  @Override
  public void updateDynamicItemStatus(final String role, final String chatMsgId, final String fromUserId, final String toUserId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDynamicItemStatus.acquire();
    int _argIndex = 1;
    // Only status changes here. updateDynamicItemStatusAndImage below also sets imgUrl in the same
    // statement.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 4;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 5;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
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
      __preparedStmtOfUpdateDynamicItemStatus.release(_stmt);
    }
  }

  @Override
  public void updateDynamicItemStatusAndImage(final String role, final String chatMsgId, final String fromUserId, final String toUserId, final int status, final String imgUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDynamicItemStatusAndImage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // imgUrl is bound second, after status, because the SET clause lists status first.
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 3;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 5;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 6;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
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
      __preparedStmtOfUpdateDynamicItemStatusAndImage.release(_stmt);
    }
  }

  @Override
  public void updateXinYuContent(final String role, final String chatMsgId, final String fromUserId, final String toUserId, final String xinYuContent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateXinYuContent.acquire();
    int _argIndex = 1;
    // xinYuContent is nullable and is bound as NULL when absent, which clears the column for the
    // matched row.
    if (xinYuContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xinYuContent);
    }
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 4;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 5;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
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
      __preparedStmtOfUpdateXinYuContent.release(_stmt);
    }
  }

  @Override
  public void updateCalculateScore(final String role, final String chatMsgId, final String fromUserId, final String toUserId, final int calculateScore) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalculateScore.acquire();
    int _argIndex = 1;
    // The score is bound as an integer. It does not check the owner, only the role, message and
    // both users.
    _stmt.bindLong(_argIndex, calculateScore);
    _argIndex = 2;
    if (role == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, role);
    }
    _argIndex = 3;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
    }
    _argIndex = 4;
    if (fromUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUserId);
    }
    _argIndex = 5;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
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
      __preparedStmtOfUpdateCalculateScore.release(_stmt);
    }
  }

  @Override
  public int updateIntimacyState(final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIntimacyState.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns how many of the owner's rows went from 1 to 0. A second call right after returns
        // 0.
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

  @Override
  public ChatNote getLastMyMsg(final String role, final String belongUserId) {
    // The same filter as getRoleChatTurnList with LIMIT 1: the owner's newest message in the role.
    final String _sql = "SELECT * FROM chatnote WHERE belongUserId = ? AND role = ? AND fromUserId = ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // The owner id is bound again as fromUserId, so replies from the other side are never
    // returned.
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(_cursor);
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
  public void updateIsAddXinyuTip(final String role, final String chatMsgId, final int addXinyuTip, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsAddXinyuTip.acquire();
    int _argIndex = 1;
    // addXinyuTip is bound first, then owner, role and message id.
    _stmt.bindLong(_argIndex, addXinyuTip);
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
    _argIndex = 4;
    if (chatMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMsgId);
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
      __preparedStmtOfUpdateIsAddXinyuTip.release(_stmt);
    }
  }

  /**
   * Builds one ChatNote from the current cursor row. Columns missing from the projection keep the
   * default value of the entity.
   */
  @NonNull
  private ChatNote __entityCursorConverter_comIxbeviaCosloveManagerDbBeanChatNote(@NonNull final Cursor _cursor) {
    // Starts from ChatNote's no-argument constructor and fills fields through setters, one column
    // at a time.
    final ChatNote _entity = new ChatNote();
    // getColumnIndex returns -1 for a missing column. SELECT * supplies every column, so these
    // checks only matter for a narrower projection.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // Nullable columns are checked with isNull first, so a NULL id becomes null instead of 0.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndex(_cursor, "chatMsgId");
    if (_cursorIndexOfChatMsgId != -1) {
      final String _tmpChatMsgId;
      if (_cursor.isNull(_cursorIndexOfChatMsgId)) {
        _tmpChatMsgId = null;
      } else {
        _tmpChatMsgId = _cursor.getString(_cursorIndexOfChatMsgId);
      }
      _entity.setChatMsgId(_tmpChatMsgId);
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
    final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndex(_cursor, "fromUserId");
    if (_cursorIndexOfFromUserId != -1) {
      final String _tmpFromUserId;
      if (_cursor.isNull(_cursorIndexOfFromUserId)) {
        _tmpFromUserId = null;
      } else {
        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
      }
      _entity.setFromUserId(_tmpFromUserId);
    }
    final int _cursorIndexOfToUserId = CursorUtil.getColumnIndex(_cursor, "toUserId");
    if (_cursorIndexOfToUserId != -1) {
      final String _tmpToUserId;
      if (_cursor.isNull(_cursorIndexOfToUserId)) {
        _tmpToUserId = null;
      } else {
        _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
      }
      _entity.setToUserId(_tmpToUserId);
    }
    final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndex(_cursor, "belongUserId");
    if (_cursorIndexOfBelongUserId != -1) {
      final String _tmpBelongUserId;
      if (_cursor.isNull(_cursorIndexOfBelongUserId)) {
        _tmpBelongUserId = null;
      } else {
        _tmpBelongUserId = _cursor.getString(_cursorIndexOfBelongUserId);
      }
      _entity.setBelongUserId(_tmpBelongUserId);
    }
    final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndex(_cursor, "chatMsgType");
    if (_cursorIndexOfChatMsgType != -1) {
      final int _tmpChatMsgType;
      // Primitive columns are read without an isNull check, straight into the int field.
      _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
      _entity.setChatMsgType(_tmpChatMsgType);
    }
    final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      if (_cursor.isNull(_cursorIndexOfContent)) {
        _tmpContent = null;
      } else {
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
      }
      _entity.setContent(_tmpContent);
    }
    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndex(_cursor, "imgUrl");
    if (_cursorIndexOfImgUrl != -1) {
      final String _tmpImgUrl;
      if (_cursor.isNull(_cursorIndexOfImgUrl)) {
        _tmpImgUrl = null;
      } else {
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
      }
      _entity.setImgUrl(_tmpImgUrl);
    }
    final int _cursorIndexOfMaskImgUrl = CursorUtil.getColumnIndex(_cursor, "maskImgUrl");
    if (_cursorIndexOfMaskImgUrl != -1) {
      final String _tmpMaskImgUrl;
      if (_cursor.isNull(_cursorIndexOfMaskImgUrl)) {
        _tmpMaskImgUrl = null;
      } else {
        _tmpMaskImgUrl = _cursor.getString(_cursorIndexOfMaskImgUrl);
      }
      _entity.setMaskImgUrl(_tmpMaskImgUrl);
    }
    final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndex(_cursor, "voiceUrl");
    if (_cursorIndexOfVoiceUrl != -1) {
      final String _tmpVoiceUrl;
      if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
        _tmpVoiceUrl = null;
      } else {
        _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
      }
      _entity.setVoiceUrl(_tmpVoiceUrl);
    }
    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndex(_cursor, "seconds");
    if (_cursorIndexOfSeconds != -1) {
      final int _tmpSeconds;
      _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
      _entity.setSeconds(_tmpSeconds);
    }
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndex(_cursor, "isRead");
    if (_cursorIndexOfIsRead != -1) {
      final boolean _tmpIsRead;
      // Any nonzero stored value reads as true, so a stored 2 also counts as read here, although
      // getUnReadNum only counts exact zeros as unread.
      _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
      _entity.setRead(_tmpIsRead);
    }
    final int _cursorIndexOfMsgIsClickToRead = CursorUtil.getColumnIndex(_cursor, "msgIsClickToRead");
    if (_cursorIndexOfMsgIsClickToRead != -1) {
      final int _tmpMsgIsClickToRead;
      _tmpMsgIsClickToRead = _cursor.getInt(_cursorIndexOfMsgIsClickToRead);
      _entity.setMsgIsClickToRead(_tmpMsgIsClickToRead);
    }
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      // timestamp is read as a long to match how it was bound.
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
    if (_cursorIndexOfState != -1) {
      final int _tmpState;
      _tmpState = _cursor.getInt(_cursorIndexOfState);
      _entity.setState(_tmpState);
    }
    final int _cursorIndexOfExpand = CursorUtil.getColumnIndex(_cursor, "expand");
    if (_cursorIndexOfExpand != -1) {
      final String _tmpExpand;
      if (_cursor.isNull(_cursorIndexOfExpand)) {
        _tmpExpand = null;
      } else {
        _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
      }
      _entity.setExpand(_tmpExpand);
    }
    final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndex(_cursor, "resetMsgCount");
    if (_cursorIndexOfResetMsgCount != -1) {
      final int _tmpResetMsgCount;
      _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
      _entity.setResetMsgCount(_tmpResetMsgCount);
    }
    final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndex(_cursor, "relatedId");
    if (_cursorIndexOfRelatedId != -1) {
      final String _tmpRelatedId;
      if (_cursor.isNull(_cursorIndexOfRelatedId)) {
        _tmpRelatedId = null;
      } else {
        _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
      }
      _entity.setRelatedId(_tmpRelatedId);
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
    final int _cursorIndexOfUnlockStatus = CursorUtil.getColumnIndex(_cursor, "unlockStatus");
    if (_cursorIndexOfUnlockStatus != -1) {
      final int _tmpUnlockStatus;
      _tmpUnlockStatus = _cursor.getInt(_cursorIndexOfUnlockStatus);
      _entity.setUnlockStatus(_tmpUnlockStatus);
    }
    final int _cursorIndexOfUnlockStone = CursorUtil.getColumnIndex(_cursor, "unlockStone");
    if (_cursorIndexOfUnlockStone != -1) {
      final int _tmpUnlockStone;
      _tmpUnlockStone = _cursor.getInt(_cursorIndexOfUnlockStone);
      _entity.setUnlockStone(_tmpUnlockStone);
    }
    final int _cursorIndexOfCapsuleMsg = CursorUtil.getColumnIndex(_cursor, "capsuleMsg");
    if (_cursorIndexOfCapsuleMsg != -1) {
      final int _tmpCapsuleMsg;
      _tmpCapsuleMsg = _cursor.getInt(_cursorIndexOfCapsuleMsg);
      _entity.setCapsuleMsg(_tmpCapsuleMsg);
    }
    final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndex(_cursor, "notifyContent");
    if (_cursorIndexOfNotifyContent != -1) {
      final String _tmpNotifyContent;
      if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
        _tmpNotifyContent = null;
      } else {
        _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
      }
      _entity.setNotifyContent(_tmpNotifyContent);
    }
    final int _cursorIndexOfNotifyJumpUrl = CursorUtil.getColumnIndex(_cursor, "notifyJumpUrl");
    if (_cursorIndexOfNotifyJumpUrl != -1) {
      final String _tmpNotifyJumpUrl;
      if (_cursor.isNull(_cursorIndexOfNotifyJumpUrl)) {
        _tmpNotifyJumpUrl = null;
      } else {
        _tmpNotifyJumpUrl = _cursor.getString(_cursorIndexOfNotifyJumpUrl);
      }
      _entity.setNotifyJumpUrl(_tmpNotifyJumpUrl);
    }
    final int _cursorIndexOfHasIntimacy = CursorUtil.getColumnIndex(_cursor, "hasIntimacy");
    if (_cursorIndexOfHasIntimacy != -1) {
      final int _tmpHasIntimacy;
      _tmpHasIntimacy = _cursor.getInt(_cursorIndexOfHasIntimacy);
      _entity.setHasIntimacy(_tmpHasIntimacy);
    }
    final int _cursorIndexOfChatModel = CursorUtil.getColumnIndex(_cursor, "chatModel");
    if (_cursorIndexOfChatModel != -1) {
      final int _tmpChatModel;
      _tmpChatModel = _cursor.getInt(_cursorIndexOfChatModel);
      _entity.setChatModel(_tmpChatModel);
    }
    final int _cursorIndexOfPushType = CursorUtil.getColumnIndex(_cursor, "pushType");
    if (_cursorIndexOfPushType != -1) {
      final int _tmpPushType;
      _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
      _entity.setPushType(_tmpPushType);
    }
    final int _cursorIndexOfPushText = CursorUtil.getColumnIndex(_cursor, "pushText");
    if (_cursorIndexOfPushText != -1) {
      final String _tmpPushText;
      if (_cursor.isNull(_cursorIndexOfPushText)) {
        _tmpPushText = null;
      } else {
        _tmpPushText = _cursor.getString(_cursorIndexOfPushText);
      }
      _entity.setPushText(_tmpPushText);
    }
    final int _cursorIndexOfPushMode = CursorUtil.getColumnIndex(_cursor, "pushMode");
    if (_cursorIndexOfPushMode != -1) {
      final int _tmpPushMode;
      _tmpPushMode = _cursor.getInt(_cursorIndexOfPushMode);
      _entity.setPushMode(_tmpPushMode);
    }
    final int _cursorIndexOfHasExperience = CursorUtil.getColumnIndex(_cursor, "hasExperience");
    if (_cursorIndexOfHasExperience != -1) {
      final int _tmpHasExperience;
      _tmpHasExperience = _cursor.getInt(_cursorIndexOfHasExperience);
      _entity.setHasExperience(_tmpHasExperience);
    }
    final int _cursorIndexOfComparedContent = CursorUtil.getColumnIndex(_cursor, "comparedContent");
    if (_cursorIndexOfComparedContent != -1) {
      final String _tmpComparedContent;
      if (_cursor.isNull(_cursorIndexOfComparedContent)) {
        _tmpComparedContent = null;
      } else {
        _tmpComparedContent = _cursor.getString(_cursorIndexOfComparedContent);
      }
      _entity.setComparedContent(_tmpComparedContent);
    }
    final int _cursorIndexOfTips = CursorUtil.getColumnIndex(_cursor, "tips");
    if (_cursorIndexOfTips != -1) {
      final String _tmpTips;
      if (_cursor.isNull(_cursorIndexOfTips)) {
        _tmpTips = null;
      } else {
        _tmpTips = _cursor.getString(_cursorIndexOfTips);
      }
      _entity.setTips(_tmpTips);
    }
    final int _cursorIndexOfDynamicId = CursorUtil.getColumnIndex(_cursor, "dynamicId");
    if (_cursorIndexOfDynamicId != -1) {
      final String _tmpDynamicId;
      if (_cursor.isNull(_cursorIndexOfDynamicId)) {
        _tmpDynamicId = null;
      } else {
        _tmpDynamicId = _cursor.getString(_cursorIndexOfDynamicId);
      }
      _entity.setDynamicId(_tmpDynamicId);
    }
    final int _cursorIndexOfXinYuContent = CursorUtil.getColumnIndex(_cursor, "xinYuContent");
    if (_cursorIndexOfXinYuContent != -1) {
      final String _tmpXinYuContent;
      if (_cursor.isNull(_cursorIndexOfXinYuContent)) {
        _tmpXinYuContent = null;
      } else {
        _tmpXinYuContent = _cursor.getString(_cursorIndexOfXinYuContent);
      }
      _entity.setXinYuContent(_tmpXinYuContent);
    }
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = _cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    if (_cursorIndexOfStatus != -1) {
      final int _tmpStatus;
      _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
      _entity.setStatus(_tmpStatus);
    }
    final int _cursorIndexOfErrorType = CursorUtil.getColumnIndex(_cursor, "errorType");
    if (_cursorIndexOfErrorType != -1) {
      final int _tmpErrorType;
      _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
      _entity.setErrorType(_tmpErrorType);
    }
    final int _cursorIndexOfCalculateScore = CursorUtil.getColumnIndex(_cursor, "calculateScore");
    if (_cursorIndexOfCalculateScore != -1) {
      final int _tmpCalculateScore;
      _tmpCalculateScore = _cursor.getInt(_cursorIndexOfCalculateScore);
      _entity.setCalculateScore(_tmpCalculateScore);
    }
    final int _cursorIndexOfAddXinyuTip = CursorUtil.getColumnIndex(_cursor, "addXinyuTip");
    if (_cursorIndexOfAddXinyuTip != -1) {
      final int _tmpAddXinyuTip;
      _tmpAddXinyuTip = _cursor.getInt(_cursorIndexOfAddXinyuTip);
      _entity.setAddXinyuTip(_tmpAddXinyuTip);
    }
    // Returns the filled entity. Its field values come only from the columns present in the
    // cursor.
    return _entity;
  }

  // Room asks each DAO which type converters it needs. None are needed here, because every column
  // maps to a string, int, long, nullable Long or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
