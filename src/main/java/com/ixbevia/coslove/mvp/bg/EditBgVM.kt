/*
 * Uploads a chosen background image and publishes a loading flag. upLoadBg first checks the local
 * file, then sends a multipart request carrying the public flag, role and group id. On success it
 * preloads the returned image before showing a toast and calling back, and on error it shows a
 * toast.
 */
package com.ixbevia.coslove.mvp.bg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.http.requester.GlobalRequestManager
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import java.io.File

class EditBgVM : ViewModel() {
    /**
     * Set true by the request's start step and false by its finish step; postValue allows either
     * to be set from any thread.
     */
    val showLoading = MutableLiveData<Boolean>()

    fun upLoadBg(isPublic: Boolean, role: String?, aiGroupId: String?, filePath: String?, callBack: CallBack?) {
        // Returns with no request and no callback when the path is null or empty, the file does
        // not exist, or it has zero bytes.
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (!file.exists()) return
        if (file.length() == 0L) return
        GlobalRequestManager.getInstance().netRequest {
            request {
                val params = HashMap<String, Any>()
                params["isPublic"] = isPublic
                params["role"] = role ?: ""
                params["aiGroupId"] = aiGroupId ?: ""
                val file = ParamsHelper.getFileBodyPart(filePath)
                chatApi.uploadBackground(params, file)
            }
            start {
                showLoading.postValue(true)
            }
            success {
                LogUtils.i("upload success!!:$it")
                // callBack.success runs only inside the preload completion block, not directly
                // when the upload succeeds.
                ImageUtil.preLoadImage(AppUtils.getContext(), it?.imgUrl) {
                    ToastUtils.show("上传成功")
                    LogUtils.i("预加载图片成功")
                    callBack?.success(it)
                }
            }
            error {
                ToastUtils.show(it)
                LogUtils.i("upload fail!!$it")
            }
            finish {
                showLoading.postValue(false)
            }
        }
    }

    interface CallBack {
        fun fail()
        fun success(bean: ImageBg?)
    }
}
