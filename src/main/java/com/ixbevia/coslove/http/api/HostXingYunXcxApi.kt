/*
 * Declares the app's HTTP endpoints for Retrofit, grouped by feature: app setup, media upload,
 * group and live chat, roles, comments, stories, red packets, rewards and identities. Retrofit
 * builds the implementation from the annotations, so each method maps to exactly one request whose
 * method, path, query string and body come only from what is written here. Every method returns
 * Flow<String>, which needs a matching call adapter on the Retrofit instance that creates this
 * interface. Most POST methods take a ready-made RequestBody, so its encoding, content type and
 * field names are set by the caller.
 */
package com.ixbevia.coslove.http.api

import androidx.collection.ArrayMap
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths that start with '/' ignore any path in the base URL and resolve from the host root; the
 * two paths written without it resolve against the base URL's own path instead.
 */
interface HostXingYunXcxApi {

    /**
     * The RequestBody is sent unchanged, so this interface does not check the fields the server
     * expects.
     */
    @POST("/chat/v1/createVideo")
    fun createVideo(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/createVideoCancel")
    fun createVideoCancel(@Body body: RequestBody): Flow<String>

    @Multipart
    @POST("/chat/v1/asr")
    fun asr(@Part filePart: MultipartBody.Part): Flow<String>

    /**
     * Adds a header named READ_TIMEOUT with value 15000 to this request. Only calculateScore,
     * generateStoryChapter and createStoryImgDesc declare the same header.
     */
    @Headers("READ_TIMEOUT:15000")
    @POST("/novel/image/v1/removeBackground")
    fun removeBackground(@Body body: RequestBody): Flow<String>

    //app配置
    @POST("/app/v1/startup")
    fun startup(@Body body: RequestBody): Flow<String>

    @GET("/channel/v1/get")
    fun channelGet(): Flow<String>

    @POST("/app/v1/getAppConfig")
    fun getAppConfig(): Flow<String>

    @GET("/media/v1/stsToken")
    fun stsToken(): Flow<String>

    @Multipart
    @POST("/media/v1/upload")
    fun uploadMedia(
        @QueryMap paramsForm: Map<String, @JvmSuppressWildcards Any>,
        @Part filePart: MultipartBody.Part
    ): Flow<String>

    @GET("/image/generate/v1/getGenConfig")
    fun getGenConfig(): Flow<String>

    /**
     * Both queries default to null, and Retrofit leaves out null query values. So getShareConfig()
     * sends no parameters, and getShareConfig(role = "a") sends only role=a.
     */
    @GET("/member/v1/getShare")
    fun getShareConfig(
        @Query("role") role: String? = null,
        @Query("source") source: String? = null
    ): Flow<String>

    @GET("/app/v1/getInvitePopup")
    fun getInvitePopup(@Query("source") source: String): Flow<String>

    @GET("/app/v1/emojiList")
    fun emojiList(): Flow<String>

    @POST("/app/v1/inviteComment")
    fun inviteComment(@Body body: RequestBody): Flow<String>

    //AI群组
    @GET("/chat/aiGroup/v1/aiGroupBackgroundList")
    fun aiGroupBackgroundList(@Query("aiGroupId") aiGroupId: String): Flow<String>

    @GET("/chat/aiGroup/v1/getCategoryList")
    fun aiGroupCategoryList(): Flow<String>

    /**
     * The argument is sent as the keyword query parameter, whatever its Kotlin name.
     */
    @GET("/chat/aiGroup/v1/chooseRoleList")
    fun chooseRoleList(@Query("keyword") redPacketId: String): Flow<String>

    @GET("/chat/aiGroup/v1/searchAiGroup")
    fun searchAiGroup(@QueryMap params: ArrayMap<String, Any>): Flow<String>

    @POST("/chat/aiGroup/v1/createAiGroup")
    fun createAiGroup(@Body body: RequestBody): Flow<String>

    /**
     * The Boolean is written with toString, so isFirstChat = true adds isFirstChat=true to the
     * query.
     */
    @GET("/chat/aiGroup/v1/startGroupChat")
    fun startGroupChat(
        @Query("aiGroupId") aiGroupId: String,
        @Query("isFirstChat") isFirstChat: Boolean
    ): Flow<String>

    @GET("/chat/aiGroup/v1/aiGroupInfo")
    fun getAiGroupInfo(@Query("aiGroupId") aiGroupId: String): Flow<String>

    @GET("/chat/aiGroup/v1/fetchAiGroupMsg")
    fun fetchAiGroupMsg(@Query("fromTime") fromTime: Long): Flow<String>

    /**
     * nextToken defaults to null, and a null value is dropped from the URL. A call with no
     * argument carries no nextToken, and passing a token adds nextToken=<token>.
     */
    @GET("/chat/aiGroup/v1/recoverAiGroupMsg")
    fun recoverAiGroupMsg(@Query("nextToken") nextToken: String? = null): Flow<String>

    @POST("/chat/aiGroup/v1/resetAiGroup")
    fun resetAiGroup(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiGroup/v1/deleteAiGroupMsg")
    fun deleteAiGroupMsg(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiGroup/v1/clearAiGroupMsg")
    fun clearAiGroupMsg(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiGroup/v1/editAiGroup")
    fun editAiGroup(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiGroup/v1/setAiGroupBackground")
    fun setAiGroupBackground(@Body body: RequestBody): Flow<String>

    @POST("/customer/v1/entryUrl")
    fun getCustomerUrl(@Body body: RequestBody): Flow<String>

    @GET("/chat/aiGroup/v1/currentChapter")
    fun currentChapterInfo(@Query("aiGroupId") aiGroupId: String): Flow<String>

    @POST("/chat/aiGroup/v1/entryNextChapter")
    fun entryNextChapter(@Body body: RequestBody): Flow<String>

    @GET("/chat/aiGroup/v1/loadCapsule")
    fun loadAiGroupCapsule(
        @Query("aiGroupId") aiGroupId: String,
        @Query("capsuleId") capsuleId: String,
    ): Flow<String>

    @POST("/chat/aiGroup/v1/getConquered")
    fun getConquered(@Body body: RequestBody): Flow<String>

    @GET("/chat/aiRole/v1/getUserChatList")
    fun getUserChatList(): Flow<String>

    /**
     * HashMap is invariant as well, so HashMap<String, Any> reaches Retrofit without a wildcard.
     */
    @GET("/chat/aiRole/v1/pageList")
    fun searchPageList(@QueryMap params: HashMap<String, Any>): Flow<String>

    @GET("/chat/v1/energyBar")
    fun getEnergy(): Flow<String>

    @GET("/chat/v1/chatConfig")
    fun chatConfig(): Flow<String>

    /**
     * theaterId defaults to "0", so it is sent unless the caller passes null, which omits it. For
     * example, resetRole("r", false) requests ?role=r&isSensitive=false&theaterId=0.
     */
    @GET("/chat/v1/resetRole")
    fun resetRole(
        @Query("role") role: String,
        @Query("isSensitive") isSensitive: Boolean,
        @Query("theaterId") theaterId: String? = "0"
    ): Flow<String>

    @GET("/chat/aiRole/v1/getRoleInfo")
    fun getRoleInfo(@Query("role") role: String): Flow<String>

    /**
     * This path has no leading slash, so it resolves against the base URL's path. It matches the
     * slashed endpoints only when the base URL has no path beyond '/'.
     */
    @POST("chat/v1/setIntimacyMode")
    fun setIntimacyMode(@Body body: RequestBody): Flow<String>


    //读取历史记录
    @GET("/chat/v1/fetchMsg")
    fun fetchMsg(@Query("fromTime") fromTime: Int): Flow<String>

    @POST("/chat/v1/deleteMsg")
    fun deleteChatMsg(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/deleteRoleMsg")
    fun deleteRoleMsg(@Body body: RequestBody): Flow<String>

    //聊天场景化
    @GET("/chat/v1/loadTheater")
    fun loadTheaterStory(
        @Query("role") role: String,
        @Query("theaterId") theaterId: String,
        @Query("capsuleId") capsuleId: String?
    ): Flow<String>

    @GET("/chat/v1/exitTheater")
    fun exitTheater(
        @Query("role") role: String,
        @Query("theaterId") theaterId: String
    ): Flow<String>

    //信物
    @GET("/chat/v1/loadCapsule")
    fun loadCapsule(
        @Query("role") role: String,
        @Query("capsuleId") capsuleId: String?
    ): Flow<String>

    @POST("/liveChat/v1/batchChatInfo")
    fun batchChatInfo(@Body body: RequestBody): Flow<String>

    //直播聊天
    @GET("/liveChat/v1/recoverPrivateMsg")
    fun recoverPrivateMsg(@Query("nextToken") nextToken: String? = null): Flow<String>

    /**
     * The Kotlin parameter fromTime is sent under the query name fetchFromTime.
     */
    @GET("/liveChat/v1/fetchLiveChatMsg")
    fun fetchLiveChatMsg(@Query("fetchFromTime") fromTime: Long): Flow<String>

    @GET("/liveChat/v1/groupInfo")
    fun getGroupInfo(@Query("groupId") groupId: String): Flow<String>

    @GET("/liveChat/v1/getTopRanking")
    fun getTopRanking(@Query("groupId") groupId: String): Flow<String>

    /**
     * This path also lacks the leading slash and resolves like setIntimacyMode. Both fetchToTime
     * and groupId are required and have no defaults.
     */
    @GET("liveChat/v1/groupPageMsg")
    fun groupPageMsg(
        @Query("fetchToTime") fetchToTime: Long,
        @Query("groupId") groupId: String
    ): Flow<String>

    /**
     * memberId is sent under the query name chatMemberId.
     */
    @GET("/liveChat/v1/getChatInfo")
    fun getChatInfo(@Query("chatMemberId") memberId: String): Flow<String>

    /**
     * Both identifiers are required, so a status lookup always names a chat together with its
     * group.
     */
    @GET("/liveChat/v1/getChatStatus")
    fun getChatStatus(
        @Query("chatId") chatId: String,
        @Query("groupId") groupId: String
    ): Flow<String>

    @GET("/liveChat/v1/getChatAndGroupList")
    fun getChatAndGroupList(): Flow<String>

    @GET("/liveChat/v1/getOnlineStatusList")
    fun getOnlineStatusList(): Flow<String>

    @POST("/liveChat/v1/deleteLiveMsg")
    fun deleteLiveMsg(@Body body: RequestBody): Flow<String>

    @POST("/liveChat/v1/clearLiveMsg")
    fun clearLiveMsg(@Body body: RequestBody): Flow<String>

    @POST("/liveChat/v1/liveChatAsr")
    fun liveChatAsr(@Body body: RequestBody): Flow<String>

    @POST("/liveChat/v1/exitGroup")
    fun exitGroup(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/spyChatMind")
    fun spyChatMind(@Body body: RequestBody): Flow<String>

    @GET("/chat/v1/getIntimacy")
    fun getIntimacy(@Query("role") role: String): Flow<String>

    //剧情
    @POST("/novel/v1/unlockConversation")
    fun unlockConversation(@Body body: RequestBody): Flow<String>

    @GET("/fetter/v1/checkRoleVideoCall")
    fun checkRoleVideoCall(@Query("role") role: String): Flow<String>

    /**
     * A bodiless POST; Retrofit sends an empty body, as it does for getAppConfig.
     */
    @POST("/fetter/v1/drawTen")
    fun drawTen(): Flow<String>

    @POST("/fetter/v1/getVideo")
    fun getVideo(@Body body: RequestBody): Flow<String>

    @POST("/fetter/v1/trackVideoCall")
    fun trackVideoCall(@Body body: RequestBody): Flow<String>


    /**
     * Carries the same READ_TIMEOUT: 15000 header as removeBackground.
     */
    @Headers("READ_TIMEOUT:15000")
    @POST("/chat/v1/calculateScore")
    fun calculateScore(@Body body: RequestBody): Flow<String>

    //角色
    @GET("/chat/aiRole/v1/categoryList")
    fun categoryList(): Flow<String>

    @GET("/chat/aiRole/v1/voiceCallStartInfo")
    fun voiceCallStartInfo(): Flow<String>

    @POST("/chat/voiceCall/v1/createVoiceCall")
    fun createVoiceCall(@Body body: RequestBody): Flow<String>

    @POST("/chat/voiceCall/v1/startVoiceChat")
    fun startVoiceChat(@Body body: RequestBody): Flow<String>

    @POST("/chat/voiceCall/v1/stopVoiceChat")
    fun stopVoiceChat(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiRole/v1/createMemoryCapsule")
    fun createMemoryCapsule(@Body body: RequestBody): Flow<String>

    /**
     * Here id is a Long, while memoryCapsuleDetail takes a String id. Both are written into the
     * query as text.
     */
    @GET("/chat/aiRole/v1/audioTapeDetail")
    fun audioTapeDetail(@Query("id") id: Long): Flow<String>

    @GET("/chat/aiRole/v1/memoryCapsuleDetail")
    fun memoryCapsuleDetail(@Query("id") id: String): Flow<String>

    @POST("/chat/aiRole/v1/updateVoiceCallTimeStatus")
    fun updateVoiceCallStatus(@Body body: RequestBody): Flow<String>

    @POST("/chat/aiRole/v1/unlockMemoryCapsule")
    fun unlockMemoryCapsule(@Body body: RequestBody): Flow<String>

    //用户
    @GET("/member/v1/info")
    fun getMemberInfo(): Flow<String>

    /**
     * Has the same shape as uploadMedia: paramsForm goes into the query string and only filePart
     * is multipart, but the request goes to a different path.
     */
    @Multipart
    @POST("/member/v1/uploadImage")
    fun uploadImage(
        @QueryMap paramsForm: Map<String, @JvmSuppressWildcards Any>,
        @Part filePart: MultipartBody.Part
    ): Flow<String>

    /**
     * This like call and the unlike calls below each post a caller-built body to their own path.
     * Nothing on the client links a like to its unlike.
     */
    @POST("/member/v1/like")
    fun storyDetailLke(@Body body: RequestBody): Flow<String>

    @POST("/member/v1/unlike")
    fun storyDetailUnLke(@Body body: RequestBody): Flow<String>

    @POST("/member/v1/roleMemoryCapsuleLike")
    fun roleMemoryCapsuleLike(@Body body: RequestBody): Flow<String>

    @POST("/member/v1/roleMemoryCapsuleUnLike")
    fun roleMemoryCapsuleUnLike(@Body body: RequestBody): Flow<String>

    @POST("/infinite/theater/v1/like")
    fun infiniteDetailLike(@Body body: RequestBody): Flow<String>

    @POST("/infinite/theater/v1/unlike")
    fun infiniteDetailUnLike(@Body body: RequestBody): Flow<String>

    @POST("/member/teen/v1/open")
    fun openTeenager(@Body body: RequestBody): Flow<String>


    @POST("/member/teen/v1/close")
    fun closeTeenager(@Body body: RequestBody): Flow<String>

    /**
     * All six parameters are required and appended in declaration order. For example,
     * commentPageList(1, "s", "hot", 1, 20, "desc") gives
     * ?type=1&sourceId=s&sortType=hot&pageNo=1&pageSize=20&sortOrder=desc.
     */
    @GET("/member/comment/v1/pageList")
    fun commentPageList(
        @Query("type") type: Int,
        @Query("sourceId") sourceId: String,
        @Query("sortType") sortType: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortOrder") sortOrder: String,
    ): Flow<String>

    @POST("/member/comment/v1/create")
    fun createComment(@Body body: RequestBody): Flow<String>

    @POST("/member/comment/v1/delete")
    fun deleteComment(@Body body: RequestBody): Flow<String>

    @POST("/member/comment/v1/like")
    fun commentLike(@Body body: RequestBody): Flow<String>

    @POST("/member/comment/v1/unlike")
    fun commentUnLike(@Body body: RequestBody): Flow<String>

    @POST("/member/comment/v1/block")
    fun blockComment(@Body body: RequestBody): Flow<String>

    /**
     * The role argument is sent as replyId and is left out when null, which is its default.
     */
    @GET("/member/comment/v1/detail")
    fun getCommentDetail(
        @Query("id") id: String,
        @Query("replyId") role: String? = null
    ): Flow<String>

    /**
     * sortOrder is optional here and dropped when null, unlike commentPageList, where it must be
     * given.
     */
    @GET("/member/commentReply/v1/pageList")
    fun getReplyCommentPageList(
        @Query("commentId") commentId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortOrder") sortOrder: String? = null
    ): Flow<String>

    @POST("/member/commentReply/v1/create")
    fun createReplyComment(@Body body: RequestBody): Flow<String>

    @POST("/member/commentReply/v1/delete")
    fun deleteReplyComment(@Body body: RequestBody): Flow<String>

    /**
    点赞
     */
    @POST("/member/commentReply/v1/like")
    fun commentReplyLike(@Body body: RequestBody): Flow<String>

    @POST("/member/commentReply/v1/unlike")
    fun commentReplyUnLike(@Body body: RequestBody): Flow<String>

    @POST("/member/commentReply/v1/block")
    fun blockCommentReply(@Body body: RequestBody): Flow<String>

    /**
     * 豆包直播视频
     */
    @GET("/role/dynamic/v1/getDetail")
    fun dynamicDetail(@Query("dynamicId") dynamicId: String): Flow<String>

    @GET("/role/dynamic/v1/drawStatus")
    fun dynamicDrawStatus(@Query("dynamicId") dynamicId: String): Flow<String>

    @POST("/role/dynamic/v1/unlock")
    fun dynamicUnlock(@Body body: RequestBody): Flow<String>

    /**
     * 声音克隆
     */
    @GET("/voiceClone/v1/constant")
    fun getVoiceCloneText(): Flow<String>

    @POST("/voiceClone/v1/create")
    fun createVoiceClone(@Body body: RequestBody): Flow<String>

    @GET("/voiceClone/v1/detail")
    fun getVoiceDetail(@Query("voiceId") voiceId: String): Flow<String>

    @POST("/voiceClone/v1/delete")
    fun deleteVoiceClone(@Body body: RequestBody): Flow<String>

    /**
     * 原创
     */
    @POST("/novel/v1/save")
    fun saveNovel(@Body body: RequestBody): Flow<String>

    @GET("/novel/v1/startupInfo")
    fun startupInfo(@Query("novelId") novelId: String): Flow<String>

    @GET("/novel/v1/editInfo")
    fun getNovelDetail(@Query("id") id: String): Flow<String>

    @POST("/novel/character/v1/save")
    fun saveNovelRole(@Body body: RequestBody): Flow<String>

    @POST("/novel/v1/publish")
    fun publishNovel(@Body body: RequestBody): Flow<String>

    @GET("/novel/v1/urgeInfo")
    fun novelUrgeInfo(@Query("novelId") novelId: String): Flow<String>

    /**
     * 用户聊天
     */

    @POST("/chat/story/v1/create")
    fun buildStory(@Body body: RequestBody): Flow<String>

    @GET("/chat/story/v1/getSimpleDetail")
    fun getStoryChatSimpleDetail(@Query("storyId") storyId: String): Flow<String>

    @GET("/chat/story/v1/getDetail")
    fun getStoryChatDetail(@Query("storyId") storyId: String): Flow<String>

    @GET("/chat/story/v1/getSettingInfo")
    fun getStoryChatSettingInfo(@Query("storyId") storyId: String): Flow<String>

    @POST("/chat/story/v1/resetChapter")
    fun resetStoryChapter(@Body body: RequestBody): Flow<String>

    /**
     * generateStoryChapter and createStoryImgDesc both carry the READ_TIMEOUT: 15000 header.
     */
    @Headers("READ_TIMEOUT:15000")
    @POST("/chat/story/v1/generateChapter")
    fun generateStoryChapter(@Body body: RequestBody): Flow<String>

    @Headers("READ_TIMEOUT:15000")
    @POST("/chat/story/image/v1/genImgDesc")
    fun createStoryImgDesc(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/image/getTaskResult")
    fun getGenImgResult(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/convertVoice")
    fun convertVoice(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/edit")
    fun editStory(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/reset")
    fun resetStory(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/setAutoVoice")
    fun setAutoVoice(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/setAutoBgMusic")
    fun setAutoBgMusic(@Body body: RequestBody): Flow<String>

    @POST("/chat/story/v1/publish")
    fun publishStory(@Body body: RequestBody): Flow<String>

    /**
     * 无限剧场
     */

    /**
     * 灵感剧情
     */
    @GET("/infinite/theater/v1/getDetail")
    fun storyDetail(@Query("id") id: String): Flow<String>

    @POST("/infinite/theater/v1/unlock")
    fun unLockStory(@Body body: RequestBody): Flow<String>


    /**
     * 红包
     */
    @GET("/redPacket/v1/detail")
    fun getRedPacketDetail(@Query("redPacketId") redPacketId: String): Flow<String>

    @GET("/redPacket/v1/assetInfo")
    fun getAssetInfo(): Flow<String>

    @POST("/redPacket/v1/secKill")
    fun secKillRedPacket(@Body body: RequestBody): Flow<String>

    @POST("/redPacket/v1/pack")
    fun sendRedPacket(@Body body: RequestBody): Flow<String>

    @POST("/redPacket/v1/open")
    fun openRedPacket(@Body body: RequestBody): Flow<String>


    /**
     * 奖励
     */
    @GET("/reward/v1/getItems")
    fun rewardItemsList(@Query("source") source: String): Flow<String>


    /**
     * The reward and ad-award calls both post a caller-built body, but they go to different path
     * prefixes, /reward and /ad.
     */
    @POST("/reward/v1/reward")
    fun sendReward(@Body body: RequestBody): Flow<String>

    @POST("/ad/v1/receiveAward")
    fun getAdvAward(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/inspiredReplay")
    fun inspiredReplay(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/switchChatMode")
    fun switchChatMode(@Body body: RequestBody): Flow<String>

    @POST("/chat/v1/diffChatMode")
    fun diffChatMode(@Body body: RequestBody): Flow<String>

    /**
     * 重逢
     */
    @GET("/chat/memberIdentity/v1/chooseIdentity")
    fun chooseIdentity(): Flow<String>

    /**
     * chooseIdentity is a GET with no parameters. This call and the edit and delete calls below
     * each post a caller-built body.
     */
    @POST("/chat/memberIdentity/v1/useIdentity")
    fun useIdentity(@Body body: RequestBody): Flow<String>

    @POST("/chat/memberIdentity/v1/editIdentity")
    fun editIdentity(@Body body: RequestBody): Flow<String>

    /**
     * The last identity endpoint; like the other body-taking POSTs, it relies entirely on the
     * caller's RequestBody.
     */
    @POST("/chat/memberIdentity/v1/deleteIdentity")
    fun deleteIdentity(@Body body: RequestBody): Flow<String>
}
