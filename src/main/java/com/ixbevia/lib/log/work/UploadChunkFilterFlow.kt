package com.ixbevia.lib.log.work

import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps only the chunk numbers that are not yet in [uploadChunks].
 */
fun Flow<Int>.uploadChunkFilterFlow(uploadChunks: ArrayList<Int>?): Flow<Int> {
    return filter {
        // A null list lets no chunk through at all, not every chunk.
        uploadChunks != null && !uploadChunks.contains(it)
    }
}
