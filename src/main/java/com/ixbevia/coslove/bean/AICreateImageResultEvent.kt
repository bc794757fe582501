/*
 * Carries the task id, remote URL and local path of a generated image.
 */
package com.ixbevia.coslove.bean

data class AICreateImageResultEvent(
    var taskId: String? = null,
    var url: String? = null,
    var localPath: String? = null
)
