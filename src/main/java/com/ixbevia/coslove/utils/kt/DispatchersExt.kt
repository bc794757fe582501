/*
 * Builds a coroutine dispatcher on the app's shared thread pool, plus a launch helper that logs
 * and swallows any throwable raised by its block.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The lazy delegate creates the dispatcher on first access, and every later access reuses it.
 */
val Dispatchers.IO_COS_LOVE: CoroutineDispatcher by lazy {
  CosThreadExecutor.sThreadPool.asCoroutineDispatcher()
}

//try catch 的协程，可以截断，防止程序崩溃
fun CoroutineScope?.launchWithCatch(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend CoroutineScope.() -> Unit
): Job? = this?.launch(context, start) {
  try {
    block()
  } catch (t: Throwable){
    t.printStackTrace()
    // A throwable with no message is logged with an empty string.
    KLog.i("launchWithCatch", t.message ?: "")
  }
}
