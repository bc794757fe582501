/*
 * Sends the request that cancels the current image-generation task, taking task number, task id
 * and image type from the shared GenCommonManager. When the manager's type is "story" the story
 * cancel endpoint is used; any other type, null included, goes to the theater cancel endpoint.
 */
package com.ixbevia.coslove.mvp.genimage

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.kt.toRequestBody

internal class CreateAIImageVMCancelCreateImageClosure1x1 : suspend () -> WrapperData<GenImageResultInfo> {
    override suspend fun invoke(): WrapperData<GenImageResultInfo> {
        val manager = GenCommonManager.getInstance()
        val map = ArrayMap<String, Any?>()
        // A missing task number or task id is sent as an empty string rather than left out.
        map["taskNo"] = manager.curTaskNo ?: ""
        map["taskId"] = manager.taskId ?: ""
        map["type"] = manager.getImageTypeByType()
        return if (TextUtils.equals(manager.type, "story")) {
            aiTheaterApi.cancelGenImageStory(map.toRequestBody())
        } else {
            aiTheaterApi.cancelGenImageTheater(map.toRequestBody())
        }
    }
}
