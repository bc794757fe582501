/*
 * Keeps a process-wide map from the md5 of remote URLs to local file paths and queues next-chapter
 * resource downloads on one shared task manager; putRes records the entries that getRes and
 * asHeartTheaterPath read.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.mvp.heartheater.TheaterVideoPool
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager

import java.io.File

/**
 * videoUrl,localFilePath
 */

object TheaterResManager {
    private val resMap = hashMapOf<String, String>()

    private val taskManager: OptimusTaskManager = OptimusTaskManager()

    fun putRes(url: String, value: String) {
        if (url.endsWith(".mp4") && value.endsWith(".mp4")) {
            TheaterVideoPool.addVideoPool(value)
        }
        resMap[url.md5()] = value
    }

    fun getRes(url: String): String? {
        return resMap[url.md5()]
    }

    fun getResPath(resPath: String, url: String): String {
        if (url.isEmpty()) return ""
        // Takes the text after the last slash, so url "a/b/c.mp4" with resPath "/d" gives
        // "/d/c.mp4"; with no slash, lastIndexOf is -1 and the whole URL is kept.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        return "${resPath}${File.separator}${fileName}"
    }

    fun startDownloadNextChapter(nextChapter: Chapter?) {
        val chapterId = nextChapter?.chapterId ?: return
        val task = NextChapterResTask(chapterId)
        taskManager.addTask(task)
    }

}
