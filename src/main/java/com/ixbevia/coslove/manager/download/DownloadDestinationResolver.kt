/*
 * Supplies the task's fixed destination file for any response and request, ignoring both.
 */
package com.ixbevia.coslove.manager.download

import java.io.File
import okhttp3.Request
import okhttp3.Response

internal class DownloadDestinationResolver(
    private val task: DownloadTask
) : (Response, Request) -> File {
    override fun invoke(response: Response, request: Request): File {
        return task.destination
    }
}
