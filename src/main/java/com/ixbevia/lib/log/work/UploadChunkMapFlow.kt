package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Pairs each chunk number with its "<md5>.part<n>" file, or null if none matches.
 */
fun Flow<Int>.uploadChunkMapFlow(files: ArrayList<File>, task: Task): Flow<Pair<Int, File?>> {
    return map {
        var currFile: File? = null
        // No break, so if several files share the name, the last one wins.
        for (file in files) {
            // For chunk 3 this expects the md5 followed by ".part3".
            if (file.name == task.md5 + ".part" + it) {
                currFile = file
            }
        }
        Pair<Int, File?>(it, currFile)
    }
}
