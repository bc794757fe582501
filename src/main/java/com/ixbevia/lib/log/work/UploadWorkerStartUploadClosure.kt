package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.db.LogDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
internal class UploadWorkerStartUploadClosure(
    private val tasks: List<Task>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tasks
            .asFlow()
            .filter {
                // Tasks missing an id, start time or end time are dropped before any database
                // lookup.
                it.taskId.isNotEmpty() && it.startTime.isNotEmpty() && it.endTime.isNotEmpty()
            }.map {
                // Prefer the stored copy of the task when one exists
                val taskDao = LogDataBase.with().taskDao()
                // The rest of the chain sees the stored fields, such as uploadState, whenever the
                // lookup returns a task.
                taskDao.getTaskById(it.taskId ?: "") ?: it
            }.filter {
                // This check reads the refreshed task, so the stored state decides whether a task
                // is skipped.
                it.uploadState != 3
            }.map {
                // Errors thrown by any step above, including the lookup and this call, reach the
                // catch handler.
                UploadWorker.getUploadTask(it)
            }.catch(UploadWorkerStartUploadClosure1x5())
            .collect(UploadWorkerStartUploadClosure1x6)
    }
}
