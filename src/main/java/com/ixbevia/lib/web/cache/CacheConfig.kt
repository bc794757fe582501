package com.ixbevia.lib.web.cache

import java.io.File

/**
 * Where and how much the web resource cache keeps. Raising [version] starts a fresh disk cache;
 * files of other versions are no longer read.
 *
 * @param cacheDir root folder of the disk cache
 * @param diskCacheSize bytes kept on disk before the oldest files are removed
 * @param memCacheSize bytes kept in memory
 */
class CacheConfig(
    val cacheDir: File,
    val diskCacheSize: Long = DEFAULT_DISK_SIZE,
    val memCacheSize: Int = DEFAULT_MEMORY_SIZE,
    val version: Int = 1,
) {

    companion object {
        /**
         * 100 MiB = 104,857,600 bytes.
         */
        const val DEFAULT_DISK_SIZE = 100L * 1024 * 1024
        /**
         * 10 MiB = 10,485,760 bytes; an Int because the memory LRU counts its size in Int.
         */
        const val DEFAULT_MEMORY_SIZE = 10 * 1024 * 1024
    }

    /** Folder of the current version's files. */
    val versionDir: File
        get() = File(cacheDir, "v$version")

    /**
     * Removes the cached files of every version; with [deleteRoot] the root folder goes too.
     */
    fun clearDiskCache(deleteRoot: Boolean) {
        // Walks the root, not versionDir, so older version folders go too; a missing or unreadable
        // root gives null and nothing is done.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        if (deleteRoot) {
            // File.delete only removes an empty folder, so this fails without notice if a child
            // remains.
            cacheDir.delete()
        }
    }
}
