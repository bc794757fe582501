/*
 * Persists chat messages, held as AIGroupNote objects, in the SQLite table ai_chat_group through
 * Room and reads them back. Writes take three paths. An insertion adapter and an update adapter
 * bind all thirty-six columns, the last nine flattened out of the nested QuoteInfo. Nine reusable
 * statements change or delete rows matched by belongUserId plus groupId and/or chatMsgId. Each
 * write runs in its own transaction on the shared database. Reads bind their filters, turn each
 * cursor row back into an AIGroupNote, and rebuild QuoteInfo only when some quote column holds a
 * value.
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

import com.ixbevia.coslove.manager.db.bean.AIGroupNote;
import com.ixbevia.coslove.manager.db.bean.QuoteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract queries of AIGroupDao with hand-bound SQL. The entity insert and update
 * address rows by the note's own values; every other statement and query here filters on
 * belongUserId, so one user's rows stay apart from another's. SQL comparisons with NULL are never
 * true, so passing a null belongUserId, or a null for any other key, to those methods matches no
 * rows. Updates and deletes then change nothing, and queries return an empty list, null or 0.
 */
public final class AIGroupDao_Impl extends AIGroupDao {
  /**
   * Database that every statement runs on; the same instance opens and ends the transactions
   * around each write, so all adapters and statements below are built against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AIGroupNote as one row with INSERT OR REPLACE. A new row that collides with an
   * existing one on a unique or primary key replaces it instead of raising an error; insert and
   * insertAll both go through this adapter.
   */
  private final EntityInsertionAdapter<AIGroupNote> __insertionAdapterOfAIGroupNote;

  /**
   * Rewrites every column of the row whose id equals the note's id; used only by update, which
   * reports how many rows it touched.
   */
  private final EntityDeletionOrUpdateAdapter<AIGroupNote> __updateAdapterOfAIGroupNote;

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL string tied to __db and reused across
   * calls; a method acquires it, binds every parameter, runs it and releases it so the next caller
   * can take it. This one sets the state of one message picked by user, group and message id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgStatus;

  /**
   * Sets the isRead value on every message of one group for one user at once, not on a single
   * message.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsRead;

  /**
   * Overwrites avatarUrl and nickname of the user's messages with a given chatMsgId, in every
   * group.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgAvatarNickname;

  /**
   * Overwrites voiceUrl of the user's messages with a given chatMsgId, in every group.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceUrl;

  /**
   * Sets the isStory value on every message of one group for one user.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStoryMsgTag;

  /**
   * Replaces content, voiceUrl, seconds and chatMsgType of one message picked by user, group and
   * message id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgWhenRewrite;

  /**
   * Deletes the row of one message picked by user, group and message id outright, whatever its
   * isDelete value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByMsgId;

  /**
   * Deletes every row of one group for one user.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMsgByGroupId;

  /**
   * Deletes every row belonging to one user across all groups.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMsg;

  /**
   * Builds the two entity adapters and the nine shared statements, all tied to the given database,
   * which must be the one the rest of this object's calls run against.
   */
  public AIGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIGroupNote = new EntityInsertionAdapter<AIGroupNote>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the thirty-six placeholders are positional: bind must fill index 1
        // with id, 2 with chatMsgId and so on up to 36 with quoteRole. Adding, removing or
        // reordering a column therefore means changing this string, both bind methods, the update
        // SQL and every cursor mapping together.
        return "INSERT OR REPLACE INTO `ai_chat_group` (`id`,`chatMsgId`,`fromUserId`,`toUserId`,`belongUserId`,`chatMsgType`,`content`,`imgUrl`,`voiceUrl`,`seconds`,`showVoiceText`,`isRead`,`timestamp`,`state`,`expand`,`resetMsgCount`,`groupId`,`avatarUrl`,`nickname`,`isDelete`,`hasQuote`,`aitInfoJson`,`aitMsgId`,`isStory`,`storyId`,`descTitle`,`description`,`quoteMsgId`,`quoteNickname`,`quoteType`,`quoteContent`,`quoteFileUrl`,`quoteFilePath`,`quoteSeconds`,`quoteIsRevoke`,`quoteRole`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AIGroupNote value) {
        // Every nullable reference field follows this pattern: a null value binds SQL NULL,
        // anything else binds its text or number. A null id goes in as NULL, and insertAndReturnId
        // then reports the rowid of the row that was stored.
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
        // Primitive fields such as chatMsgType, seconds, showVoiceText, timestamp and state have
        // no null case and are always written as integers, 0 included.
        stmt.bindLong(6, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVoiceUrl());
        }
        stmt.bindLong(10, value.getSeconds());
        stmt.bindLong(11, value.getShowVoiceText());
        // isRead is the only boolean column. True is stored as 1 and false as 0, and the readers
        // turn any non-zero value back into true, so a stored 5 would read as true and be written
        // back as 1 on the next save.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getTimestamp());
        stmt.bindLong(14, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpand());
        }
        stmt.bindLong(16, value.getResetMsgCount());
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNickname());
        }
        // isDelete is an int on the entity and is stored as given, not narrowed to 0 or 1.
        // getChatListByTime keeps only rows where it equals 0, so any other value hides the row
        // from that query but not from the other readers.
        stmt.bindLong(20, value.isDelete());
        stmt.bindLong(21, value.getHasQuote());
        if (value.getAitInfoJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAitInfoJson());
        }
        if (value.getAitMsgId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAitMsgId());
        }
        // isStory is likewise stored as the entity's int, while updateStoryMsgTag writes it from a
        // boolean as 1 or 0.
        stmt.bindLong(24, value.isStory());
        if (value.getStoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStoryId());
        }
        if (value.getDescTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDescription());
        }
        // QuoteInfo is an embedded object spread over columns 28 to 36. A present QuoteInfo always
        // binds its three int fields, quoteType, quoteSeconds and quoteIsRevoke, as numbers. Even
        // one whose strings are all null therefore reads back as a non-null QuoteInfo.
        final QuoteInfo _tmpQuoteInfo = value.getQuoteInfo();
        if (_tmpQuoteInfo != null) {
          if (_tmpQuoteInfo.getQuoteMsgId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpQuoteInfo.getQuoteMsgId());
          }
          if (_tmpQuoteInfo.getQuoteNickname() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpQuoteInfo.getQuoteNickname());
          }
          stmt.bindLong(30, _tmpQuoteInfo.getQuoteType());
          if (_tmpQuoteInfo.getQuoteContent() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpQuoteInfo.getQuoteContent());
          }
          if (_tmpQuoteInfo.getQuoteFileUrl() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpQuoteInfo.getQuoteFileUrl());
          }
          if (_tmpQuoteInfo.getQuoteFilePath() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpQuoteInfo.getQuoteFilePath());
          }
          stmt.bindLong(34, _tmpQuoteInfo.getQuoteSeconds());
          stmt.bindLong(35, _tmpQuoteInfo.getQuoteIsRevoke());
          if (_tmpQuoteInfo.getQuoteRole() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpQuoteInfo.getQuoteRole());
          }
        } else {
          // An absent QuoteInfo writes NULL into all nine quote columns, the numeric ones
          // included. That all-NULL pattern is exactly what the readers test for to give back a
          // null QuoteInfo, so this branch and the reader test must change together.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    // The update adapter binds the same thirty-six values as the insertion adapter, then the id
    // once more for the WHERE clause.
    this.__updateAdapterOfAIGroupNote = new EntityDeletionOrUpdateAdapter<AIGroupNote>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops this statement and backs out its change if it would break a
        // constraint, for example by clashing with another row's unique value. Because the row is
        // matched by id = ?, a note whose id is null matches nothing and the update counts 0 rows.
        return "UPDATE OR ABORT `ai_chat_group` SET `id` = ?,`chatMsgId` = ?,`fromUserId` = ?,`toUserId` = ?,`belongUserId` = ?,`chatMsgType` = ?,`content` = ?,`imgUrl` = ?,`voiceUrl` = ?,`seconds` = ?,`showVoiceText` = ?,`isRead` = ?,`timestamp` = ?,`state` = ?,`expand` = ?,`resetMsgCount` = ?,`groupId` = ?,`avatarUrl` = ?,`nickname` = ?,`isDelete` = ?,`hasQuote` = ?,`aitInfoJson` = ?,`aitMsgId` = ?,`isStory` = ?,`storyId` = ?,`descTitle` = ?,`description` = ?,`quoteMsgId` = ?,`quoteNickname` = ?,`quoteType` = ?,`quoteContent` = ?,`quoteFileUrl` = ?,`quoteFilePath` = ?,`quoteSeconds` = ?,`quoteIsRevoke` = ?,`quoteRole` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AIGroupNote value) {
        // Indices 1 to 36 must stay identical to the insertion adapter's bind, since both follow
        // the same column order.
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
        stmt.bindLong(6, value.getChatMsgType());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVoiceUrl());
        }
        stmt.bindLong(10, value.getSeconds());
        stmt.bindLong(11, value.getShowVoiceText());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getTimestamp());
        stmt.bindLong(14, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpand());
        }
        stmt.bindLong(16, value.getResetMsgCount());
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNickname());
        }
        stmt.bindLong(20, value.isDelete());
        stmt.bindLong(21, value.getHasQuote());
        if (value.getAitInfoJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAitInfoJson());
        }
        if (value.getAitMsgId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAitMsgId());
        }
        stmt.bindLong(24, value.isStory());
        if (value.getStoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStoryId());
        }
        if (value.getDescTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDescription());
        }
        final QuoteInfo _tmpQuoteInfo = value.getQuoteInfo();
        if (_tmpQuoteInfo != null) {
          if (_tmpQuoteInfo.getQuoteMsgId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpQuoteInfo.getQuoteMsgId());
          }
          if (_tmpQuoteInfo.getQuoteNickname() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpQuoteInfo.getQuoteNickname());
          }
          stmt.bindLong(30, _tmpQuoteInfo.getQuoteType());
          if (_tmpQuoteInfo.getQuoteContent() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpQuoteInfo.getQuoteContent());
          }
          if (_tmpQuoteInfo.getQuoteFileUrl() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpQuoteInfo.getQuoteFileUrl());
          }
          if (_tmpQuoteInfo.getQuoteFilePath() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpQuoteInfo.getQuoteFilePath());
          }
          stmt.bindLong(34, _tmpQuoteInfo.getQuoteSeconds());
          stmt.bindLong(35, _tmpQuoteInfo.getQuoteIsRevoke());
          if (_tmpQuoteInfo.getQuoteRole() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpQuoteInfo.getQuoteRole());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Index 37 is the WHERE id placeholder. It repeats the value at index 1, so the SET clause
        // writes the id back unchanged while the row is still found by it.
        if (value.getId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateMsgStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is state, belongUserId, groupId, chatMsgId. This differs from the
        // method's parameter order (groupId, msgId, state, belongUserId), and updateMsgStatus maps
        // one onto the other by index.
        final String _query = "UPDATE `ai_chat_group` SET `state` = ? WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgId` = ? )";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no chatMsgId condition, so this marks the whole group read or unread for the
        // user.
        final String _query = "UPDATE `ai_chat_group` SET `isRead` = ?  WHERE (`belongUserId` = ? AND `groupId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgAvatarNickname = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by chatMsgId and belongUserId only, with no groupId. A chatMsgId shared by rows
        // in several of the user's groups updates all of them.
        final String _query = "UPDATE `ai_chat_group` SET `avatarUrl` = ?,`nickname` = ?  WHERE (`belongUserId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same scope as the avatar statement: user plus chatMsgId, in any group.
        final String _query = "UPDATE `ai_chat_group` SET `voiceUrl` = ? WHERE (`belongUserId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoryMsgTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `ai_chat_group` SET `isStory` = ? WHERE (`belongUserId` = ? AND `groupId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgWhenRewrite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: the four new values first, then the three keys belongUserId, groupId
        // and chatMsgId in that order.
        final String _query = "UPDATE `ai_chat_group` SET `content` = ?,`voiceUrl` = ?,`seconds` = ?,`chatMsgType` = ? WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgId`=?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A physical delete: the row is gone afterwards, unlike a row that only has its isDelete
        // column set.
        final String _query = "DELETE FROM `ai_chat_group` WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgId` = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearMsgByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `ai_chat_group` WHERE (`belongUserId` = ? AND `groupId` = ? )";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `ai_chat_group` WHERE (`belongUserId` = ?)";
        return _query;
      }
    };
  }

  /**
   * Writes one note in its own transaction and returns the rowid of the stored row. The assert
   * first rejects a call made inside a suspending transaction, which this blocking form is not
   * meant to join. If the insert throws, setTransactionSuccessful is skipped, and endTransaction
   * in the finally rolls the write back, so the exception reaches the caller with nothing stored.
   */
  @Override
  public long insert(final AIGroupNote msg) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached; endTransaction in the
    // finally runs either way.
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, a note that collides with an existing row removes that row and
      // stores this one, and the id returned is that of the new row.
      long _result = __insertionAdapterOfAIGroupNote.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is stored or, if any insert
   * throws, none is. An empty list runs no insert and commits an empty transaction. Two items that
   * collide on a key follow INSERT OR REPLACE, so the one later in the list is the one that
   * remains.
   */
  @Override
  public void insertAll(final List<AIGroupNote> msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each item in turn, in list order.
      __insertionAdapterOfAIGroupNote.insert(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches msg's id and returns how many rows changed, boxed as
   * Integer. The result is 0 when no row has that id or when the id is null.
   */
  @Override
  public Integer update(final AIGroupNote msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total accumulates the count from handle; with a single entity it is just that one count,
      // for example 1 when the row was found.
      _total += __updateAdapterOfAIGroupNote.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the state column of one message and returns the number of matched rows. Binding follows
   * the SQL placeholder order, not the parameter order. With state 2, belongUserId "u", groupId
   * "g" and msgId "m", index 1 gets 2, index 2 gets "u", index 3 gets "g" and index 4 gets "m". A
   * null for any key binds NULL, which equals nothing, so the call returns 0 and changes no row.
   */
  @Override
  public Integer updateMsgStatus(final String groupId, final String msgId, final int state,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and must be given back. The outer finally
    // releases it even when execution throws, while the inner try/finally only ends the
    // transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    // Only the execution sits inside the transaction; parameters are bound beforehand. A failure
    // inside skips setTransactionSuccessful, so endTransaction rolls back and the exception
    // propagates after the statement is released.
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
      // Releasing in the finally keeps the shared statement available for the next call even after
      // an exception.
      __preparedStmtOfUpdateMsgStatus.release(_stmt);
    }
  }

  /**
   * Writes isRead as 1 or 0 on every message of the group for the user and returns the number of
   * rows matched. SQLite counts each row the WHERE clause selects, even one whose flag already had
   * the new value. The result is therefore the size of the group for that user, not the number of
   * messages whose flag actually changed.
   */
  @Override
  public Integer updateMsgIsRead(final String groupId, final boolean isRead,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsRead.acquire();
    int _argIndex = 1;
    // The boolean is converted to 1 or 0 by hand because the column is bound as an integer.
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the affected-row count as an int, which is boxed into the
        // Integer result.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgIsRead.release(_stmt);
    }
  }

  /**
   * Overwrites avatarUrl and nickname for the user's messages with this chatMsgId in all groups
   * and discards the affected-row count. A null avatarUrl or nickname is written as NULL, which
   * clears the stored value rather than leaving it as it was.
   */
  @Override
  public void updateMsgAvatarNickname(final String chatMsgId, final String avatarUrl,
      final String nickname, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgAvatarNickname.acquire();
    int _argIndex = 1;
    if (avatarUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarUrl);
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
      __preparedStmtOfUpdateMsgAvatarNickname.release(_stmt);
    }
  }

  /**
   * Sets voiceUrl for the user's messages with this chatMsgId in every group and discards the row
   * count; a null voiceUrl clears the column.
   */
  @Override
  public void updateVoiceUrl(final String chatMsgId, final String voiceUrl,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceUrl.acquire();
    int _argIndex = 1;
    if (voiceUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, voiceUrl);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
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
      __preparedStmtOfUpdateVoiceUrl.release(_stmt);
    }
  }

  /**
   * Sets isStory to 1 or 0 on every message of the group for the user. aiGroupId is the value that
   * fills the groupId placeholder at index 3.
   */
  @Override
  public void updateStoryMsgTag(final String aiGroupId, final boolean isStory,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoryMsgTag.acquire();
    int _argIndex = 1;
    final int _tmp = isStory ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (aiGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aiGroupId);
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
      __preparedStmtOfUpdateStoryMsgTag.release(_stmt);
    }
  }

  /**
   * Replaces the text, voice link, duration and message type of one message in place, keeping its
   * id, timestamp and every other column. Nulls for content or voiceUrl clear those columns. A
   * null for any of the three keys matches nothing, so the update changes no row.
   */
  @Override
  public void updateMsgWhenRewrite(final String sessionId, final String chatMsgId,
      final String content, final String voiceUrl, final int seconds, final int msgType,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgWhenRewrite.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (voiceUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, voiceUrl);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seconds);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, msgType);
    _argIndex = 5;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 6;
    // Index 6 is the groupId placeholder, so sessionId is the value compared with the groupId
    // column and callers must pass the group id there.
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
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgWhenRewrite.release(_stmt);
    }
  }

  /**
   * Removes one message's row and returns how many rows were deleted. That is normally 0 or 1, and
   * more only if several rows share the same user, group and message id.
   */
  @Override
  public Integer deleteMsgByMsgId(final String groupId, final String msgId,
      final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByMsgId.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is returned, so 0 tells the caller that nothing matched.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMsgByMsgId.release(_stmt);
    }
  }

  /**
   * Removes every row of the group for the user in one statement inside a transaction. No count is
   * returned, so the caller gets the same result whether the group had rows or not.
   */
  @Override
  public void clearMsgByGroupId(final String groupId, final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMsgByGroupId.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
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
      __preparedStmtOfClearMsgByGroupId.release(_stmt);
    }
  }

  /**
   * Removes every row of the user in all groups at once; rows whose belongUserId differs are
   * untouched.
   */
  @Override
  public void clearAllMsg(final String belongUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMsg.acquire();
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
      __preparedStmtOfClearAllMsg.release(_stmt);
    }
  }

  /**
   * Returns one page of a group's history, newest first, strictly older than time, and leaves out
   * rows whose isDelete is non-zero. For rows at timestamps 100, 90, 80 and 70, limit 2 with time
   * 95 gives 90 then 80; passing 80 on the next call gives 70. SQLite treats a negative LIMIT as
   * no upper bound, so a limit of -1 returns every older row.
   */
  @Override
  public List<AIGroupNote> getChatListByTime(final String groupId, final int limit,
      final long time, final String belongUserId) {
    final String _sql = "Select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ? AND `isDelete` = 0 AND timestamp<?) ORDER BY timestamp DESC LIMIT ? ";
    // Borrows a pooled query object sized for the four arguments; release in the finally gives it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    // time and limit bind as integers at indices 3 and 4, after the two string keys, in the order
    // their placeholders appear in the SQL.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    // limit is bound as a parameter rather than written into the SQL, so the same query text
    // serves every page size.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread. The cursor is always closed in the
    // finally, even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table lacking any of the thirty-six columns fails here before
      // a single row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      // The list is pre-sized to the row count; an empty result gives an empty list, never null.
      final List<AIGroupNote> _result = new ArrayList<AIGroupNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIGroupNote _item;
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
        // Primitive columns are read without an isNull check, so the entity always receives a
        // number for them.
        final int _tmpChatMsgType;
        _tmpChatMsgType = _cursor.getInt(_cursorIndexOfChatMsgType);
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        // isRead comes back as an int, and any non-zero value becomes true.
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        // QuoteInfo is null only when all nine quote columns are NULL. A single non-NULL column,
        // even quoteType alone, produces a QuoteInfo whose remaining string fields stay null.
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          // The three int quote fields are read with getInt and no null check. They therefore
          // always get a number in the QuoteInfo, even when their own column is NULL while another
          // quote column is not.
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          // Arguments follow QuoteInfo's constructor order, which matches the quote column order
          // 28 to 36.
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        // AIGroupNote's constructor takes quoteInfo right after hasQuote and before aitInfoJson,
        // while the table puts the quote columns last. The argument order here therefore follows
        // the constructor, not the column order, and must be kept in step with it.
        _item = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then hands the query object back to its pool. Both steps run even
      // when a column lookup or row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to the 200 newest rows of a group for the user, newest first. Unlike
   * getChatListByTime it filters neither on isDelete nor on time, so rows with a non-zero isDelete
   * are included, and rows older than the 200th are not returned.
   */
  @Override
  public List<AIGroupNote> getAllChatList(final String groupId, final String belongUserId) {
    // LIMIT 200 is fixed in the SQL, so only two arguments are bound and callers cannot change the
    // page size.
    final String _sql = "Select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ?) ORDER BY timestamp DESC LIMIT 200";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column lookups and row mapping as in getChatListByTime follow, and both must
      // change together when the schema does.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      final List<AIGroupNote> _result = new ArrayList<AIGroupNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIGroupNote _item;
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        // This is the same all-NULL test as in the other readers. Without it, a note saved with no
        // quote would come back carrying a QuoteInfo instead of null.
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        // Built with the same argument order as in the other readers; the list keeps the
        // descending timestamp order the query produced.
        _item = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one message by user, group and message id and returns it, or null when no row
   * matches. If several rows match, only the first one the cursor yields is returned. With no
   * ORDER BY, which row that is depends on SQLite.
   */
  @Override
  public AIGroupNote getAIGroupNote(final String groupId, final String msgId,
      final String belongUserId) {
    final String _sql = "select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgId` = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      final AIGroupNote _result;
      // Only the first row is mapped; on an empty result moveToFirst returns false and the method
      // returns null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        _result = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
      } else {
        // With no matching row, callers get null rather than an exception and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the user's messages of one group whose chatMsgId is in msgIds. The SQL is built per
   * call because the IN list needs one placeholder per id. For three ids it ends in IN (?,?,?) and
   * takes five arguments: the user at index 1, the group at 2 and the ids at 3, 4 and 5. Rows come
   * back in no guaranteed order, not in msgIds order, and an id listed twice still yields its row
   * only once.
   */
  @Override
  public List<AIGroupNote> getAIGroupChatNotesByMsgIds(final String sessionId,
      final List<String> msgIds, final String belongUserId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ai_chat_group WHERE `belongUserId` = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND chatMsgId IN (");
    // msgIds must not be null: size() is called on it before anything is bound, so a null list
    // throws NullPointerException here.
    final int _inputSize = msgIds.size();
    // Appends _inputSize question marks separated by commas; that count must equal the number of
    // ids bound in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per id, for example 2 + 3 = 5, sizing the pooled query to
    // exactly the placeholders in _sql.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // Ids bind from index 3 upward in list order. A null id binds NULL, which IN never matches, so
    // it contributes no row.
    for (String _item : msgIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      // The list is sized to the rows found. Ids with no stored message have no entry, so the list
      // can be shorter than msgIds.
      final List<AIGroupNote> _result = new ArrayList<AIGroupNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIGroupNote _item_1;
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        // The same null-QuoteInfo rule as in the other readers is applied to each row here.
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        _item_1 = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one message of the given chatMsgType in the group for the user, or null when there is
   * none. With no ORDER BY, if several messages share the type, the row returned is whichever
   * SQLite yields first, which need not be the newest or the oldest.
   */
  @Override
  public AIGroupNote getAIGroupNoteByMsgType(final String groupId, final int msgType,
      final String belongUserId) {
    final String _sql = "select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgType` = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    // msgType binds as an integer at index 3 and is compared with chatMsgType.
    _statement.bindLong(_argIndex, msgType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      final AIGroupNote _result;
      // Only the first matching row is turned into an AIGroupNote; any further matches are
      // ignored.
      if (_cursor.moveToFirst()) {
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        // Quote columns are checked here exactly as in getAIGroupNote before a QuoteInfo is built.
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        _result = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's newest row in the group by timestamp, of any message type and whatever its
   * isDelete value, or null when the group has none. OFFSET 0 skips nothing, so LIMIT 1 alone
   * decides the result. When two rows share the top timestamp, the query does not fix which one
   * comes first.
   */
  @Override
  public AIGroupNote getLastNormalChatNote(final String groupId, final String belongUserId) {
    final String _sql = "Select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ?) ORDER BY timestamp DESC LIMIT 1 OFFSET 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      final AIGroupNote _result;
      // The mapping is the same as in getAIGroupNote; an empty group makes moveToFirst return
      // false and the method return null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        _result = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getLastNormalChatNote but only for rows whose chatMsgType equals 0. That value is
   * written into the SQL as a literal rather than bound, so only the two key arguments are needed.
   */
  @Override
  public AIGroupNote getLastTextChatNote(final String groupId, final String belongUserId) {
    final String _sql = "Select * from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ? AND `chatMsgType` = 0) ORDER BY timestamp DESC LIMIT 1 OFFSET 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgId");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
      final int _cursorIndexOfBelongUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "belongUserId");
      final int _cursorIndexOfChatMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMsgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndexOrThrow(_cursor, "showVoiceText");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      final int _cursorIndexOfResetMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resetMsgCount");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuote");
      final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aitInfoJson");
      final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aitMsgId");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfDescTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMsgId");
      final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteNickname");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteContent");
      final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFileUrl");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteFilePath");
      final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSeconds");
      final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteIsRevoke");
      final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteRole");
      final AIGroupNote _result;
      if (_cursor.moveToFirst()) {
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
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final int _tmpShowVoiceText;
        _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpExpand;
        if (_cursor.isNull(_cursorIndexOfExpand)) {
          _tmpExpand = null;
        } else {
          _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        }
        final int _tmpResetMsgCount;
        _tmpResetMsgCount = _cursor.getInt(_cursorIndexOfResetMsgCount);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpHasQuote;
        _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
        final String _tmpAitInfoJson;
        if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
          _tmpAitInfoJson = null;
        } else {
          _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
        }
        final String _tmpAitMsgId;
        if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
          _tmpAitMsgId = null;
        } else {
          _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
        }
        final int _tmpIsStory;
        _tmpIsStory = _cursor.getInt(_cursorIndexOfIsStory);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpDescTitle;
        if (_cursor.isNull(_cursorIndexOfDescTitle)) {
          _tmpDescTitle = null;
        } else {
          _tmpDescTitle = _cursor.getString(_cursorIndexOfDescTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final QuoteInfo _tmpQuoteInfo;
        // Quote columns are tested as in every reader before a QuoteInfo is built.
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId) && _cursor.isNull(_cursorIndexOfQuoteNickname) && _cursor.isNull(_cursorIndexOfQuoteType) && _cursor.isNull(_cursorIndexOfQuoteContent) && _cursor.isNull(_cursorIndexOfQuoteFileUrl) && _cursor.isNull(_cursorIndexOfQuoteFilePath) && _cursor.isNull(_cursorIndexOfQuoteSeconds) && _cursor.isNull(_cursorIndexOfQuoteIsRevoke) && _cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteInfo = null;
        } else {
          final String _tmpQuoteMsgId;
          if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
            _tmpQuoteMsgId = null;
          } else {
            _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
          }
          final String _tmpQuoteNickname;
          if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
            _tmpQuoteNickname = null;
          } else {
            _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
          }
          final int _tmpQuoteType;
          _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
          final String _tmpQuoteContent;
          if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
            _tmpQuoteContent = null;
          } else {
            _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
          }
          final String _tmpQuoteFileUrl;
          if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
            _tmpQuoteFileUrl = null;
          } else {
            _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
          }
          final String _tmpQuoteFilePath;
          if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
            _tmpQuoteFilePath = null;
          } else {
            _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
          }
          final int _tmpQuoteSeconds;
          _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
          final int _tmpQuoteIsRevoke;
          _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
          final String _tmpQuoteRole;
          if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
            _tmpQuoteRole = null;
          } else {
            _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
          }
          _tmpQuoteInfo = new QuoteInfo(_tmpQuoteMsgId,_tmpQuoteNickname,_tmpQuoteType,_tmpQuoteContent,_tmpQuoteFileUrl,_tmpQuoteFilePath,_tmpQuoteSeconds,_tmpQuoteIsRevoke,_tmpQuoteRole);
        }
        _result = new AIGroupNote(_tmpId,_tmpChatMsgId,_tmpFromUserId,_tmpToUserId,_tmpBelongUserId,_tmpChatMsgType,_tmpContent,_tmpImgUrl,_tmpVoiceUrl,_tmpSeconds,_tmpShowVoiceText,_tmpIsRead,_tmpTimestamp,_tmpState,_tmpExpand,_tmpResetMsgCount,_tmpGroupId,_tmpAvatarUrl,_tmpNickname,_tmpIsDelete,_tmpHasQuote,_tmpQuoteInfo,_tmpAitInfoJson,_tmpAitMsgId,_tmpIsStory,_tmpStoryId,_tmpDescTitle,_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the user's messages in the group whose isRead equals 0, including rows whose isDelete
   * is non-zero. COUNT(*) always produces exactly one row, so an empty or unknown group yields 0
   * from the count itself. A null groupId or belongUserId also yields 0.
   */
  @Override
  public int getUnReadNum(final String groupId, final String belongUserId) {
    final String _sql = "Select COUNT(*) from ai_chat_group WHERE (`belongUserId` = ? AND `groupId` = ? AND `isRead`= 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // getInt(0) reads the only column of the single result row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for an empty cursor, which the single row of COUNT(*) leaves unused.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converter classes this DAO needs. The list is empty because every column is
   * read and written directly as text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
