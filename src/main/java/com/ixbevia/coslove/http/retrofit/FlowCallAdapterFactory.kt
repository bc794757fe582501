/*
 * Retrofit asks get for each API method's return type, and only Flow types get an adapter. That
 * adapter wraps the Call in a cold flow. Each collection then suspends in awaitBody, which turns
 * the Call's enqueue callbacks into a resume or a failure of the coroutine.
 */
package com.ixbevia.coslove.http.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets API methods return Flow<T> (mostly Flow<String>). The flow is cold: each collection sends
 * the request once and emits the converted body; a non-2xx response fails the flow with
 * [HttpException]. Cancelling the collector cancels the call.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }
        check(returnType is ParameterizedType) {
            "Flow return type must be parameterized as Flow<Foo> or Flow<out Foo>"
        }
        // For Flow<out Foo> the upper bound is Foo; Retrofit then picks a converter for Foo, e.g.
        // StringConverterFactory for String.
        return FlowCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class FlowCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Flow<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            // A Call runs once, so each collection clones it; collecting twice sends two requests.
            emit(call.clone().awaitBody())
        }
    }
}

private suspend fun <T> Call<T>.awaitBody(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (!response.isSuccessful) {
                // HttpException keeps the Response, so collectors can read the status code and
                // error body.
                continuation.resumeWithException(HttpException(response))
                return
            }
            val body = response.body()
            if (body == null) {
                // A 2xx reply with no body, such as 204, fails the flow, since the flow has no
                // null value to emit.
                continuation.resumeWithException(
                    KotlinNullPointerException("Response body of ${call.request().url} was null")
                )
            } else {
                continuation.resume(body)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resumeWithException(t)
        }
    })
}
