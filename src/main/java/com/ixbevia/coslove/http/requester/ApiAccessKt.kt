package com.ixbevia.coslove.http.requester

/**
 * 聊天相关 api
 */
fun getChatApi(): ChatApi = chatApi

/**
 * 广告 api
 */
fun getAdvertiseApi(): AdvertiseApi = advertiseApi
