/*
 * Only asks the manager to re-examine its queue through checkQueue.
 */
package com.ixbevia.coslove.manager.download

internal class SetMaxConcurrentWork {
    suspend fun run() {
        DownloadManager.checkQueue()
    }
}
