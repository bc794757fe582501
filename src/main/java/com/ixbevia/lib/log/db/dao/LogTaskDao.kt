/*
 * Room data access for task rows: insert or replace, delete, list all, and look up one task by
 * md5Uid, which returns null if the task is absent.
 */
package com.ixbevia.lib.log.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixbevia.lib.log.bean.Task

@Dao
interface LogTaskDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrUpdateTask(task: Task)

    @Delete
    fun deleteTask(task: Task)

    @Query("SELECT * FROM TABLE_TASK")
    fun getAllTask(): List<Task>

    @Query("SELECT * FROM TABLE_TASK WHERE md5Uid = :id")
    fun getTaskById(id: String): Task?

}
