/*
 * Stores, changes and reads private chat messages in the livechat_private table through Room.
 * Whole-row writes go through two entity adapters: insert-or-replace, and update by id. Narrow
 * writes go through fixed shared UPDATE or DELETE statements, most of which match one message by
 * owner id, chat id and chat message id. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * run it with DBUtil and turn each row into a PrivateChatNote with one private cursor converter.
 * Each write runs in its own transaction, so Room's invalidation tracker can refresh the Flow
 * returned by getChatListFlow. Between calls the only shared state is the database handle plus the
 * adapters and statements, each borrowed and returned around a single use.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbevia.coslove.manager.db.bean.PrivateChatNote;
import com.ixbevia.coslove.manager.db.bean.QuoteInfo;
import com.ixbevia.coslove.manager.db.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `livechat_private` table of {@link com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb}. A
 * private message is identified by belongUserId, chatId and chatMsgId. Quote and red packet data are
 * stored flattened into the quote* and redPacket* columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivateChatDao_Impl extends PrivateChatDao {
  // Database handle for every transaction and query below; the adapters and shared statements are
  // built on this same handle, so all writes go to one database.
  private final RoomDatabase __db;

  // Writes every column of a PrivateChatNote as one row; only insert uses it.
  private final EntityInsertionAdapter<PrivateChatNote> __insertionAdapterOfPrivateChatNote_replace;

  // Overwrites every column of the row whose id equals the note's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<PrivateChatNote> __updateAdapterOfPrivateChatNote;

  // Each SharedSQLiteStatement field holds one fixed statement that its matching method acquires,
  // binds, runs and releases. Room hands out the cached compiled statement only while it is not in
  // use, so releasing it in a finally block is what lets the next call reuse it rather than
  // compile a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsRevoke;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsRevokeOnlyState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceOnlineUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceLocalPath;

  // Writes quoteFilePath, the column of the quoted file, not localVoicePath.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceQuoteLocalPath;

  // Holds the same UPDATE of quoteFilePath as the previous field; the two methods differ only in
  // which cached statement they borrow.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuoteFilePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageOnlineUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageLocalPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceContentAndVisible;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceContentVisible;

  // Matches messages by the id they quote (quoteMsgId), not by their own chatMsgId, so one call
  // can change several rows.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuoteMsgIsRevoke;

  // Deletes by owner alone, so it removes every chat that owner has.
  private final SharedSQLiteStatement __preparedStmtOfClearAllMsg;

  private final SharedSQLiteStatement __preparedStmtOfClearAllMsgByChatId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByMsgId;

  // Matches one message, unlike the next field, which matches by sender.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatarAndNickname;

  // Matches every row of one sender (fromUserId) in all chats of the owner.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAvatarAndNickname;

  // Matches a whole chat rather than one message.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgIsRead;

  // No database work happens here: each adapter and statement only captures __db and supplies its
  // SQL through createQuery, which Room calls when the statement is first compiled.
  public PrivateChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateChatNote_replace = new EntityInsertionAdapter<PrivateChatNote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 46 placeholders follow the column list one to one. nullif(?,0) on the first turns an
        // id of 0 into NULL, so SQLite picks a new row id, while any other id is written as given.
        // OR REPLACE removes a row that conflicts on a unique key before inserting. Example: a new
        // note with id 0 gets the next free id, while a note read back with id 17 and inserted
        // again replaces row 17.
        return "INSERT OR REPLACE INTO `livechat_private` (`id`,`chatMsgId`,`fromUserId`,`toUserId`,`belongUserId`,`chatMsgType`,`content`,`imgUrl`,`localImgPath`,`voiceUrl`,`localVoicePath`,`seconds`,`showVoiceText`,`isRead`,`timestamp`,`state`,`expand`,`chatId`,`avatarUrl`,`nickname`,`isRevoke`,`revokeMsg`,`errorText`,`errorType`,`hasQuote`,`aitInfoJson`,`aitMsgId`,`quoteMsgId`,`quoteNickname`,`quoteType`,`quoteContent`,`quoteFileUrl`,`quoteFilePath`,`quoteSeconds`,`quoteIsRevoke`,`quoteRole`,`redPacketFromMemberId`,`redPacketFromNickname`,`redPacketToMemberId`,`redPacketReceiverId`,`redPacketType`,`redPacketBless`,`redPacketRedPacketId`,`redPacketStatus`,`redPacketSelfOpen`,`redPacketReceiverNickname`) VALUES (nullif(?,0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PrivateChatNote value) {
        // Bind indexes must stay in step with the column list above. Adding or removing a column
        // means renumbering every later bind here and in the update adapter.
        stmt.bindLong(1, value.getId());
        // Nullable String fields bind NULL explicitly because bindString does not accept null; the
        // same pattern repeats for every String column.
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
        if (value.getLocalImgPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalImgPath());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVoiceUrl());
        }
        if (value.getLocalVoicePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalVoicePath());
        }
        // Primitive fields are bound straight from the entity, so these columns are never NULL in
        // rows written here.
        stmt.bindLong(12, value.getSeconds());
        stmt.bindLong(13, value.getShowVoiceText());
        // The boolean is stored as 1 or 0; the cursor converter reads any non-zero value as true.
        stmt.bindLong(14, value.isRead() ? 1 : 0);
        stmt.bindLong(15, value.getTimestamp());
        stmt.bindLong(16, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpand());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNickname());
        }
        // isRevoke is an int on the entity, stored as whatever number it holds, not narrowed to 0
        // or 1.
        stmt.bindLong(21, value.isRevoke());
        if (value.getRevokeMsg() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRevokeMsg());
        }
        if (value.getErrorText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getErrorText());
        }
        stmt.bindLong(24, value.getErrorType());
        stmt.bindLong(25, value.getHasQuote());
        if (value.getAitInfoJson() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAitInfoJson());
        }
        if (value.getAitMsgId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAitMsgId());
        }
        // The quote object is flattened into columns 28 to 36. If it is present, quoteType,
        // quoteSeconds and quoteIsRevoke are always written as numbers. That guaranteed non-NULL
        // value is how the cursor converter tells a stored quote apart from a missing one.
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
          // Nine NULLs are the stored form of a missing QuoteInfo; reading such a row back sets no
          // QuoteInfo on the entity.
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
        // Red packet data fills columns 37 to 46 the same way. A missing RedPacketInfo is all
        // NULL; a present one always writes type, status and selfOpen as numbers.
        final RedPacketInfo _tmpRedPacketInfo = value.getRedPacketInfo();
        if (_tmpRedPacketInfo != null) {
          if (_tmpRedPacketInfo.getFromMemberId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRedPacketInfo.getFromMemberId());
          }
          if (_tmpRedPacketInfo.getFromNickname() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpRedPacketInfo.getFromNickname());
          }
          if (_tmpRedPacketInfo.getToMemberId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpRedPacketInfo.getToMemberId());
          }
          if (_tmpRedPacketInfo.getReceiverId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpRedPacketInfo.getReceiverId());
          }
          stmt.bindLong(41, _tmpRedPacketInfo.getType());
          if (_tmpRedPacketInfo.getBless() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpRedPacketInfo.getBless());
          }
          if (_tmpRedPacketInfo.getRedPacketId() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpRedPacketInfo.getRedPacketId());
          }
          stmt.bindLong(44, _tmpRedPacketInfo.getStatus());
          stmt.bindLong(45, _tmpRedPacketInfo.getSelfOpen());
          if (_tmpRedPacketInfo.getReceiverNickname() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpRedPacketInfo.getReceiverNickname());
          }
        } else {
          // Ten NULLs stand for a missing RedPacketInfo, and the converter treats them so on read.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
      }
    };
    // Updates go through a separate adapter so that whole-row updates match by id, rather than
    // replacing a row as the insertion adapter does.
    this.__updateAdapterOfPrivateChatNote = new EntityDeletionOrUpdateAdapter<PrivateChatNote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets the same 46 columns in the same order as the insert, plus a 47th placeholder for
        // WHERE id. OR ABORT makes a constraint violation abort the statement and throw rather
        // than replace another row. id appears in the SET list too, but it is set to the value it
        // is matched by, so it does not change.
        return "UPDATE OR ABORT `livechat_private` SET `id` = ?,`chatMsgId` = ?,`fromUserId` = ?,`toUserId` = ?,`belongUserId` = ?,`chatMsgType` = ?,`content` = ?,`imgUrl` = ?,`localImgPath` = ?,`voiceUrl` = ?,`localVoicePath` = ?,`seconds` = ?,`showVoiceText` = ?,`isRead` = ?,`timestamp` = ?,`state` = ?,`expand` = ?,`chatId` = ?,`avatarUrl` = ?,`nickname` = ?,`isRevoke` = ?,`revokeMsg` = ?,`errorText` = ?,`errorType` = ?,`hasQuote` = ?,`aitInfoJson` = ?,`aitMsgId` = ?,`quoteMsgId` = ?,`quoteNickname` = ?,`quoteType` = ?,`quoteContent` = ?,`quoteFileUrl` = ?,`quoteFilePath` = ?,`quoteSeconds` = ?,`quoteIsRevoke` = ?,`quoteRole` = ?,`redPacketFromMemberId` = ?,`redPacketFromNickname` = ?,`redPacketToMemberId` = ?,`redPacketReceiverId` = ?,`redPacketType` = ?,`redPacketBless` = ?,`redPacketRedPacketId` = ?,`redPacketStatus` = ?,`redPacketSelfOpen` = ?,`redPacketReceiverNickname` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PrivateChatNote value) {
        // Indexes 1 to 46 bind exactly as in the insertion adapter; only index 47 is new.
        stmt.bindLong(1, value.getId());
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
        if (value.getLocalImgPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalImgPath());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVoiceUrl());
        }
        if (value.getLocalVoicePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalVoicePath());
        }
        stmt.bindLong(12, value.getSeconds());
        stmt.bindLong(13, value.getShowVoiceText());
        stmt.bindLong(14, value.isRead() ? 1 : 0);
        stmt.bindLong(15, value.getTimestamp());
        stmt.bindLong(16, value.getState());
        if (value.getExpand() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpand());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAvatarUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNickname());
        }
        stmt.bindLong(21, value.isRevoke());
        if (value.getRevokeMsg() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRevokeMsg());
        }
        if (value.getErrorText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getErrorText());
        }
        stmt.bindLong(24, value.getErrorType());
        stmt.bindLong(25, value.getHasQuote());
        if (value.getAitInfoJson() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAitInfoJson());
        }
        if (value.getAitMsgId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAitMsgId());
        }
        // With a null QuoteInfo on the note, the update writes NULL into all nine quote columns,
        // so a stored quote is erased if the caller passes a note without one.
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
        // The red packet columns follow the same rule: a note without RedPacketInfo clears the ten
        // stored columns.
        final RedPacketInfo _tmpRedPacketInfo = value.getRedPacketInfo();
        if (_tmpRedPacketInfo != null) {
          if (_tmpRedPacketInfo.getFromMemberId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRedPacketInfo.getFromMemberId());
          }
          if (_tmpRedPacketInfo.getFromNickname() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpRedPacketInfo.getFromNickname());
          }
          if (_tmpRedPacketInfo.getToMemberId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpRedPacketInfo.getToMemberId());
          }
          if (_tmpRedPacketInfo.getReceiverId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpRedPacketInfo.getReceiverId());
          }
          stmt.bindLong(41, _tmpRedPacketInfo.getType());
          if (_tmpRedPacketInfo.getBless() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpRedPacketInfo.getBless());
          }
          if (_tmpRedPacketInfo.getRedPacketId() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpRedPacketInfo.getRedPacketId());
          }
          stmt.bindLong(44, _tmpRedPacketInfo.getStatus());
          stmt.bindLong(45, _tmpRedPacketInfo.getSelfOpen());
          if (_tmpRedPacketInfo.getReceiverNickname() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpRedPacketInfo.getReceiverNickname());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The WHERE id gets the same value as index 1; a note whose id matches no row changes
        // nothing.
        stmt.bindLong(47, value.getId());
      }
    };
    this.__preparedStmtOfUpdateMsgStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new state goes to placeholder 1, ahead of the three key columns; the method binds in
        // this SQL order, not in its parameter order.
        final String _query = "UPDATE livechat_private SET state = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsRevoke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Revoke flag, revoke text and message type change together in one statement, so a reader
        // never sees the flag set while the old type remains.
        final String _query = "UPDATE livechat_private SET isRevoke = ?, revokeMsg = ?, chatMsgType = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsRevokeOnlyState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same as the previous statement, but revokeMsg keeps its stored text.
        final String _query = "UPDATE livechat_private SET isRevoke = ?, chatMsgType = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceOnlineUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET voiceUrl = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET localVoicePath = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceQuoteLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET quoteFilePath = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuoteFilePath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET quoteFilePath = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageOnlineUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET imgUrl = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET localImgPath = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceContentAndVisible = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the message's own content column, replacing the text it held, together with
        // showVoiceText.
        final String _query = "UPDATE livechat_private SET content = ?, showVoiceText = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceContentVisible = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only showVoiceText and leaves content as it is.
        final String _query = "UPDATE livechat_private SET showVoiceText = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuoteMsgIsRevoke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The extra hasQuote = 1 condition skips rows whose hasQuote holds any other value, even
        // if their quoteMsgId matches.
        final String _query = "UPDATE livechat_private SET quoteIsRevoke = ?, quoteType = ? WHERE belongUserId = ? AND chatId = ? AND quoteMsgId = ? AND hasQuote = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM livechat_private WHERE belongUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllMsgByChatId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes one whole chat of the owner, leaving the owner's other chats in place.
        final String _query = "DELETE FROM livechat_private WHERE belongUserId = ? AND chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatarAndNickname = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE livechat_private SET nickname = ?, avatarUrl = ? WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllAvatarAndNickname = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keys on fromUserId, so the change reaches every chat where that sender has messages for
        // this owner.
        final String _query = "UPDATE livechat_private SET nickname = ?, avatarUrl = ? WHERE belongUserId = ? AND fromUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets isRead on every message of the chat, whichever side sent it.
        final String _query = "UPDATE livechat_private SET isRead = ? WHERE belongUserId = ? AND chatId = ?";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the written row. For a note with id 0 this is the newly
  // assigned key; the note object itself is only read here, so the caller has to store that id
  // back if it needs it.
  @Override
  public long insert(final PrivateChatNote msg) {
    // Room throws here if this blocking call is made from a coroutine context that inherited a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs inside a transaction so that observers, such as the flow from
    // getChatListFlow, are notified once it commits. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPrivateChatNote_replace.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed: 0 when no row has the note's id, so callers can
  // detect a missing row.
  @Override
  public Integer update(final PrivateChatNote msg) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds all 47 values from the note and runs the UPDATE once; its row count is added
      // to the running total.
      _total += __updateAdapterOfPrivateChatNote.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed; 0 means no message matched. A null key argument binds NULL, and
  // since NULL never equals anything in SQL, such a call changes no rows.
  @Override
  public Integer updateMsgStatus(final String belongUserId, final String chatId, final String msgId, final int state) {
    __db.assertNotSuspendingTransaction();
    // Borrows the cached statement; every path below reaches the release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgStatus.acquire();
    // state is the last parameter, but it goes to index 1 because the SET clause comes before the
    // WHERE keys.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    // The outer try releases the statement even if beginTransaction or the update throws. The
    // inner try ends the transaction, which commits only when setTransactionSuccessful was
    // reached.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE touched, boxed into the
        // Integer return type.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgStatus.release(_stmt);
    }
  }

  // Marks one message revoked and writes its new type and revoke text. The changed-row count is
  // dropped, so callers cannot tell whether the message existed.
  @Override
  public void updateMsgIsRevoke(final String belongUserId, final String chatId, final String msgId, final int isRevoke, final String revokeMsg, final int chatMsgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsRevoke.acquire();
    int _argIndex = 1;
    // The SQL order is isRevoke, revokeMsg, chatMsgType, then the three keys, which is not the
    // parameter order.
    _stmt.bindLong(_argIndex, isRevoke);
    _argIndex = 2;
    if (revokeMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, revokeMsg);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, chatMsgType);
    _argIndex = 4;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 5;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 6;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateMsgIsRevoke.release(_stmt);
    }
  }

  // Like updateMsgIsRevoke, but the stored revokeMsg stays as it was; this method also returns
  // nothing.
  @Override
  public void updateMsgIsRevokeOnlyState(final String belongUserId, final String chatId, final String msgId, final int isRevoke, final int chatMsgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsRevokeOnlyState.acquire();
    int _argIndex = 1;
    // The two numbers come first in SQL order; the owner, chat and message keys follow at indexes
    // 3 to 5.
    _stmt.bindLong(_argIndex, isRevoke);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatMsgType);
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 5;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateMsgIsRevokeOnlyState.release(_stmt);
    }
  }

  // Stores a remote voice address on one message; a null url clears the column. Returns the
  // changed-row count, 0 if the message is absent.
  @Override
  public Integer updateVoiceOnlineUrl(final String belongUserId, final String chatId, final String msgId, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceOnlineUrl.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateVoiceOnlineUrl.release(_stmt);
    }
  }

  // Stores the local voice file path for one message; a null path clears it. Returns the
  // changed-row count.
  @Override
  public Integer updateVoiceLocalPath(final String belongUserId, final String chatId, final String msgId, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceLocalPath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateVoiceLocalPath.release(_stmt);
    }
  }

  // Despite its name, this writes quoteFilePath, not localVoicePath: it changes the quoted file
  // path of the message with msgId. The result is the same as calling updateQuoteFilePath.
  @Override
  public Integer updateVoiceQuoteLocalPath(final String belongUserId, final String chatId, final String msgId, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceQuoteLocalPath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateVoiceQuoteLocalPath.release(_stmt);
    }
  }

  // Sets the file path of the quote carried by one message; the other quote columns are untouched.
  // Returns the changed-row count.
  @Override
  public Integer updateQuoteFilePath(final String belongUserId, final String chatId, final String msgId, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuoteFilePath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateQuoteFilePath.release(_stmt);
    }
  }

  // Stores a remote image address on one message; a null url clears imgUrl. Returns the
  // changed-row count.
  @Override
  public Integer updateImageOnlineUrl(final String belongUserId, final String chatId, final String msgId, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageOnlineUrl.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateImageOnlineUrl.release(_stmt);
    }
  }

  // Stores the local image path for one message; a null path clears localImgPath. Returns the
  // changed-row count.
  @Override
  public Integer updateImageLocalPath(final String belongUserId, final String chatId, final String msgId, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageLocalPath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateImageLocalPath.release(_stmt);
    }
  }

  // Writes content and showVoiceText in one statement, overwriting the message's previous content.
  // visible is stored as given, with no check of its range.
  @Override
  public Integer updateVoiceContentAndVisible(final String belongUserId, final String chatId, final String msgId, final String content, final int visible) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceContentAndVisible.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    // visible fills placeholder 2, between the content text and the three keys.
    _stmt.bindLong(_argIndex, visible);
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 5;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateVoiceContentAndVisible.release(_stmt);
    }
  }

  // Changes only showVoiceText for one message and returns the changed-row count.
  @Override
  public Integer updateVoiceContentVisible(final String belongUserId, final String chatId, final String msgId, final int visible) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceContentVisible.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, visible);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateVoiceContentVisible.release(_stmt);
    }
  }

  // msgId here is the id of the quoted message. Every message in the chat that quotes it with
  // hasQuote = 1 gets the new quoteIsRevoke, and chatMsgType is written to its quoteType. Example:
  // if messages B and C both quote A, passing A's id updates B and C and leaves A unchanged.
  // Nothing is returned.
  @Override
  public void updateQuoteMsgIsRevoke(final String belongUserId, final String chatId, final String msgId, final int isRevoke, final int chatMsgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuoteMsgIsRevoke.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isRevoke);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatMsgType);
    _argIndex = 3;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 4;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 5;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateQuoteMsgIsRevoke.release(_stmt);
    }
  }

  // Returns the matching row, or null when none exists. LIMIT 1 means that if duplicates of the
  // key exist, only one comes back, in whatever order SQLite yields.
  @Override
  public PrivateChatNote getPrivateChatNote(final String belongUserId, final String chatId, final String msgId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ? LIMIT 1";
    // acquire takes a pooled query object sized for three arguments; release in the finally block
    // returns it to the pool after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      // moveToFirst is false on an empty result, which is the only way this method returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Arguments are bound in SQL order, not signature order: belongUserId first, then chatId, then
  // each message id. The SQL text is built again on every call because the number of IN
  // placeholders follows the list size.
  @Override
  public List<PrivateChatNote> getPrivateChatNotesByMsgIds(final String chatId, final List<String> msgIds, final String belongUserId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // msgIds must not be null, since its size is read before anything else.
    final int _inputSize = msgIds.size();
    _stringBuilder.append("SELECT * FROM livechat_private WHERE belongUserId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND chatId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND chatMsgId IN (");
    // Example: three ids give IN (?,?,?) and _argCount 5, so the ids take indexes 3, 4 and 5. An
    // empty list leaves the IN list empty, which SQLite treats as matching nothing, so the result
    // is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex++;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex++;
    // A null entry binds NULL, which matches no row inside IN. A repeated id adds a placeholder,
    // but each matching row still comes back once.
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
      // The query has no ORDER BY, so callers must not rely on the list order; sizing the list
      // from getCount avoids regrowth.
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages one chat newest first. Example: limit 20 and offset 40 return the 41st to 60th most
  // recent messages, and an offset past the end gives an empty list. Rows with equal timestamps
  // have no fixed order among themselves.
  @Override
  public List<PrivateChatNote> getChatList(final String belongUserId, final String chatId, final int limit, final int offset) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    // limit and offset go in as integers after the two string keys, matching the LIMIT ? OFFSET ?
    // order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL as getChatList, but as a Flow that queries again whenever Room sees a write
  // to livechat_private and emits a fresh list each time. The arguments are bound once here, so
  // every emission uses the same limit and offset; another page needs another call.
  @Override
  public Flow<List<PrivateChatNote>> getChatListFlow(final String belongUserId, final String chatId, final int limit, final int offset) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // false runs each query outside a transaction; the table array tells the invalidation tracker
    // which table to watch.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"livechat_private"}, new Callable<List<PrivateChatNote>>() {
      @Override
      @NonNull
      public List<PrivateChatNote> call() throws Exception {
        // Each run opens and closes its own cursor but reuses the single bound statement, which is
        // why the statement is not released at the end of a run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this Callable is garbage-collected, after the
      // flow no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a whole chat oldest first with no limit; its SQL is identical to getAllChatList.
  @Override
  public List<PrivateChatNote> getChatListOriginal(final String belongUserId, final String chatId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads older history by time: the newest limit rows strictly before time. Example: messages at
  // 100, 200 and 300 with time 300 and limit 2 return 200 then 100. Passing the oldest timestamp
  // of the previous page fetches the next page, but any other message sharing exactly that
  // timestamp is skipped.
  @Override
  public List<PrivateChatNote> getChatListByTime(final String belongUserId, final String chatId, final int limit, final long time) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND timestamp < ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    // time is bound at index 3 ahead of limit, the reverse of the parameter order, to match the
    // SQL.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Newest-first page of messages in one chat with state 3, isRevoke 0 and chatMsgType 0 or 1.
  // belongUserId is the last parameter but is bound at index 1.
  @Override
  public List<PrivateChatNote> getValidToFeedLoveGuide(final String chatId, final int limit, final int offset, final String belongUserId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND state = 3 AND isRevoke = 0 AND chatMsgType IN (0,1) ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads just voiceUrl for one message. It returns null both when no message matches and when the
  // column is NULL, so callers cannot tell the two apart.
  @Override
  public String getVoiceOnlineUrl(final String belongUserId, final String chatId, final String msgId) {
    final String _sql = "SELECT voiceUrl FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND chatMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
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
      final String _result;
      // The isNull check keeps a stored NULL from being read as a string.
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

  // Returns every message the owner has in all chats, oldest first, with no limit, so the whole
  // owner history is loaded at once.
  @Override
  public List<PrivateChatNote> getAllChatListForMe(final String belongUserId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? ORDER BY timestamp ASC";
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
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one chat oldest first, with no limit.
  @Override
  public List<PrivateChatNote> getAllChatList(final String belongUserId, final String chatId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every message of the owner in any chat with chatMsgType 1 or 2. The query has no ORDER
  // BY, so the order is not fixed.
  @Override
  public List<PrivateChatNote> getChatListByTypeImageOrVoiceForMe(final String belongUserId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatMsgType IN (1,2)";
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
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the owner's messages where avatarUrl or nickname is NULL or empty. Together with the
  // next query this splits the owner's rows exactly: every row falls in one of the two results and
  // never in both.
  @Override
  public List<PrivateChatNote> getChatListWhenAvatarOrNicknameNull(final String belongUserId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND (avatarUrl IS NULL OR avatarUrl = '' OR nickname IS NULL OR nickname = '')";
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
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrivateChatNote> getChatListWhenAvatarOrNicknameNotNull(final String belongUserId) {
    // The exact negation of the previous filter: both columns must be non-NULL and non-empty.
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND avatarUrl IS NOT NULL AND avatarUrl <> '' AND nickname IS NOT NULL AND nickname <> ''";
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
      final List<PrivateChatNote> _result = new ArrayList<PrivateChatNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateChatNote _item = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every message of the owner in all chats. The deleted count is not returned, and a null
  // owner deletes nothing.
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

  // Deletes one chat of the owner; a null for either key matches no row, so nothing is deleted.
  @Override
  public void clearAllMsgByChatId(final String belongUserId, final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMsgByChatId.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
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
      __preparedStmtOfClearAllMsgByChatId.release(_stmt);
    }
  }

  // Deletes one message and returns how many rows went, normally 0 or 1; the return is a primitive
  // int, unlike the update methods.
  @Override
  public int deleteMsgByMsgId(final String belongUserId, final String chatId, final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByMsgId.acquire();
    int _argIndex = 1;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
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
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMsgByMsgId.release(_stmt);
    }
  }

  // Matches chatMsgId alone, across every owner and chat. When several rows share the id, ORDER BY
  // id DESC picks the one with the largest id.
  @Override
  public PrivateChatNote getChatByMsgId(final String msgId) {
    final String _sql = "SELECT * FROM livechat_private WHERE chatMsgId = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by the row id returned from insert. There is no LIMIT, but only the first row is
  // read.
  @Override
  public PrivateChatNote getChatById(final long id) {
    final String _sql = "SELECT * FROM livechat_private WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets nickname and avatarUrl on one message; binds follow the SQL order nickname, avatar, then
  // the keys. Returns the changed-row count.
  @Override
  public Integer updateAvatarAndNickname(final String belongUserId, final String chatId, final String msgId, final String nickname, final String avatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarAndNickname.acquire();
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
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 5;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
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
      __preparedStmtOfUpdateAvatarAndNickname.release(_stmt);
    }
  }

  // Changes the name and avatar on every message the owner holds from fromUid, in all chats.
  // Example: 12 such messages spread over two chats all change, and 12 is returned.
  @Override
  public Integer updateAllAvatarAndNickname(final String belongUserId, final String fromUid, final String nickname, final String avatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAvatarAndNickname.acquire();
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
    if (fromUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromUid);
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
      __preparedStmtOfUpdateAllAvatarAndNickname.release(_stmt);
    }
  }

  // Marks a whole chat read or unread. Example: after a call with true, getUnReadNum for the same
  // chat returns 0.
  @Override
  public Integer updateMsgIsRead(final String belongUserId, final String chatId, final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgIsRead.acquire();
    int _argIndex = 1;
    // The boolean is stored as 1 or 0, the same encoding the adapters use, so getUnReadNum's
    // isRead = 0 test matches it.
    _stmt.bindLong(_argIndex, isRead ? 1 : 0);
    _argIndex = 2;
    if (belongUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belongUserId);
    }
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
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
      __preparedStmtOfUpdateMsgIsRead.release(_stmt);
    }
  }

  // Counts messages in one chat whose isRead is 0. COUNT(*) always yields one row, so the 0
  // fallback below only covers an empty cursor; null keys give a count of 0.
  @Override
  public int getUnReadNum(final String belongUserId, final String chatId) {
    final String _sql = "SELECT COUNT(*) FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Returns the newest message of the chat with state 3 and chatMsgType 0, 1 or 2, or null if none
  // qualifies.
  @Override
  public PrivateChatNote getLastNormalChatNote(final String belongUserId, final String chatId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? AND state = 3 AND chatMsgType IN (0,1,2) ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest message of the chat of any type or state, or null for an empty chat.
  @Override
  public PrivateChatNote getLastChatNote(final String belongUserId, final String chatId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the oldest message of the chat, or null for an empty chat.
  @Override
  public PrivateChatNote getFirstChatNote(final String belongUserId, final String chatId) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message at a given position counted from the oldest. Example: in a chat of five
  // messages, offset 0 returns the oldest, like getFirstChatNote, offset 2 returns the third
  // oldest, and offset 5 returns null.
  @Override
  public PrivateChatNote getChatNoteAnywhereByOffset(final String belongUserId, final String chatId, final int offset) {
    final String _sql = "SELECT * FROM livechat_private WHERE belongUserId = ? AND chatId = ? ORDER BY timestamp ASC LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (belongUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongUserId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrivateChatNote _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(_cursor);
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
   * Builds one PrivateChatNote from the current cursor row. Columns missing from the projection keep the
   * default value of the entity.
   */
  @NonNull
  private PrivateChatNote __entityCursorConverter_comIxbeviaCosloveManagerDbBeanPrivateChatNote(@NonNull final Cursor _cursor) {
    // The entity is created first and each column found is copied in with its setter, so the
    // result depends on the fields being settable.
    final PrivateChatNote _entity = new PrivateChatNote();
    // getColumnIndex gives -1 for a column the cursor lacks. Every caller here selects *, so each
    // index is found, but the checks keep the mapping working for narrower projections.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = _cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfChatMsgId = CursorUtil.getColumnIndex(_cursor, "chatMsgId");
    if (_cursorIndexOfChatMsgId != -1) {
      final String _tmpChatMsgId;
      // String columns check isNull first so a stored NULL comes back as null rather than being
      // read as text.
      if (_cursor.isNull(_cursorIndexOfChatMsgId)) {
        _tmpChatMsgId = null;
      } else {
        _tmpChatMsgId = _cursor.getString(_cursorIndexOfChatMsgId);
      }
      _entity.setChatMsgId(_tmpChatMsgId);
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
    final int _cursorIndexOfLocalImgPath = CursorUtil.getColumnIndex(_cursor, "localImgPath");
    if (_cursorIndexOfLocalImgPath != -1) {
      final String _tmpLocalImgPath;
      if (_cursor.isNull(_cursorIndexOfLocalImgPath)) {
        _tmpLocalImgPath = null;
      } else {
        _tmpLocalImgPath = _cursor.getString(_cursorIndexOfLocalImgPath);
      }
      _entity.setLocalImgPath(_tmpLocalImgPath);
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
    final int _cursorIndexOfLocalVoicePath = CursorUtil.getColumnIndex(_cursor, "localVoicePath");
    if (_cursorIndexOfLocalVoicePath != -1) {
      final String _tmpLocalVoicePath;
      if (_cursor.isNull(_cursorIndexOfLocalVoicePath)) {
        _tmpLocalVoicePath = null;
      } else {
        _tmpLocalVoicePath = _cursor.getString(_cursorIndexOfLocalVoicePath);
      }
      _entity.setLocalVoicePath(_tmpLocalVoicePath);
    }
    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndex(_cursor, "seconds");
    if (_cursorIndexOfSeconds != -1) {
      final int _tmpSeconds;
      _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
      _entity.setSeconds(_tmpSeconds);
    }
    final int _cursorIndexOfShowVoiceText = CursorUtil.getColumnIndex(_cursor, "showVoiceText");
    if (_cursorIndexOfShowVoiceText != -1) {
      final int _tmpShowVoiceText;
      _tmpShowVoiceText = _cursor.getInt(_cursorIndexOfShowVoiceText);
      _entity.setShowVoiceText(_tmpShowVoiceText);
    }
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndex(_cursor, "isRead");
    if (_cursorIndexOfIsRead != -1) {
      final boolean _tmpIsRead;
      // Any non-zero stored value reads as true, which covers the 1 written by both adapters.
      _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
      _entity.setRead(_tmpIsRead);
    }
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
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
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chatId");
    if (_cursorIndexOfChatId != -1) {
      final String _tmpChatId;
      if (_cursor.isNull(_cursorIndexOfChatId)) {
        _tmpChatId = null;
      } else {
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
      }
      _entity.setChatId(_tmpChatId);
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
    final int _cursorIndexOfIsRevoke = CursorUtil.getColumnIndex(_cursor, "isRevoke");
    if (_cursorIndexOfIsRevoke != -1) {
      final int _tmpIsRevoke;
      _tmpIsRevoke = _cursor.getInt(_cursorIndexOfIsRevoke);
      // isRevoke is read back as the stored int, not turned into a boolean.
      _entity.setRevoke(_tmpIsRevoke);
    }
    final int _cursorIndexOfRevokeMsg = CursorUtil.getColumnIndex(_cursor, "revokeMsg");
    if (_cursorIndexOfRevokeMsg != -1) {
      final String _tmpRevokeMsg;
      if (_cursor.isNull(_cursorIndexOfRevokeMsg)) {
        _tmpRevokeMsg = null;
      } else {
        _tmpRevokeMsg = _cursor.getString(_cursorIndexOfRevokeMsg);
      }
      _entity.setRevokeMsg(_tmpRevokeMsg);
    }
    final int _cursorIndexOfErrorText = CursorUtil.getColumnIndex(_cursor, "errorText");
    if (_cursorIndexOfErrorText != -1) {
      final String _tmpErrorText;
      if (_cursor.isNull(_cursorIndexOfErrorText)) {
        _tmpErrorText = null;
      } else {
        _tmpErrorText = _cursor.getString(_cursorIndexOfErrorText);
      }
      _entity.setErrorText(_tmpErrorText);
    }
    final int _cursorIndexOfErrorType = CursorUtil.getColumnIndex(_cursor, "errorType");
    if (_cursorIndexOfErrorType != -1) {
      final int _tmpErrorType;
      _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
      _entity.setErrorType(_tmpErrorType);
    }
    final int _cursorIndexOfHasQuote = CursorUtil.getColumnIndex(_cursor, "hasQuote");
    if (_cursorIndexOfHasQuote != -1) {
      final int _tmpHasQuote;
      _tmpHasQuote = _cursor.getInt(_cursorIndexOfHasQuote);
      _entity.setHasQuote(_tmpHasQuote);
    }
    final int _cursorIndexOfAitInfoJson = CursorUtil.getColumnIndex(_cursor, "aitInfoJson");
    if (_cursorIndexOfAitInfoJson != -1) {
      final String _tmpAitInfoJson;
      if (_cursor.isNull(_cursorIndexOfAitInfoJson)) {
        _tmpAitInfoJson = null;
      } else {
        _tmpAitInfoJson = _cursor.getString(_cursorIndexOfAitInfoJson);
      }
      _entity.setAitInfoJson(_tmpAitInfoJson);
    }
    final int _cursorIndexOfAitMsgId = CursorUtil.getColumnIndex(_cursor, "aitMsgId");
    if (_cursorIndexOfAitMsgId != -1) {
      final String _tmpAitMsgId;
      if (_cursor.isNull(_cursorIndexOfAitMsgId)) {
        _tmpAitMsgId = null;
      } else {
        _tmpAitMsgId = _cursor.getString(_cursorIndexOfAitMsgId);
      }
      _entity.setAitMsgId(_tmpAitMsgId);
    }
    // All nine quote indexes are looked up before deciding whether a QuoteInfo should exist at
    // all.
    final int _cursorIndexOfQuoteMsgId = CursorUtil.getColumnIndex(_cursor, "quoteMsgId");
    final int _cursorIndexOfQuoteNickname = CursorUtil.getColumnIndex(_cursor, "quoteNickname");
    final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndex(_cursor, "quoteType");
    final int _cursorIndexOfQuoteContent = CursorUtil.getColumnIndex(_cursor, "quoteContent");
    final int _cursorIndexOfQuoteFileUrl = CursorUtil.getColumnIndex(_cursor, "quoteFileUrl");
    final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndex(_cursor, "quoteFilePath");
    final int _cursorIndexOfQuoteSeconds = CursorUtil.getColumnIndex(_cursor, "quoteSeconds");
    final int _cursorIndexOfQuoteIsRevoke = CursorUtil.getColumnIndex(_cursor, "quoteIsRevoke");
    final int _cursorIndexOfQuoteRole = CursorUtil.getColumnIndex(_cursor, "quoteRole");
    // A QuoteInfo is built only if at least one quote column is present and non-NULL; otherwise
    // setQuoteInfo is never called. The adapters always write quoteType, quoteSeconds and
    // quoteIsRevoke for a present quote, so a stored quote always comes back as an object. A row
    // with nine NULLs leaves the entity's own default.
    if (!((_cursorIndexOfQuoteMsgId == -1 || _cursor.isNull(_cursorIndexOfQuoteMsgId)) && (_cursorIndexOfQuoteNickname == -1 || _cursor.isNull(_cursorIndexOfQuoteNickname)) && (_cursorIndexOfQuoteType == -1 || _cursor.isNull(_cursorIndexOfQuoteType)) && (_cursorIndexOfQuoteContent == -1 || _cursor.isNull(_cursorIndexOfQuoteContent)) && (_cursorIndexOfQuoteFileUrl == -1 || _cursor.isNull(_cursorIndexOfQuoteFileUrl)) && (_cursorIndexOfQuoteFilePath == -1 || _cursor.isNull(_cursorIndexOfQuoteFilePath)) && (_cursorIndexOfQuoteSeconds == -1 || _cursor.isNull(_cursorIndexOfQuoteSeconds)) && (_cursorIndexOfQuoteIsRevoke == -1 || _cursor.isNull(_cursorIndexOfQuoteIsRevoke)) && (_cursorIndexOfQuoteRole == -1 || _cursor.isNull(_cursorIndexOfQuoteRole)))) {
      // Once the object exists, every present column is copied, including NULL strings, so a
      // partly filled quote keeps its null fields.
      final QuoteInfo _tmpQuoteInfo = new QuoteInfo();
      if (_cursorIndexOfQuoteMsgId != -1) {
        final String _tmpQuoteMsgId;
        if (_cursor.isNull(_cursorIndexOfQuoteMsgId)) {
          _tmpQuoteMsgId = null;
        } else {
          _tmpQuoteMsgId = _cursor.getString(_cursorIndexOfQuoteMsgId);
        }
        _tmpQuoteInfo.setQuoteMsgId(_tmpQuoteMsgId);
      }
      if (_cursorIndexOfQuoteNickname != -1) {
        final String _tmpQuoteNickname;
        if (_cursor.isNull(_cursorIndexOfQuoteNickname)) {
          _tmpQuoteNickname = null;
        } else {
          _tmpQuoteNickname = _cursor.getString(_cursorIndexOfQuoteNickname);
        }
        _tmpQuoteInfo.setQuoteNickname(_tmpQuoteNickname);
      }
      if (_cursorIndexOfQuoteType != -1) {
        final int _tmpQuoteType;
        _tmpQuoteType = _cursor.getInt(_cursorIndexOfQuoteType);
        _tmpQuoteInfo.setQuoteType(_tmpQuoteType);
      }
      if (_cursorIndexOfQuoteContent != -1) {
        final String _tmpQuoteContent;
        if (_cursor.isNull(_cursorIndexOfQuoteContent)) {
          _tmpQuoteContent = null;
        } else {
          _tmpQuoteContent = _cursor.getString(_cursorIndexOfQuoteContent);
        }
        _tmpQuoteInfo.setQuoteContent(_tmpQuoteContent);
      }
      if (_cursorIndexOfQuoteFileUrl != -1) {
        final String _tmpQuoteFileUrl;
        if (_cursor.isNull(_cursorIndexOfQuoteFileUrl)) {
          _tmpQuoteFileUrl = null;
        } else {
          _tmpQuoteFileUrl = _cursor.getString(_cursorIndexOfQuoteFileUrl);
        }
        _tmpQuoteInfo.setQuoteFileUrl(_tmpQuoteFileUrl);
      }
      if (_cursorIndexOfQuoteFilePath != -1) {
        final String _tmpQuoteFilePath;
        if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
          _tmpQuoteFilePath = null;
        } else {
          _tmpQuoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
        }
        _tmpQuoteInfo.setQuoteFilePath(_tmpQuoteFilePath);
      }
      if (_cursorIndexOfQuoteSeconds != -1) {
        final int _tmpQuoteSeconds;
        _tmpQuoteSeconds = _cursor.getInt(_cursorIndexOfQuoteSeconds);
        _tmpQuoteInfo.setQuoteSeconds(_tmpQuoteSeconds);
      }
      if (_cursorIndexOfQuoteIsRevoke != -1) {
        final int _tmpQuoteIsRevoke;
        _tmpQuoteIsRevoke = _cursor.getInt(_cursorIndexOfQuoteIsRevoke);
        _tmpQuoteInfo.setQuoteIsRevoke(_tmpQuoteIsRevoke);
      }
      if (_cursorIndexOfQuoteRole != -1) {
        final String _tmpQuoteRole;
        if (_cursor.isNull(_cursorIndexOfQuoteRole)) {
          _tmpQuoteRole = null;
        } else {
          _tmpQuoteRole = _cursor.getString(_cursorIndexOfQuoteRole);
        }
        _tmpQuoteInfo.setQuoteRole(_tmpQuoteRole);
      }
      // Only rows that passed the test above attach a quote to the entity.
      _entity.setQuoteInfo(_tmpQuoteInfo);
    }
    // The ten red packet indexes are looked up together for the same all-NULL test as the quote
    // columns.
    final int _cursorIndexOfRedPacketFromMemberId = CursorUtil.getColumnIndex(_cursor, "redPacketFromMemberId");
    final int _cursorIndexOfRedPacketFromNickname = CursorUtil.getColumnIndex(_cursor, "redPacketFromNickname");
    final int _cursorIndexOfRedPacketToMemberId = CursorUtil.getColumnIndex(_cursor, "redPacketToMemberId");
    final int _cursorIndexOfRedPacketReceiverId = CursorUtil.getColumnIndex(_cursor, "redPacketReceiverId");
    final int _cursorIndexOfRedPacketType = CursorUtil.getColumnIndex(_cursor, "redPacketType");
    final int _cursorIndexOfRedPacketBless = CursorUtil.getColumnIndex(_cursor, "redPacketBless");
    final int _cursorIndexOfRedPacketRedPacketId = CursorUtil.getColumnIndex(_cursor, "redPacketRedPacketId");
    final int _cursorIndexOfRedPacketStatus = CursorUtil.getColumnIndex(_cursor, "redPacketStatus");
    final int _cursorIndexOfRedPacketSelfOpen = CursorUtil.getColumnIndex(_cursor, "redPacketSelfOpen");
    final int _cursorIndexOfRedPacketReceiverNickname = CursorUtil.getColumnIndex(_cursor, "redPacketReceiverNickname");
    // A RedPacketInfo is created only if at least one red packet column is present and non-NULL.
    // Example: a row where only redPacketType holds 0 still yields an object with type 0 and null
    // strings, while ten NULLs yield none.
    if (!((_cursorIndexOfRedPacketFromMemberId == -1 || _cursor.isNull(_cursorIndexOfRedPacketFromMemberId)) && (_cursorIndexOfRedPacketFromNickname == -1 || _cursor.isNull(_cursorIndexOfRedPacketFromNickname)) && (_cursorIndexOfRedPacketToMemberId == -1 || _cursor.isNull(_cursorIndexOfRedPacketToMemberId)) && (_cursorIndexOfRedPacketReceiverId == -1 || _cursor.isNull(_cursorIndexOfRedPacketReceiverId)) && (_cursorIndexOfRedPacketType == -1 || _cursor.isNull(_cursorIndexOfRedPacketType)) && (_cursorIndexOfRedPacketBless == -1 || _cursor.isNull(_cursorIndexOfRedPacketBless)) && (_cursorIndexOfRedPacketRedPacketId == -1 || _cursor.isNull(_cursorIndexOfRedPacketRedPacketId)) && (_cursorIndexOfRedPacketStatus == -1 || _cursor.isNull(_cursorIndexOfRedPacketStatus)) && (_cursorIndexOfRedPacketSelfOpen == -1 || _cursor.isNull(_cursorIndexOfRedPacketSelfOpen)) && (_cursorIndexOfRedPacketReceiverNickname == -1 || _cursor.isNull(_cursorIndexOfRedPacketReceiverNickname)))) {
      final RedPacketInfo _tmpRedPacketInfo = new RedPacketInfo();
      if (_cursorIndexOfRedPacketFromMemberId != -1) {
        final String _tmpRedPacketFromMemberId;
        if (_cursor.isNull(_cursorIndexOfRedPacketFromMemberId)) {
          _tmpRedPacketFromMemberId = null;
        } else {
          _tmpRedPacketFromMemberId = _cursor.getString(_cursorIndexOfRedPacketFromMemberId);
        }
        _tmpRedPacketInfo.setFromMemberId(_tmpRedPacketFromMemberId);
      }
      if (_cursorIndexOfRedPacketFromNickname != -1) {
        final String _tmpRedPacketFromNickname;
        if (_cursor.isNull(_cursorIndexOfRedPacketFromNickname)) {
          _tmpRedPacketFromNickname = null;
        } else {
          _tmpRedPacketFromNickname = _cursor.getString(_cursorIndexOfRedPacketFromNickname);
        }
        _tmpRedPacketInfo.setFromNickname(_tmpRedPacketFromNickname);
      }
      if (_cursorIndexOfRedPacketToMemberId != -1) {
        final String _tmpRedPacketToMemberId;
        if (_cursor.isNull(_cursorIndexOfRedPacketToMemberId)) {
          _tmpRedPacketToMemberId = null;
        } else {
          _tmpRedPacketToMemberId = _cursor.getString(_cursorIndexOfRedPacketToMemberId);
        }
        _tmpRedPacketInfo.setToMemberId(_tmpRedPacketToMemberId);
      }
      if (_cursorIndexOfRedPacketReceiverId != -1) {
        final String _tmpRedPacketReceiverId;
        if (_cursor.isNull(_cursorIndexOfRedPacketReceiverId)) {
          _tmpRedPacketReceiverId = null;
        } else {
          _tmpRedPacketReceiverId = _cursor.getString(_cursorIndexOfRedPacketReceiverId);
        }
        _tmpRedPacketInfo.setReceiverId(_tmpRedPacketReceiverId);
      }
      if (_cursorIndexOfRedPacketType != -1) {
        final int _tmpRedPacketType;
        _tmpRedPacketType = _cursor.getInt(_cursorIndexOfRedPacketType);
        _tmpRedPacketInfo.setType(_tmpRedPacketType);
      }
      if (_cursorIndexOfRedPacketBless != -1) {
        final String _tmpRedPacketBless;
        if (_cursor.isNull(_cursorIndexOfRedPacketBless)) {
          _tmpRedPacketBless = null;
        } else {
          _tmpRedPacketBless = _cursor.getString(_cursorIndexOfRedPacketBless);
        }
        _tmpRedPacketInfo.setBless(_tmpRedPacketBless);
      }
      if (_cursorIndexOfRedPacketRedPacketId != -1) {
        final String _tmpRedPacketRedPacketId;
        if (_cursor.isNull(_cursorIndexOfRedPacketRedPacketId)) {
          _tmpRedPacketRedPacketId = null;
        } else {
          _tmpRedPacketRedPacketId = _cursor.getString(_cursorIndexOfRedPacketRedPacketId);
        }
        _tmpRedPacketInfo.setRedPacketId(_tmpRedPacketRedPacketId);
      }
      if (_cursorIndexOfRedPacketStatus != -1) {
        final int _tmpRedPacketStatus;
        _tmpRedPacketStatus = _cursor.getInt(_cursorIndexOfRedPacketStatus);
        _tmpRedPacketInfo.setStatus(_tmpRedPacketStatus);
      }
      if (_cursorIndexOfRedPacketSelfOpen != -1) {
        final int _tmpRedPacketSelfOpen;
        _tmpRedPacketSelfOpen = _cursor.getInt(_cursorIndexOfRedPacketSelfOpen);
        _tmpRedPacketInfo.setSelfOpen(_tmpRedPacketSelfOpen);
      }
      if (_cursorIndexOfRedPacketReceiverNickname != -1) {
        final String _tmpRedPacketReceiverNickname;
        if (_cursor.isNull(_cursorIndexOfRedPacketReceiverNickname)) {
          _tmpRedPacketReceiverNickname = null;
        } else {
          _tmpRedPacketReceiverNickname = _cursor.getString(_cursorIndexOfRedPacketReceiverNickname);
        }
        _tmpRedPacketInfo.setReceiverNickname(_tmpRedPacketReceiverNickname);
      }
      // As with quotes, a stored red packet always comes back, because type, status and selfOpen
      // are never NULL when one was written.
      _entity.setRedPacketInfo(_tmpRedPacketInfo);
    }
    return _entity;
  }

  // Returns an empty list because none of these columns needs a TypeConverter: every field maps
  // straight to a String, int, long or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
