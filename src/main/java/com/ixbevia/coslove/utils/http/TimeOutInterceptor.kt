package com.ixbevia.coslove.utils.http

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a Retrofit method set its own timeouts with a header, e.g. `@Headers("READ_TIMEOUT:15000")`
 * (milliseconds). The header is removed before the request leaves the app; calls without it keep
 * the client's timeouts.
 */
class TimeOutInterceptor : Interceptor {

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newChain = chain
        // Values that are not numbers, or are zero or negative, are ignored. The with*Timeout
        // calls throw in a network interceptor, so this must be added as an application
        // interceptor.
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.takeIf { it > 0 }?.let {
            newChain = newChain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.takeIf { it > 0 }?.let {
            newChain = newChain.withReadTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.takeIf { it > 0 }?.let {
            newChain = newChain.withWriteTimeout(it, TimeUnit.MILLISECONDS)
        }
        // The headers are removed even when invalid, so the server never sees them.
        val newRequest = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return newChain.proceed(newRequest)
    }
}
