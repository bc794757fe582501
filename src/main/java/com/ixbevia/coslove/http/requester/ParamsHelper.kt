/*
 * Builds OkHttp request bodies for the Retrofit interfaces. It either serializes any object to
 * JSON with GsonUtil's shared instance or wraps a file on disk as a multipart form part. All
 * helpers are stateless companion functions, so they can be called from anywhere without an
 * instance.
 */
package com.ixbevia.coslove.http.requester

import android.util.Log

import com.ixbevia.coslove.utils.GsonUtil

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ParamsHelper {

    companion object {
        fun getBodyJson(bean: Any?): RequestBody {
            val gson = GsonUtil.gson.toJson(bean)
            // The full serialized JSON is written to the Android log at info level on every call.
            Log.i("ParamsHelper", "参数=$gson")
            val body =
                gson.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
            return body
        }

        /**
         * The form field name is always file and the filename sent is the last path segment, so
         * /sdcard/a/b.jpg is sent as b.jpg. OkHttp reads the file only when the body is written,
         * not here.
         */
        fun getFileBodyPart(strPath: String): MultipartBody.Part {
            val file = File(strPath)
            val imageBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val imageBodyPart =
                MultipartBody.Part.createFormData("file", file.name, imageBody)
            return imageBodyPart
        }

        fun getFileBodyPart(file: File): MultipartBody.Part {
            val imageBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("file", file.name, imageBody)
        }

        /**
         * Behaves like the path overload but uses a caller-chosen form field name.
         */
        fun getFileBodyPart(name: String, strPath: String): MultipartBody.Part {
            val file = File(strPath)
            val imageBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val imageBodyPart =
                MultipartBody.Part.createFormData("$name", file.name, imageBody)
            return imageBodyPart
        }
    }
}
