package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.FoundTabList
import com.ixbevia.coslove.bean.GiftListBean
import com.ixbevia.coslove.bean.OssUploadResult
import com.ixbevia.coslove.bean.SimpleRankBean
import com.ixbevia.coslove.http.base.WrapperData

import java.util.HashMap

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
 * 公共接口定义
 */
interface CommonApi {

    /**
     * oss
     * 文件上传
     */
    @Multipart
    @POST("/media/v1/upload")
    suspend fun uploadFileToOss(@QueryMap paramsForm: Map<String, @JvmSuppressWildcards Any?>,
                                @Part filePart: MultipartBody.Part): WrapperData<OssUploadResult>


    /**
     * simple 角色列表
     */
    @GET("/chat/aiRole/v1/pageList")
    suspend fun getRoleListNew(@QueryMap params: HashMap<String, Any>): WrapperData<AppearBean>

    /**
     * 发送礼物
     */
    @POST("/gift/v1/giveAway")
    suspend fun sendGift(@Body body: RequestBody): WrapperData<Any>

    /**
     * 排行table
     */
    @GET("/gift/v1/simpleRanking")
    suspend fun simpleRanking(@Query("role") role: String): WrapperData<SimpleRankBean>

    /**
     * 礼物列表
     */
    @GET("/gift/v1/getGiftItem")
    suspend fun getGiftList(): WrapperData<GiftListBean>

    /**
     * 发现tab
     */
    @GET("/page/tab/v1/options")
    suspend fun getFoundTabs(@Query("positionId") positionId:String): WrapperData<FoundTabList>
}
