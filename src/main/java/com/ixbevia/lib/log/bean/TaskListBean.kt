package com.ixbevia.lib.log.bean

/**
 * Reply of /task/v1/get: how long logs are kept on the device, the largest zip uploaded in one
 * piece (bytes; bigger ones go in 1 MiB chunks) and the upload tasks the server asks for.
 */
data class TaskListBean(
    var cacheDays: Int = 7,
    var fileMaximum: Long = 8388608L,
    var tasks: MutableList<Task> = mutableListOf()
)
