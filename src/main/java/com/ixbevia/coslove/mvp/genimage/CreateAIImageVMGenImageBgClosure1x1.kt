/*
 * Request step for generating a background image. It sends the background task number and serial
 * number from vm.bgImageExtra, the chosen style id, the user's text and the resource id. When the
 * manager's type is "story" it posts to the story background endpoint; any other type goes to the
 * theater background endpoint.
 */
package com.ixbevia.coslove.mvp.genimage

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.kt.toRequestBody

internal class CreateAIImageVMGenImageBgClosure1x1(
    private val vm: CreateAIImageVM,
    private val styleId: String
) : suspend () -> WrapperData<GenImageResultInfo> {
    override suspend fun invoke(): WrapperData<GenImageResultInfo> {
        val manager = GenCommonManager.getInstance()
        val map = ArrayMap<String, Any?>()
        // A missing extra or resource id becomes an empty string; desc is sent as userInputStr
        // holds it.
        map["taskNo"] = vm.bgImageExtra?.taskNo ?: ""
        map["type"] = manager.getImageTypeByType()
        map["styleId"] = styleId
        map["desc"] = vm.userInputStr
        map["serialNum"] = vm.bgImageExtra?.serialNum ?: ""
        map["sourceId"] = vm.resourceId ?: ""
        return if (TextUtils.equals(manager.type, "story")) {
            aiTheaterApi.genImageBgStory(map.toRequestBody())
        } else {
            aiTheaterApi.genImageBgTheater(map.toRequestBody())
        }
    }
}
