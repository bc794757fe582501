/*
 * Wraps one genImgDesc call as a suspend function value. Each invoke converts the held params map
 * into a request body at that moment, so map changes made before invoking are sent.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.kt.toRequestBody

internal class CreateAIImageVMSmartFeedTheaterClosure4x1(
    private val params: HashMap<String, Any?>,
) : suspend () -> WrapperData<GenImgDescBean> {
    override suspend fun invoke(): WrapperData<GenImgDescBean> {
        return aiTheaterApi.genImgDesc(params.toRequestBody())
    }
}
