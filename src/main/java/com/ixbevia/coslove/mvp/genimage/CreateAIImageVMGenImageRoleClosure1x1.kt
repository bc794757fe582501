/*
 * Request step for generating a role image, always posted to the theater role endpoint with style
 * id, user text and resource id.
 */
package com.ixbevia.coslove.mvp.genimage

import androidx.collection.ArrayMap
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.kt.toRequestBody

internal class CreateAIImageVMGenImageRoleClosure1x1(
    private val vm: CreateAIImageVM,
    private val styleId: String
) : suspend () -> WrapperData<GenImageResultInfo> {
    override suspend fun invoke(): WrapperData<GenImageResultInfo> {
        val map = ArrayMap<String, Any?>()
        // Falls back twice: the role extra's task number, then the manager's current task number,
        // then an empty string; with no extra and curTaskNo "T1", "T1" is sent.
        map["taskNo"] = vm.roleImageExtra?.taskNo ?: GenCommonManager.getInstance().curTaskNo ?: ""
        map["type"] = GenCommonManager.getInstance().getImageTypeByType()
        map["styleId"] = styleId
        map["desc"] = vm.userInputStr
        map["role"] = vm.roleImageExtra?.role ?: ""
        map["sourceId"] = vm.resourceId ?: ""
        return aiTheaterApi.genImageRoleTheater(map.toRequestBody())
    }
}
