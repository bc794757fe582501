/*
 * Declares the chat endpoints: resend and rewrite for single and group chats, voice-call start
 * info, chat backgrounds, speech recognition, story popup info, memory info and message recovery.
 * Non-suspend methods return Flow<String> and leave the body for the caller to parse. Suspend
 * methods return parsed WrapperData. Multipart methods take a prebuilt MultipartBody.Part. In
 * uploadBackground the QueryMap entries go into the URL, not into the multipart parts.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.ArsBean
import com.ixbevia.coslove.bean.ChooseBgBean
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.bean.StoryPopupInfo
import com.ixbevia.coslove.bean.VoiceCallStartInfoBean
import com.ixbevia.coslove.http.base.WrapperData

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 聊天相关
 */
interface ChatApi {

    /**
     * 重新发送消息
     */
    @POST("/chat/v1/resend")
    fun getResendWords(@Body body: RequestBody): Flow<String>

    /**
     * 重新写作消息
     */
    @POST("/chat/v1/rewrite")
    fun rewrite(@Body body: RequestBody): Flow<String>

    /**
     * Group-chat counterpart of getResendWords, with the same raw Flow return.
     */
    @POST("/chat/aiGroup/v1/resendGroup")
    fun resendGroup(@Body body: RequestBody): Flow<String>

    /**
     * Group-chat counterpart of rewrite, with the same raw Flow return.
     */
    @POST("/chat/aiGroup/v1/rewriteGroup")
    fun rewriteGroup(@Body body: RequestBody): Flow<String>

    /**
     * 通话开始信息获取
     */
    @GET("/chat/aiRole/v1/voiceCallStartInfo")
    suspend fun voiceCallStartInfo(): WrapperData<VoiceCallStartInfoBean>

    /**
     * 获取聊天背景需要的角色列表
     */
    @GET("/chat/aiRole/v1/chatBackgroundList")
    suspend fun getBackgroundList(@Query("role") role: String): WrapperData<ChooseBgBean>

    /**
     * 上传背景
     */
    @Multipart
    @POST("/chat/aiRole/v1/uploadBackground")
    suspend fun uploadBackground(@QueryMap paramsForm: Map<String, @JvmSuppressWildcards Any?>,
                                 @Part filePart: MultipartBody.Part): WrapperData<ImageBg>

    /**
     * 设置聊天背景
     */
    @POST("/chat/aiRole/v1/setChatBackground")
    suspend fun setChatBackground(@Body body: RequestBody): WrapperData<Any>

    /**
     * 聊天框语音识别
     */
    @Multipart
    @POST("/chat/v1/asr")
    suspend fun asr(@Part audio: MultipartBody.Part): WrapperData<ArsBean>

    /**
     * Gets the story popup info for the given role string.
     */
    @GET("/chat/story/v1/getChatPopupInfo")
    suspend fun getStoryPopupInfo(@Query("role") role: String): WrapperData<StoryPopupInfo>

    /**
     * 获取聊天所需的记忆信息
     */
    @GET("/long/memory/v1/getInfoForChat")
    fun getInfoForChat(@Query("role") role: String): Flow<String>

    /**
     * Sends lastSequenceID as the lastSequenceId query parameter and returns the raw body as a
     * Flow.
     */
    @GET("/chat/v1/recoverMsg")
    fun recoverMsgList(
        @Query("lastSequenceId") lastSequenceID: String,
    ): Flow<String>

}
