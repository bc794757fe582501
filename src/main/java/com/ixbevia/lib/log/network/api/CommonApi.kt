/*
 * Declares the Retrofit endpoints for log tasks: fetching tasks, uploading logs whole or in chunks
 * under the task and report paths, and querying chunk upload status. Each method returns an
 * unexecuted Call whose body is parsed into WrapperData, so the caller must execute or enqueue it.
 * The commonApi property builds the implementation from RetrofitClient's common Retrofit instance
 * on first access.
 */
package com.ixbevia.lib.log.network.api

import com.ixbevia.lib.log.bean.ChunkBean
import com.ixbevia.lib.log.bean.TaskListBean
import com.ixbevia.lib.log.network.RetrofitClient
import com.ixbevia.lib.log.network.base.WrapperData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every QueryMap entry is sent as a URL query parameter, not as a multipart field.
 * JvmSuppressWildcards keeps the value type as plain Object, because Retrofit rejects wildcard
 * parameter types.
 */
interface CommonApi {

    /**
     * The caller builds and encodes the whole request body itself.
     */
    @POST("/task/v1/get")
    fun getTask(
        @Body body: RequestBody
    ): Call<WrapperData<TaskListBean>>

    /**
     * 上传日志接口
     */
    @Multipart
    @POST("/task/v1/upload")
    fun uploadTask(
        @QueryMap paramsForm: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part
    ): Call<WrapperData<Any>>

    @Multipart
    @POST("/report/v1/upload")
    fun activelyUpload(
        @QueryMap paramsForm: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part
    ): Call<WrapperData<Any>>

    /**
     * 拉任务-分片上传日志接口
     */
    @Multipart
    @POST("/task/v1/chunkUpload")
    fun chunkUploadTask(
        @QueryMap paramsForm: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part
    ): Call<WrapperData<Any>>

    /**
     * 主动上传日志接口
     */
    @Multipart
    @POST("/report/v1/chunkUpload")
    fun chunkActiveUploadTask(
        @QueryMap paramsForm: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part
    ): Call<WrapperData<Any>>

    /**
     * 分片上传查询
     */
    @GET("/upload/v1/chunkUploadQuery")
    fun queryChunkUploadStatus(
        @Query("fileMd5") fileMd5: String?,
        @Query("uploadUid") uploadUid: String?
    ): Call<WrapperData<ChunkBean>>

}

/**
 * Kotlin's default lazy is synchronized, so the interface is created once and shared.
 */
val commonApi: CommonApi by lazy {
    RetrofitClient.instance.getCommonRetrofitClient().create(CommonApi::class.java)
}
