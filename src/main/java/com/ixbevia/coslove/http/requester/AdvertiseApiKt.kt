/*
 * Creates the AdvertiseApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("AdvertiseApiKt")

package com.ixbevia.coslove.http.requester

val advertiseApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(AdvertiseApi::class.java)
}
