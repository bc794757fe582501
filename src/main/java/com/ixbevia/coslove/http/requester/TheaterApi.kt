/*
 * Declares the story-theater endpoints under /novel/v1. Methods returning Flow go through the
 * client's FlowCallAdapterFactory and yield the response as a String. The suspend variants with a
 * 1 suffix call the same paths and decode the response into WrapperData.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.http.base.WrapperData

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TheaterApi {

    /**
     * 剧情列表
     */
    @GET("/novel/v1/plotList")
    fun plotList(@Query("chapterId") chapterId: String?): Flow<String?>

    @GET("/novel/v1/resourceList")
    fun resourceList(@Query("chapterId") chapterId: String?): Flow<String?>

    /**
     * Sends the same request as resourceList, for coroutine callers that want a typed result
     * instead of a String stream.
     */
    @GET("/novel/v1/resourceList")
    suspend fun resourceList1(@Query("chapterId") chapterId: String?): WrapperData<TheaterResListBean?>?

    @GET("/novel/v1/conversationList")
    fun conversationList(
        @Query("novelId") novelId: String?,
        @Query("plotId") plotId: String?
    ): Flow<String>

    @GET("/novel/v1/matchOption")
    fun matchOption(
        @Query("conversationId") conversationId: String?,
        @Query("content") content: String?
    ): Flow<String?>

    @GET("/novel/v1/matchOption")
    suspend fun matchOption1(
        @Query("conversationId") conversationId: String?,
        @Query("content") content: String?
    ): WrapperData<MatchOptionBean?>?

    @POST("/novel/v1/saveProcess")
    fun saveProcess(@Body body: RequestBody?): Flow<String?>

    /**
     * Keyed by novelId, unlike the chapter-keyed list calls above.
     */
    @GET("/novel/v1/novelDetail")
    fun novelDetail(@Query("novelId") novelId: String?): Flow<String?>

    @POST("/novel/v1/saveInput")
    fun saveTheaterRoleNameFlow(@Body body: RequestBody?): Flow<String?>

    /**
     * unlockChapterFlow and unlockOption return a nullable Flow, so callers must handle null
     * before collecting.
     */
    @POST("/novel/v1/unlockChapter")
    fun unlockChapterFlow(@Body body: RequestBody?): Flow<String?>?

    @POST("/novel/v1/unlockOption")
    fun unlockOption(@Body body: RequestBody?): Flow<String?>?

    @POST("/novel/v1/unlockOption")
    suspend fun unlockOption1(@Body body: RequestBody?): WrapperData<Any?>?

}
