package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.http.requester.ParamsHelper
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.HttpRequest
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody

inline fun<reified T> HttpRequest<*>.flowRequest(
        throwableFail: Boolean = true
): Flow<T> = callbackFlow<T> {
    // A request answers once: the flow ends after its success or failure, or when the collector
    // cancels.
    request(object : OnHttpListener<Any?>  {
        override fun onSucceed(result: Any?) {
            // An empty-string result emits nothing, so collectors see no item for it.
            if (result != "") {
                trySend(result as T)
            }
            close()
        }
        override fun onFail(e: Exception?) {
            // When throwableFail is false, a failure ends the flow normally and collectors get no
            // exception.
            if (throwableFail){
                close(e)
            } else {
                close()
            }
        }
    })
    // Keeps the callbackFlow alive until close() is called from onSucceed or onFail, or the
    // collector cancels.
    awaitClose()
}

fun Map<String,Any?>.toRequestBody(): RequestBody = ParamsHelper.getBodyJson(this)

fun File.toMultipartBodyPart(): MultipartBody.Part = ParamsHelper.getFileBodyPart(this)

fun String.toMultipartBodyPart(name: String): MultipartBody.Part = ParamsHelper.getFileBodyPart(name, this)
