/*
 * Supplies a Retrofit for the log host, built on HttpConfig's OkHttp client with a User-Agent
 * header and header logging. Callers take the lazy singleton and then call
 * getCommonRetrofitClient.
 */
package com.ixbevia.lib.log.network

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.constant.LogConstant

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitClient private constructor() {
    companion object {
        @JvmName("requireInstance") fun getInstance() = instance

        val instance: RetrofitClient by lazy { RetrofitClient() }
    }

    /**
     * Builds a new Retrofit and a new client on every call. newBuilder keeps the base client's
     * shared resources.
     */
    fun getCommonRetrofitClient(): Retrofit {
        val retrofitB = Retrofit.Builder()
            .baseUrl(LogConstant.getHost())
        val builder = HttpConfig.getOkHttpClient().newBuilder()
            .addInterceptor(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                    .addHeader("User-Agent", UAManager.getUserAgent())
                chain.proceed(builder.build())
            })
        // Added after the header interceptor, so the logged request already carries the
        // User-Agent.
        builder.addInterceptor(getLogInterceptor())
        return retrofitB
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

}

private fun getLogInterceptor(): HttpLoggingInterceptor {
    val loggingInterceptor = HttpLoggingInterceptor { message -> QSLog.i(message) }
    // HEADERS logs the request and response lines with their headers, but no bodies.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
    return loggingInterceptor
}
