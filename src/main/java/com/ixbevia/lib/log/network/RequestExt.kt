/*
 * Wraps a Retrofit call in a cold Flow: collecting it executes the call synchronously and emits
 * the body.
 */
package com.ixbevia.lib.log.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.Call

internal inline fun <reified T : Any> Call<T?>.asFlow(): Flow<T> {
    return flow {
        val body = execute().body()
        // Retrofit gives a null body for unsuccessful responses, so those responses fail the flow
        // here.
        if (body == null) {
            throw NullPointerException("body is null")
        } else {
            emit(
                body
            )
        }
    }
}
