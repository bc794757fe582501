/*
 * Flow that wraps the upstream index flow. Each collection collects upstream and routes every
 * index through a new ActivelyUploadChunkMatcher, so downstream receives (index, file) pairs in
 * upstream order.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadWorkerActivelyUploadInvokeSuspendLambdaInlinedMapClosure1x4x1(
    private val upstream: Flow<Int>,
    private val files: ArrayList<File>,
    private val activeTask: Task
) : Flow<Pair<Int, File?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, File?>>) {
        upstream.collect(
            ActivelyUploadChunkMatcher(
                collector = collector,
                files = files,
                activeTask = activeTask
            )
        )
    }
}
