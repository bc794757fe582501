/*
 * Creates the FetterApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("FetterApiKt")

package com.ixbevia.coslove.http.requester

/**
 * 缘分抽卡
 */
val fetterApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(FetterApi::class.java)
}
