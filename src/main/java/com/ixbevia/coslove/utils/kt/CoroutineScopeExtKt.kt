/*
 * Runs a network call in a coroutine and routes its outcome to callbacks set on a RequestAction.
 * The builder block runs right away to fill in the callbacks, and only then is the coroutine
 * launched. Inside it the order is start, request, then either success followed by a server time
 * sync, or error and errorWithCode, with finish last. The CoroutineScope and LifecycleOwner
 * versions share this flow and differ only in which scope launches it.
 */
package com.ixbevia.coslove.utils.kt

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.manager.TimeManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun <T> CoroutineScope.netRequest(block: RequestAction<T>.() -> Unit) {
    val action = RequestAction<T>()
    action.block()
    launch {
        try {
            action.start?.invoke()
            val result = action.request?.invoke()
            if (result != null && result.isSuccess()) {
                action.success?.invoke(result.data)
                // The server time is synced only after success returns; if success throws, the
                // catch runs the error callbacks instead.
                TimeManager.syncServerTime(result.serverTime)
            } else {
                // A null request or null result makes result!! throw a NullPointerException, which
                // the catch below reports with code 404.
                action.error?.invoke(result!!.msg)
                action.errorWithCode?.invoke(result!!.code, result.msg)
            }
        } catch (e: Exception) {
            // Coroutine cancellation is reported through the error callbacks with an empty message
            // and code 404, not rethrown.
            if (e is CancellationException) {
                action.error?.invoke("")
                action.errorWithCode?.invoke(404, "")
            } else {
                action.error?.invoke(e.message ?: "")
                action.errorWithCode?.invoke(404, e.message ?: "")
            }
        } finally {
            // finish runs on every path, including errors and cancellation.
            action.finish?.invoke()
        }
    }
}
fun <T> LifecycleOwner.netRequest(block: RequestAction<T>.() -> Unit) {
    val action = RequestAction<T>()
    action.block()
    // lifecycleScope is cancelled when the owner is destroyed, so a request still running then
    // ends in the cancellation branch.
    lifecycleScope.launch {
        try {
            action.start?.invoke()
            val result = action.request?.invoke()
            if (result != null && result.isSuccess()) {
                action.success?.invoke(result.data)
                TimeManager.syncServerTime(result.serverTime)
            } else {
                action.error?.invoke(result!!.msg)
                action.errorWithCode?.invoke(result!!.code, result.msg)
            }
        } catch (e: Exception) {
            if (e is CancellationException){
                action.error?.invoke("")
                action.errorWithCode?.invoke(404, "")
            }else{
                action.error?.invoke(e.message?:"")
                action.errorWithCode?.invoke(404, e.message?:"")
            }
        } finally {
            action.finish?.invoke()
        }
    }
}
