/*
 * Creates the DiaryApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("DiaryApiKt")

package com.ixbevia.coslove.http.requester

val diaryApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(DiaryApi::class.java)
}
