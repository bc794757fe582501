/*
 * Coroutine helpers for ViewModels: netRequest fills a RequestAction from a builder block, then in
 * viewModelScope runs start, the request, either success or the error callbacks, and finally
 * finish. hostApi returns the Retrofit host API on any receiver, and withTransaction runs a
 * suspend block inside a Room transaction on the shared database.
 */
package com.ixbevia.coslove.utils.kt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.ixbevia.coslove.http.api.HostXingYunXcxApi
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.RetrofitClient
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

fun <T> ViewModel.netRequest(block: RequestAction<T>.() -> Unit) {
    val action = RequestAction<T>().apply { block() }
    viewModelScope.launch {
        try {
            action.start?.invoke()
            val result = action.request?.invoke()
            // Only a result reporting success reaches the success callback and the server time
            // sync.
            if (result?.isSuccess() == true) {
                action.success?.invoke(result.data)
                TimeManager.syncServerTime(result.serverTime)
            } else {
                action.error?.invoke(result!!.msg)
                action.errorWithCode?.invoke(result!!.code,result!!.msg)
            }
        } catch (exception: Exception) {
            // Cancellation still reports through both error callbacks, with an empty message and
            // code 404.
            if (exception is CancellationException){
                action.error?.invoke("")
                action.errorWithCode?.invoke(404,"")
            }else{
                action.error?.invoke(exception.message.orEmpty())
                action.errorWithCode?.invoke(404,exception.message.orEmpty())
            }
        } finally {
            // finish runs whether the request succeeded, failed or was cancelled.
            action.finish?.invoke()
        }
    }
}

val Any.hostApi: HostXingYunXcxApi
    get() = RetrofitClient.getHostApi()

suspend fun <R> ViewModel.withTransaction(block: suspend () -> R) =
    CosLoveRoomDb.db().withTransaction(block)
