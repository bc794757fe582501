/*
 * Maps each chunk index to a pair with its matching file by scanning the file list, then forwards
 * that pair downstream.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

// Pairs each chunk index with its "<md5>.part<index>" file, or null if none matches.
class ActivelyUploadChunkMatcher(
    private val collector: FlowCollector<Pair<Int, File?>>,
    private val files: ArrayList<File>,
    private val activeTask: Task
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        var currFile: File? = null
        files.forEach {
            // For md5 "ab" and index 3, it looks for the name "ab.part3".
            val targetName = "${activeTask.md5}.part$value"
            if (it.name == targetName) {
                currFile = it
                // This acts like continue, not break, so a later file with the same name replaces
                // an earlier match.
                return@forEach
            }
        }
        collector.emit(value to currFile)
    }
}
