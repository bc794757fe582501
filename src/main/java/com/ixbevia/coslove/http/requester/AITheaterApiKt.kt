/*
 * Creates the AITheaterApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("AITheaterApiKt")

package com.ixbevia.coslove.http.requester

val aiTheaterApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(AITheaterApi::class.java)
}
