/*
 * Room access to the role_info table: replace-on-conflict insert, update, per-owner delete, lookup
 * by role, and a Flow of all rows ordered by inner_image_num, highest first.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface RoleInfoDao : BaseDao<RoleInfoDao>{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roleInfo: RoleInfo)

    @Update
    fun update(roleInfo: RoleInfo)

    @Query("Delete FROM role_info where belong_user_id = :belongUserId")
    fun clearAllRecord(belongUserId: String = UserManager.getInstance().memberId)

    /**
     * Filters by role only, not by owner, and returns null when no row has that role.
     */
    @Query("SELECT * FROM role_info where role =:role")
    fun getRoleInfo(role: String): RoleInfo?


    @Query("Select * FROM role_info order by inner_image_num desc")
    fun getAllRoleInfo():  Flow<List<RoleInfo>>
}
