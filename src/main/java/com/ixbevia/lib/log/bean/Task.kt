/*
 * Room entity in TABLE_TASK that describes an upload task: its times, file path, MD5, chunk
 * progress and split-file path.
 */
package com.ixbevia.lib.log.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TABLE_TASK")
data class Task(
        var startTime: String = "",
        var endTime: String = "",
        @PrimaryKey
        @ColumnInfo(name = "md5Uid")
        var taskId: String = "",
        var uploadType: Int = -1,
        var uploadState: Int = 0,
        var path: String? = null,
        var filename: String? = null,
        var md5: String? = null,
        var totalChunk: Int = 0,
        var currentChunk: Int = 0,
        var uploadUid: String? = null,
        var splitFilePath: String? = null)
