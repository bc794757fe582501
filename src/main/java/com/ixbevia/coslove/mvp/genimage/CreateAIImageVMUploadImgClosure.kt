/*
 * Uploads the local image to OSS through the common API, with map as the extra fields and the file
 * sent as a body part built by ParamsHelper. Results come back only through callBack: the upload
 * result on success, or null after a toast on error, so callers must treat null as failure.
 */
package com.ixbevia.coslove.mvp.genimage

import androidx.collection.ArrayMap
import com.ixbevia.coslove.bean.OssUploadResult
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.http.requester.commonApi
import com.hjq.toast.ToastUtils

internal class CreateAIImageVMUploadImgClosure(
    private val map: ArrayMap<String, Any?>,
    private val localImg: String,
    private val callBack: (OssUploadResult?) -> Unit
) : (RequestAction<OssUploadResult>) -> Unit {
    override fun invoke(action: RequestAction<OssUploadResult>) {
        action.request {
            commonApi.uploadFileToOss(map, ParamsHelper.getFileBodyPart(localImg))
        }
        action.success {
            callBack(it)
        }
        action.error {
            ToastUtils.show(it)
            callBack(null)
        }
    }
}
