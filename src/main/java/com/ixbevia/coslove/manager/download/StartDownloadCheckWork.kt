/*
 * Only asks the manager to re-examine its queue through checkQueue.
 */
package com.ixbevia.coslove.manager.download

internal class StartDownloadCheckWork {
    suspend fun run() {
        DownloadManager.checkQueue()
    }
}
