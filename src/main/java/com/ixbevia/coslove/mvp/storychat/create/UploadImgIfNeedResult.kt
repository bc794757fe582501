/*
 * Builds a flow from the request and maps its items one at a time, in order, through
 * flatMapConcat, with urlMap as state shared across items. An error ends the flow and goes to the
 * error handler along with a shared flag. The request is returned only if that flag is still true,
 * otherwise null.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/**
 * 上传图片逻辑
 */
internal suspend fun CreateStoryViewModel.uploadImgIfNeedResult(request: RequestCreateStoryBean) : RequestCreateStoryBean?{
    var isSuccess = true
    // A mutable holder lets the error handler change the flag from inside catch. It starts true,
    // so a run with no error returns the request.
    val isSuccessRef = Ref.BooleanRef().apply { element = true }
    val urlMap = HashMap<String, String>()
    UploadImgMappedFlow(
        flow { UploadImgIfNeedSource(request)(this) }
            .flatMapConcat { UploadImgIfNeedMapper(this, urlMap)(it) }
            .catch { UploadImgIfNeedErrorHandler(isSuccessRef)(this, it) },
        request
    ).collect()
    isSuccess = isSuccessRef.element
    return request.takeIf { isSuccess }
}
