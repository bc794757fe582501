package com.ixbevia.lib.log.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Process-wide scope of the log library. A failing job is printed and never cancels the others.
 */
object LogScope {

    /**
     * Uncaught exceptions from launched jobs end up here instead of crashing the process.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * SupervisorJob keeps one failing job from cancelling the others. Work runs on Dispatchers.IO
     * unless launch is given another dispatcher.
     */
    val mScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = mScope.launch(context, block = block)
}
