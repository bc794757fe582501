/*
 * Provides one shared LiveChatApi proxy, built on first access.
 */
package com.ixbevia.coslove.http.requester

val liveChatApi: LiveChatApi by lazy {
    RetrofitClient.instance.getCommonRetrofitClient().create(LiveChatApi::class.java)
}
