/*
 * Creates the ChatApi proxy from the common Retrofit client once, on first access.
 */
@file:JvmName("ChatApiKt")

package com.ixbevia.coslove.http.requester

/**
 * 聊天相关
 */
val chatApi by lazy {
    RetrofitClient.getInstance()
        .getCommonRetrofitClient()
        .create(ChatApi::class.java)
}
