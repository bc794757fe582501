/*
 * Declares the AI novel endpoints for Retrofit: novel detail, member conversation, play count,
 * saved input and options, gifts, plot creation and detail, chapter list, next-chapter check and
 * unlocking, and image generation and history. Every method is a suspend function that returns
 * WrapperData, so callers run it in a coroutine and check isSuccess. POST methods take a raw
 * RequestBody, so the caller builds the body content. All paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any base path.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.AIChapterListInfo
import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.bean.AIGenPlot
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.bean.GenImageHistoryResult
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.http.base.WrapperData

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Image generation comes in two parallel sets: novel calls under /novel/image/v1 and chat story
 * calls under /chat/story/image. Each set has generate, speed-up and cancel calls. getInQueueNum,
 * documented as polling, sends its sourceId argument as the business query parameter. genImgDesc
 * is the only method that adds a READ_TIMEOUT header, with the value 15000. QueryMap values are
 * written into the URL as text. generatePlot is marked deprecated with an empty message.
 */
interface AITheaterApi {

    /**
     * AI小说详情
     */
    @GET("/novel/v2/detail")
    suspend fun getAINovelDetail(@Query("id") theaterId:String): WrapperData<AITheaterNovelDetail>

    /**
     * 用户于AI小说的对话信息
     */
    @GET("/novel/v1/memberConversation")
    suspend fun genConDetail(@QueryMap params:HashMap<String,Any>): WrapperData<AIConversation>

    /**
     * 增加小说播放次数
     */
    @POST("/novel/v1/increasePlayCount")
    suspend fun increasePlayCount(@Body body: RequestBody): WrapperData<Any>

    /**
     * 用户保存AI小说剧情输入
     */
    @POST("/novel/v1/saveInput")
    suspend fun saveInput(@Body body: RequestBody): WrapperData<Any>

    /**
     * 用户保存剧情选项
     */
    @POST("/novel/v1/saveOption")
    suspend fun saveOption(@Body body: RequestBody): WrapperData<Any>

    /**
     * 用户投递礼物
     */
    @POST("/novel/v1/rewardGift")
    suspend fun rewardGift(@Body body: RequestBody): WrapperData<Any>

    /**
     * 创建AI剧情
     */
    @POST("/novel/plot/v1/create")
    suspend fun createPlot(@Body body: RequestBody): WrapperData<CreatePlot>

    /**
     * 指定剧情下的最后一段剧情详情
     */
    @GET("/novel/v1/memberPlotDetail")
    suspend fun getPlotDetail(@Query("plotId") plotId:String): WrapperData<AIGenPlot>

    /**
     * 指定小说的章节列表
     */
    @GET("/novel/chapter/v1/list")
    suspend fun chapterList(@Query("novelId") novelId:String): WrapperData<AIChapterListInfo>

    /**
     * 查询是否有下一章
     */
    @GET("/novel/v1/nextChapter")
    suspend fun nextChapter(@Query("chapterId") chapterId:String): WrapperData<AITHeaterHasNextChapter>

    /**
     * 生成剧情
     */
    @Deprecated("")
    @POST("/novel/v1/generatePlot")
    suspend fun generatePlot(@Body body: RequestBody): WrapperData<AIGenPlot>

    /**
     * 生成图片（通过剧情）-背景
     */
    @POST("/novel/image/v1/genBgImg")
    suspend fun genImageBgTheater(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 生成图片（通过剧情）-角色
     */
    @POST("/novel/image/v1/genCharacterImg")
    suspend fun genImageRoleTheater(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 轮询
     */
    @GET("/chat/story/image/getQueue")
    suspend fun getInQueueNum(@Query("type") type: String,@Query("business") sourceId: String): WrapperData<GenImageResultInfo>

    /**
     * 生成图片描述
     */
    @Headers("READ_TIMEOUT:15000")
    @POST("/novel/image/v1/genImgDesc")
    suspend fun genImgDesc(@Body body: RequestBody): WrapperData<GenImgDescBean>

    /**
     * 提速生成图片（通过剧情）
     */
    @POST("/novel/image/v1/genImgSpeed")
    suspend fun genImgSpeedUpByTheater(@Body body: RequestBody): WrapperData<Any>

    /**
     * 取消生成图片（通过剧情）
     */
    @POST("/novel/image/v1/cancel")
    suspend fun cancelGenImageTheater(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 生成图片（通过聊天）-封面
     */
    @POST("/chat/story/image/genCoverImg")
    suspend fun genImageCoverStory(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 生成图片（通过聊天）-背景
     */
    @POST("/chat/story/image/genChapterBgImg")
    suspend fun genImageBgStory(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 提速生成图片（通过聊天）
     */
    @POST("/chat/story/image/genImgSpeed")
    suspend fun genImgSpeedUpByStory(@Body body: RequestBody): WrapperData<Any>

    /**
     * 取消生成图片（通过聊天）
     */
    @POST("/chat/story/image/cancel")
    suspend fun cancelGenImageStory(@Body body: RequestBody): WrapperData<GenImageResultInfo>

    /**
     * 用户生成图片记录
     */
    @GET("/chat/story/image/genImgList")
    suspend fun genImgList(@QueryMap params:HashMap<String,Any>): WrapperData<GenImageHistoryResult>


    /**
     * 解锁章节
     */
    @POST("/novel/chapter/v1/unlock")
    suspend fun unlockChapter(@Body body: RequestBody): WrapperData<Any>

}
