package com.ixbevia.coslove.manager.download

import java.io.File
import kotlin.comparisons.compareValues
import kotlin.text.substringAfterLast
import kotlin.text.toIntOrNull

// Orders chunk files by the index after ".part"; a missing or invalid index counts as 0
class MultiChunkDownloadStrategyMergeChunksInlinedSortedByClosure<T> : Comparator<File> {
    /**
     * Files sort by the integer after the last ".part"; "a.part10" sorts after "a.part2", unlike
     * name order.
     */
    override fun compare(a: File, b: File): Int {
        val indexA = a.name.substringAfterLast(".part", "0").toIntOrNull() ?: 0
        val indexB = b.name.substringAfterLast(".part", "0").toIntOrNull() ?: 0
        return compareValues(indexA, indexB)
    }
}
