/*
 * Creates the CommonApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("CommonApiKt")

package com.ixbevia.coslove.http.requester

/**
 * 公共api
 */
val commonApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(CommonApi::class.java)
}
