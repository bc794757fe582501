/*
 * Sets up the theater image-description request from params. On success the bean is posted to the
 * view model's LiveData; on error the message is shown as a toast and null is posted, so observers
 * still hear back.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.http.base.RequestAction
import com.hjq.toast.ToastUtils

internal class CreateAIImageVMSmartFeedTheaterClosure4(
    private val params: HashMap<String, Any?>,
    private val vm: CreateAIImageVM
) : (RequestAction<GenImgDescBean>) -> Unit {
    override fun invoke(action: RequestAction<GenImgDescBean>) {
        action.request(CreateAIImageVMSmartFeedTheaterClosure4x1(params))
        action.success {
            vm._genTheaterImgDescBeanLd.postValue(it)
        }
        action.error {
            ToastUtils.show(it)
            vm._genTheaterImgDescBeanLd.postValue(null)
        }
    }
}
