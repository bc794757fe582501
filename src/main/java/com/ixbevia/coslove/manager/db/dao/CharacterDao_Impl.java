/*
 * Stores and reads CharacterInfo rows in the character_info table, where sessionId is the column
 * every update and lookup matches on. The constructor prepares three whole-row writers (insert
 * that aborts on conflict, insert that replaces, update by sessionId) and four shared statements
 * that each rewrite only some columns. Every write first asserts it is not running inside a
 * suspending transaction, then runs in its own transaction that commits only if no exception is
 * thrown. The partial updates borrow their shared statement, bind values in placeholder order,
 * execute, and always hand the statement back. The two reads resolve column positions by name and
 * turn each row into a CharacterInfo, with SQL NULL text becoming null.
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

import com.ixbevia.coslove.manager.db.bean.CharacterInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CharacterDao_Impl extends CharacterDao {
  // The database that every adapter and shared statement below is created against, and that opens
  // and closes the transaction around each write.
  private final RoomDatabase db;

  // Whole-row insert used by insert(); a row that breaks a table constraint makes the call throw
  // instead of changing the table.
  private final EntityInsertionAdapter<CharacterInfo> __insertionAdapterOfCharacterInfo;

  // Whole-row insert used by insertReplace(); a row that conflicts with an existing one replaces
  // it.
  private final EntityInsertionAdapter<CharacterInfo> __insertionAdapterOfCharacterInfo_1;

  // Whole-row update used by update(); it finds the target row by the entity's sessionId.
  private final EntityDeletionOrUpdateAdapter<CharacterInfo> __updateAdapterOfCharacterInfo;

  // Shared statement for updateExcludeBubble(): it rewrites avatar through squareIcon but leaves
  // bubble, the four corner columns, color and italicColor as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExcludeBubble;

  // Shared statement for updateNicknameAndAvatar(): it changes only avatar and nickname.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNicknameAndAvatar;

  // Shared statement for updateSquareIcon(): it changes only squareIcon.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSquareIcon;

  // Shared statement for updateChatBubble(): it changes bubble, the four corner columns, color and
  // italicColor, and is the counterpart of the columns updateExcludeBubble() leaves out.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatBubble;

  // Only builds the adapter and statement objects around the database; each one supplies its SQL
  // through createQuery().
  public CharacterDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCharacterInfo = new EntityInsertionAdapter<CharacterInfo>(__db) {
      @Override
      protected String createQuery() {
        // The fifteen column names fix the placeholder order, so bind() must fill indexes 1 to 15
        // in exactly this order. Under OR ABORT, a constraint violation cancels the statement and
        // the error reaches the caller of insert().
        return "INSERT OR ABORT INTO `character_info` (`sessionId`,`avatar`,`nickname`,`isOfficial`,`forceRevoke`,`circleIcon`,`icon`,`squareIcon`,`bubble`,`leftBottom`,`leftTop`,`rightBottom`,`rightTop`,`color`,`italicColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CharacterInfo value) {
        // Each nullable text field goes through bindNull when it is null, so a missing value is
        // stored as SQL NULL rather than passed to bindString.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The readers below treat any nonzero value as true, so a
        // stored 1 comes back as true.
        _tmp = value.isOfficial() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // forceRevoke is an int and is widened to long for binding, with no null case because it
        // is a primitive.
        stmt.bindLong(5, value.getForceRevoke());
        if (value.getCircleIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCircleIcon());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getSquareIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSquareIcon());
        }
        if (value.getBubble() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBubble());
        }
        if (value.getLeftBottom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeftBottom());
        }
        if (value.getLeftTop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeftTop());
        }
        if (value.getRightBottom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRightBottom());
        }
        if (value.getRightTop() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRightTop());
        }
        if (value.getColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getColor());
        }
        if (value.getItalicColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getItalicColor());
        }
      }
    };
    this.__insertionAdapterOfCharacterInfo_1 = new EntityInsertionAdapter<CharacterInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes a row that conflicts with the new one and then inserts the new row.
        // Every column then takes the new values, including nulls; nothing is kept from the old
        // row.
        return "INSERT OR REPLACE INTO `character_info` (`sessionId`,`avatar`,`nickname`,`isOfficial`,`forceRevoke`,`circleIcon`,`icon`,`squareIcon`,`bubble`,`leftBottom`,`leftTop`,`rightBottom`,`rightTop`,`color`,`italicColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CharacterInfo value) {
        // The binding below is the same as in the abort adapter. Keep the two in step whenever a
        // column is added, removed or moved.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        final int _tmp;
        _tmp = value.isOfficial() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getForceRevoke());
        if (value.getCircleIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCircleIcon());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getSquareIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSquareIcon());
        }
        if (value.getBubble() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBubble());
        }
        if (value.getLeftBottom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeftBottom());
        }
        if (value.getLeftTop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeftTop());
        }
        if (value.getRightBottom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRightBottom());
        }
        if (value.getRightTop() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRightTop());
        }
        if (value.getColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getColor());
        }
        if (value.getItalicColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getItalicColor());
        }
      }
    };
    this.__updateAdapterOfCharacterInfo = new EntityDeletionOrUpdateAdapter<CharacterInfo>(__db) {
      @Override
      protected String createQuery() {
        // Sixteen placeholders: 1 to 15 set every column and 16 is the sessionId in the WHERE
        // clause. The entity's sessionId fills both, so the key is written back unchanged and
        // every other column is overwritten.
        return "UPDATE OR ABORT `character_info` SET `sessionId` = ?,`avatar` = ?,`nickname` = ?,`isOfficial` = ?,`forceRevoke` = ?,`circleIcon` = ?,`icon` = ?,`squareIcon` = ?,`bubble` = ?,`leftBottom` = ?,`leftTop` = ?,`rightBottom` = ?,`rightTop` = ?,`color` = ?,`italicColor` = ? WHERE `sessionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CharacterInfo value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        final int _tmp;
        _tmp = value.isOfficial() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getForceRevoke());
        if (value.getCircleIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCircleIcon());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getSquareIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSquareIcon());
        }
        if (value.getBubble() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBubble());
        }
        if (value.getLeftBottom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeftBottom());
        }
        if (value.getLeftTop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeftTop());
        }
        if (value.getRightBottom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRightBottom());
        }
        if (value.getRightTop() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRightTop());
        }
        if (value.getColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getColor());
        }
        if (value.getItalicColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getItalicColor());
        }
        // The same sessionId is bound again as the WHERE key. A null sessionId makes the condition
        // `sessionId = NULL`, which SQL never treats as true, so no row is updated.
        if (value.getSessionId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSessionId());
        }
      }
    };
    this.__preparedStmtOfUpdateExcludeBubble = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 are the new values and 8 is the key. The methods below bind the
        // caller's sessionId last, even though it is their first parameter.
        final String _query = "UPDATE `character_info` SET `avatar` = ?,`nickname` = ?,`isOfficial` = ?,`forceRevoke` = ?,`circleIcon` = ?,`icon` = ?,`squareIcon` = ? WHERE `sessionId` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNicknameAndAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `character_info` SET `avatar` = ?,`nickname` = ? WHERE `sessionId` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSquareIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `character_info` SET `squareIcon` = ? WHERE `sessionId` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatBubble = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Seven value placeholders and the key at 8, the same layout as the excludeBubble
        // statement but over the bubble and color columns.
        final String _query = "UPDATE `character_info` SET `bubble` = ?,`leftBottom` = ?,`leftTop` = ?,`rightBottom` = ?,`rightTop` = ?, `color` = ?, `italicColor` = ? WHERE `sessionId` = ?";
        return _query;
      }
    };
  }

  // Inserts one row with the abort adapter inside its own transaction. An exception skips
  // setTransactionSuccessful, so endTransaction rolls back and the exception reaches the caller.
  @Override
  public void insert(final CharacterInfo messageNote) {
    // Throws if this runs while a suspending transaction is open on the same database. The same
    // check starts every method here.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfCharacterInfo.insert(messageNote);
      // Marks the transaction for commit only after the insert has succeeded. The finally block
      // then commits or, if the insert failed, rolls back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final CharacterInfo info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfCharacterInfo_1.insert(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final CharacterInfo info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handle() returns a count of changed rows, but it is dropped here, so callers cannot tell
      // whether a row matched.
      this.__updateAdapterOfCharacterInfo.handle(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void updateExcludeBubble(final String sessionId, final String avatar, final String nickname,
      final boolean isOfficial, final int forceRevoke, final String circleIcon, final String icon,
      final String squareIcon) {
    this.db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally must release it, or other calls to
    // this method would not get it back for reuse.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateExcludeBubble.acquire();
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
    // The boolean becomes 1 or 0, as in the whole-row adapters.
    final int _tmp = isOfficial ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, forceRevoke);
    _argIndex = 5;
    if (circleIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, circleIcon);
    }
    _argIndex = 6;
    if (icon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, icon);
    }
    _argIndex = 7;
    if (squareIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, squareIcon);
    }
    _argIndex = 8;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    // The transaction sits inside the outer try, so the statement is released even if beginning,
    // running or ending the transaction throws.
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateExcludeBubble.release(_stmt);
    }
  }

  @Override
  public Integer updateNicknameAndAvatar(final String sessionId, final String avatar,
      final String nickname) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNicknameAndAvatar.acquire();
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
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      this.db.beginTransaction();
      try {
        // The count is taken before commit and returned from inside the try. The finally blocks
        // still end the transaction and release the statement before the caller gets the value.
        final Integer _result = _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateNicknameAndAvatar.release(_stmt);
    }
  }

  @Override
  public Integer updateSquareIcon(final String sessionId, final String squareIcon) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSquareIcon.acquire();
    int _argIndex = 1;
    // squareIcon fills placeholder 1 and sessionId fills 2, the reverse of the parameter order.
    if (squareIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, squareIcon);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      this.db.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateSquareIcon.release(_stmt);
    }
  }

  @Override
  public Integer updateChatBubble(final String sessionId, final String bubble,
      final String leftBottom, final String leftTop, final String rightBottom,
      final String rightTop, final String color, final String italicColor) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateChatBubble.acquire();
    int _argIndex = 1;
    // Values are bound 1 to 7 in parameter order after sessionId, and sessionId takes placeholder
    // 8. A null value clears its column.
    if (bubble == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bubble);
    }
    _argIndex = 2;
    if (leftBottom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, leftBottom);
    }
    _argIndex = 3;
    if (leftTop == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, leftTop);
    }
    _argIndex = 4;
    if (rightBottom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rightBottom);
    }
    _argIndex = 5;
    if (rightTop == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rightTop);
    }
    _argIndex = 6;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 7;
    if (italicColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, italicColor);
    }
    _argIndex = 8;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      this.db.beginTransaction();
      try {
        // The row count from executeUpdateDelete is boxed into the Integer the method returns.
        final Integer _result = _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateChatBubble.release(_stmt);
    }
  }

  @Override
  public List<CharacterInfo> getCharacterList() {
    final String _sql = "SELECT * FROM character_info";
    // Borrows a query object from Room's pool with room for zero arguments. It must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the method does not
      // depend on column order. getColumnIndexOrThrow throws if any of the fifteen columns is
      // missing.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
      final int _cursorIndexOfForceRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRevoke");
      final int _cursorIndexOfCircleIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "circleIcon");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfSquareIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "squareIcon");
      final int _cursorIndexOfBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble");
      final int _cursorIndexOfLeftBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "leftBottom");
      final int _cursorIndexOfLeftTop = CursorUtil.getColumnIndexOrThrow(_cursor, "leftTop");
      final int _cursorIndexOfRightBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "rightBottom");
      final int _cursorIndexOfRightTop = CursorUtil.getColumnIndexOrThrow(_cursor, "rightTop");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfItalicColor = CursorUtil.getColumnIndexOrThrow(_cursor, "italicColor");
      // The list is sized up front to the cursor's row count, so adding rows does not make it
      // grow.
      final List<CharacterInfo> _result = new ArrayList<CharacterInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CharacterInfo _item;
        final String _tmpSessionId;
        // A NULL text column becomes a Java null. The same check repeats for each string column
        // below.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final boolean _tmpIsOfficial;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
        // Any nonzero stored value is read as true. For example, 1 becomes true and 0 becomes
        // false.
        _tmpIsOfficial = _tmp != 0;
        final int _tmpForceRevoke;
        _tmpForceRevoke = _cursor.getInt(_cursorIndexOfForceRevoke);
        final String _tmpCircleIcon;
        if (_cursor.isNull(_cursorIndexOfCircleIcon)) {
          _tmpCircleIcon = null;
        } else {
          _tmpCircleIcon = _cursor.getString(_cursorIndexOfCircleIcon);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpSquareIcon;
        if (_cursor.isNull(_cursorIndexOfSquareIcon)) {
          _tmpSquareIcon = null;
        } else {
          _tmpSquareIcon = _cursor.getString(_cursorIndexOfSquareIcon);
        }
        final String _tmpBubble;
        if (_cursor.isNull(_cursorIndexOfBubble)) {
          _tmpBubble = null;
        } else {
          _tmpBubble = _cursor.getString(_cursorIndexOfBubble);
        }
        final String _tmpLeftBottom;
        if (_cursor.isNull(_cursorIndexOfLeftBottom)) {
          _tmpLeftBottom = null;
        } else {
          _tmpLeftBottom = _cursor.getString(_cursorIndexOfLeftBottom);
        }
        final String _tmpLeftTop;
        if (_cursor.isNull(_cursorIndexOfLeftTop)) {
          _tmpLeftTop = null;
        } else {
          _tmpLeftTop = _cursor.getString(_cursorIndexOfLeftTop);
        }
        final String _tmpRightBottom;
        if (_cursor.isNull(_cursorIndexOfRightBottom)) {
          _tmpRightBottom = null;
        } else {
          _tmpRightBottom = _cursor.getString(_cursorIndexOfRightBottom);
        }
        final String _tmpRightTop;
        if (_cursor.isNull(_cursorIndexOfRightTop)) {
          _tmpRightTop = null;
        } else {
          _tmpRightTop = _cursor.getString(_cursorIndexOfRightTop);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpItalicColor;
        if (_cursor.isNull(_cursorIndexOfItalicColor)) {
          _tmpItalicColor = null;
        } else {
          _tmpItalicColor = _cursor.getString(_cursorIndexOfItalicColor);
        }
        // The constructor arguments follow the table's column order, from sessionId through
        // italicColor. Keep this in step with the CharacterInfo constructor.
        _item = new CharacterInfo(_tmpSessionId,_tmpAvatar,_tmpNickname,_tmpIsOfficial,_tmpForceRevoke,_tmpCircleIcon,_tmpIcon,_tmpSquareIcon,_tmpBubble,_tmpLeftBottom,_tmpLeftTop,_tmpRightBottom,_tmpRightTop,_tmpColor,_tmpItalicColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CharacterInfo getCharacter(final String sessionId) {
    final String _sql = "SELECT * FROM character_info WHERE `sessionId` = ?";
    // Borrows a query object sized for one argument, which the next lines bind as placeholder 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // The check runs after binding and before the query executes, so a call made during a
    // suspending transaction throws before any read.
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
      final int _cursorIndexOfForceRevoke = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRevoke");
      final int _cursorIndexOfCircleIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "circleIcon");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfSquareIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "squareIcon");
      final int _cursorIndexOfBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble");
      final int _cursorIndexOfLeftBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "leftBottom");
      final int _cursorIndexOfLeftTop = CursorUtil.getColumnIndexOrThrow(_cursor, "leftTop");
      final int _cursorIndexOfRightBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "rightBottom");
      final int _cursorIndexOfRightTop = CursorUtil.getColumnIndexOrThrow(_cursor, "rightTop");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfItalicColor = CursorUtil.getColumnIndexOrThrow(_cursor, "italicColor");
      final CharacterInfo _result;
      // Only the first row is read. If more than one row had the same sessionId, only the one
      // SQLite returned first would be used.
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final boolean _tmpIsOfficial;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
        _tmpIsOfficial = _tmp != 0;
        final int _tmpForceRevoke;
        _tmpForceRevoke = _cursor.getInt(_cursorIndexOfForceRevoke);
        final String _tmpCircleIcon;
        if (_cursor.isNull(_cursorIndexOfCircleIcon)) {
          _tmpCircleIcon = null;
        } else {
          _tmpCircleIcon = _cursor.getString(_cursorIndexOfCircleIcon);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpSquareIcon;
        if (_cursor.isNull(_cursorIndexOfSquareIcon)) {
          _tmpSquareIcon = null;
        } else {
          _tmpSquareIcon = _cursor.getString(_cursorIndexOfSquareIcon);
        }
        final String _tmpBubble;
        if (_cursor.isNull(_cursorIndexOfBubble)) {
          _tmpBubble = null;
        } else {
          _tmpBubble = _cursor.getString(_cursorIndexOfBubble);
        }
        final String _tmpLeftBottom;
        if (_cursor.isNull(_cursorIndexOfLeftBottom)) {
          _tmpLeftBottom = null;
        } else {
          _tmpLeftBottom = _cursor.getString(_cursorIndexOfLeftBottom);
        }
        final String _tmpLeftTop;
        if (_cursor.isNull(_cursorIndexOfLeftTop)) {
          _tmpLeftTop = null;
        } else {
          _tmpLeftTop = _cursor.getString(_cursorIndexOfLeftTop);
        }
        final String _tmpRightBottom;
        if (_cursor.isNull(_cursorIndexOfRightBottom)) {
          _tmpRightBottom = null;
        } else {
          _tmpRightBottom = _cursor.getString(_cursorIndexOfRightBottom);
        }
        final String _tmpRightTop;
        if (_cursor.isNull(_cursorIndexOfRightTop)) {
          _tmpRightTop = null;
        } else {
          _tmpRightTop = _cursor.getString(_cursorIndexOfRightTop);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpItalicColor;
        if (_cursor.isNull(_cursorIndexOfItalicColor)) {
          _tmpItalicColor = null;
        } else {
          _tmpItalicColor = _cursor.getString(_cursorIndexOfItalicColor);
        }
        _result = new CharacterInfo(_tmpSessionId,_tmpAvatar,_tmpNickname,_tmpIsOfficial,_tmpForceRevoke,_tmpCircleIcon,_tmpIcon,_tmpSquareIcon,_tmpBubble,_tmpLeftBottom,_tmpLeftTop,_tmpRightBottom,_tmpRightTop,_tmpColor,_tmpItalicColor);
      } else {
        // No matching row gives a null result rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are needed: strings, the int and the boolean
  // are all mapped inside the methods themselves.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
