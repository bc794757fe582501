package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.http.api.HostXingYunXcxApi
import com.ixbevia.coslove.http.requester.RetrofitClient

/**
 * The shared main-host API, for code without a receiver for [hostApi].
 */
fun getHostApi(): HostXingYunXcxApi = RetrofitClient.hostApi

/**
 * The same API for callers that pass their owner (activity, scope) along.
 */
@JvmName("getHostApiFor")
fun getHostApi(owner: Any?): HostXingYunXcxApi = RetrofitClient.hostApi

@JvmName("hostApiOf")
fun Any?.getHostApi(): HostXingYunXcxApi = RetrofitClient.hostApi
