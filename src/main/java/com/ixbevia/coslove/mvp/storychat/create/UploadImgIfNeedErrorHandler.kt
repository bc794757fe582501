/*
 * Shows the failure's message as a toast and clears the shared success flag when the image-upload
 * flow throws.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.hjq.toast.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class UploadImgIfNeedErrorHandler(
    private val isSuccess: Ref.BooleanRef
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, String>>, e: Throwable) {
        ToastUtils.show(e.message.toString())
        isSuccess.element = false
    }
}
