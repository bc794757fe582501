package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.bean.Task
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the server-task upload flow: the failure is logged and the flow ends quietly;
 * unfinished tasks are picked up again on the next config fetch.
 */
internal class UploadWorkerStartUploadClosure1x5 :
    suspend (FlowCollector<Triple<Int, Task, File?>>, Throwable) -> Unit {
    /**
     * Not rethrowing makes the flow complete normally, so one failed task does not cancel the
     * caller's coroutine scope.
     */
    override suspend fun invoke(collector: FlowCollector<Triple<Int, Task, File?>>, cause: Throwable) {
        cause.printStackTrace()
        QSLog.i("task upload failed: ${cause.message}")
    }
}
