/*
 * Room entity that maps one file path to its upload state and owning task.
 */
package com.ixbevia.lib.log.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TABLE_FILE")
class FileState {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "fid")
    var id: Long = 0
    @ColumnInfo(name = "filePath")
    var path: String? = null
    var uploadState: Int = -1
    /**
     * Uses the column name md5Uid, the same name as Task's primary key column.
     */
    @ColumnInfo(name = "md5Uid")
    var belongTask: String = ""
    @ColumnInfo(name = "time")
    var fileCreateTime: Long = 0
}
