/*
 * Room data access for file-state rows: insert or replace, delete by fid, and lookups by fid, task
 * key, path or an inclusive time range. Single-row lookups return null when nothing matches.
 */
package com.ixbevia.lib.log.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixbevia.lib.log.bean.FileState

@Dao
interface LogFileDao {

    /**
     * A row that conflicts on a key or unique constraint is deleted, and this one is inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrUpdateFile(file: FileState)

    @Query("DELETE FROM TABLE_FILE WHERE fid = :id")
    fun deleteFileById(id: Long)

    @Query("SELECT * FROM TABLE_FILE")
    fun getFileList(): List<FileState>

    @Query("SELECT * FROM TABLE_FILE WHERE fid = :id")
    fun getFileById(id: Long): FileState?

    @Query("SELECT * FROM TABLE_FILE WHERE md5Uid = :taskId")
    fun getFilesByTaskId(taskId: String): List<FileState>

    @Query("SELECT * FROM TABLE_FILE WHERE filePath = :path")
    fun getFileByPath(path: String): FileState?

    @Query("SELECT * FROM TABLE_FILE WHERE time >= :startTime AND time <= :endTime")
    fun getFilesInRange(startTime: Long, endTime: Long): List<FileState>

}
