/*
 * Declares the live-chat HTTP endpoints as a Retrofit interface whose suspend methods are called
 * from coroutines and return the server's WrapperData envelope. Request bodies arrive as prebuilt
 * RequestBody objects, such as the JSON bodies ParamsHelper.getBodyJson builds, and the two lookup
 * calls put their id in the query string.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.CheckGroupLimitInfo
import com.ixbevia.coslove.bean.CreateChatBean
import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.bean.LoveGuideReplays
import com.ixbevia.coslove.bean.LoveGuideType
import com.ixbevia.coslove.bean.OnlineStatusBean
import com.ixbevia.coslove.http.base.WrapperData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Instances come only from Retrofit.create, as the lazy liveChatApi property does.
 */
interface LiveChatApi {


    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL. energyBar sits under /chat/v1 rather than /liveChat/v1. All return types are nullable
     * except checkGroupLimit.
     */
    @POST("/liveChat/v1/entryChat")
    suspend fun entryChat(@Body body: RequestBody): WrapperData<CreateChatBean?>?

    @GET("/liveChat/v1/getGuideType")
    suspend fun getGuideType(): WrapperData<LoveGuideType?>?

    @GET("/liveChat/v1/getOnlineStatus")
    suspend fun getOnlineStatus(@Query("chatMemberId") chatMemberId: String): WrapperData<OnlineStatusBean?>?

    /**
     * 恋爱指导
     */
    @POST("/liveChat/v1/loveGuide")
    suspend fun loveGuide(@Body body: RequestBody?): WrapperData<LoveGuideReplays?>?

    @POST("/liveChat/v1/userEditSimple")
    suspend fun userEditSimple(@Body body: RequestBody?): WrapperData<Any?>?

    /**
     * 获取体力条
     */
    @GET("/chat/v1/energyBar")
    suspend fun energyBar(): WrapperData<EnergyInfo?>?

    /**
     * 强制撤回
     */
    @POST("/liveChat/v1/forceRevoke")
    suspend fun forceRevoke(@Body body: RequestBody?): WrapperData<Any?>?

    @GET("/liveChat/v1/checkGroupLimit")
    suspend fun checkGroupLimit(@Query("groupId") groupId: String): WrapperData<CheckGroupLimitInfo>


}
