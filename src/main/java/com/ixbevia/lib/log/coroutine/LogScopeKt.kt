/*
 * Adds a lazily created dispatcher to Dispatchers that is backed by one thread, so coroutines
 * dispatched on it never run in parallel.
 */
@file:JvmName("LogScopeKt")

package com.ixbevia.lib.log.coroutine

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

val Dispatchers.IO_LOG_SIGNAL: CoroutineDispatcher by lazy {
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
