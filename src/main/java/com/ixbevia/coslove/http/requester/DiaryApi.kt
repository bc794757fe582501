/*
 * Declares the diary endpoints. The today notice is a GET with role and roleId queries, and
 * closing the notice sends the same pair as form-encoded POST fields. Every result is
 * WrapperData<Any>, so the caller works out the payload shape.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.http.base.WrapperData

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 日记
 */
interface DiaryApi {

    /**
     * 今日日记数据
     */
    @GET("/privacyDiary/v1/todayNotice")
    suspend fun todayNotice(@Query("role") role:String, @Query("roleId") roleId:String) : WrapperData<Any>

    /**
     * 关闭日记提示
     */
    @POST("/privacyDiary/v1/noticeClose")
    @FormUrlEncoded
    suspend fun noticeClose(@Field("role") role:String,@Field("roleId") roleId:String) : WrapperData<Any>

    /**
     * Gets diary content by id as an untyped result.
     */
    @GET("/privacyDiary/v1/getContent")
    suspend fun getContent(@Query("id") id:String) : WrapperData<Any>

}
