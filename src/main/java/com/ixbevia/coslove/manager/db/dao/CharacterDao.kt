/*
 * Stores and updates rows of the character table through Room, and its lookups and updates find a
 * row by character_user_id. Whole rows go in through the REPLACE insert or the update methods.
 * Partial updates change separate groups of columns: name and avatar, the square icon, all display
 * fields except the chat bubble, and the bubble styling. These groups do not overlap, so
 * refreshing one set of fields leaves the others as they are.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.db.bean.CharacterInfo

@Dao
abstract class CharacterDao {
    /**
     * REPLACE deletes a conflicting row and writes this one, so an existing character is
     * overwritten in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(messageNote: CharacterInfo)

    /**
     * Returns every stored character in no set order.
     */
    @Query("SELECT * FROM character")
    abstract fun getCharacterList(): List<CharacterInfo>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(info: CharacterInfo)

    /**
     * Carries the same annotation as insert, so it behaves the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplace(info: CharacterInfo)


    @Query(
        "update character set character_avatar = :avatar, nickname = :nickname " +
                "where character_user_id = :sessionId"
    )
    /**
     * Returns the number of matched rows, which is 0 when no character has this id.
     */
    abstract fun updateNicknameAndAvatar(sessionId: String, avatar: String?, nickname: String?): Int?


    @Query(
        "update character set character_square_icon = :squareIcon " +
                "where character_user_id = :sessionId"
    )
    abstract fun updateSquareIcon(sessionId: String, squareIcon: String?): Int?


    @Query(
        "update character set character_avatar = :avatar, nickname = :nickname," +
                " is_official = :isOfficial, rules = :forceRevoke," +
                " built_in_avatar = :circleIcon, tasks = :icon," +
                " character_square_icon = :squareIcon" +
                " where character_user_id = :sessionId"
    )
    /**
     * Arguments map to differently named columns: forceRevoke to rules, circleIcon to
     * built_in_avatar and icon to tasks; the bubble columns are left alone.
     */
    abstract fun updateExcludeBubble(
        sessionId: String, avatar: String?, nickname: String?, isOfficial: Boolean,
        forceRevoke: Int, circleIcon: String?, icon: String?, squareIcon: String?
    )

    /**
     * Returns null if no row has this character_user_id.
     */
    @Query("select * from character where character_user_id = :sessionId")
    abstract fun getCharacter(sessionId: String): CharacterInfo?


    @Query(
        "update character set bubble = :bubble, bubble_left_bottom = :leftBottom, " +
                "bubble_left_top = :leftTop, bubble_right_bottom = :rightBottom, " +
                "bubble_right_top = :rightTop, bubble_color = :color, " +
                "bubble_italic_color = :italicColor where character_user_id = :sessionId"
    )
    /**
     * Writes all seven bubble columns together, so a null argument clears its column; the count
     * shows whether the character existed.
     */
    abstract fun updateChatBubble(
        sessionId: String, bubble: String?, leftBottom: String?, leftTop: String?,
        rightBottom: String?, rightTop: String?, color: String?, italicColor: String?
    ): Int?

}
