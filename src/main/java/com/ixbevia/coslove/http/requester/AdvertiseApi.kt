/*
 * Declares the advertising endpoints, both on one path with a positions query. The interface also
 * carries a BaseUrl annotation.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.retrofit.BaseUrl
import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 广告
 */
@BaseUrl("https://advertise-api.example/")
interface AdvertiseApi {

    /**
     * This uses the same request as getCosTabBanner, but it returns the body as a Flow of String
     * instead of WrapperData.
     */
    @GET("/advertise/v1/get")
    fun advertise(@Query("positions") positions:String): Flow<String>

    @GET("/advertise/v1/get")
    suspend fun getCosTabBanner(@Query("positions") positions:String): WrapperData<JsonObject>
}
