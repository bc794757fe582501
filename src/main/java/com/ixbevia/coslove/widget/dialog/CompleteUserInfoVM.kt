/*
 * Holds the draft avatar and nickname for the profile-completion dialog and submits them to the
 * server. Callers store the current values with the setters; the check methods read them and post
 * the confirm-button state and the edit-or-clear toggle. uploadImg sends a local image and returns
 * the upload result, or null, through its callback. completeInfo saves both values remotely, then
 * updates the local character record and the account info before it calls back on the main thread.
 * Every LiveData here is set with postValue, so the methods can be called from any thread.
 */
package com.ixbevia.coslove.widget.dialog

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.LoadingInfo
import com.ixbevia.coslove.bean.OssUploadResult
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.http.requester.commonApi
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompleteUserInfoVM : ViewModel() {

    internal var lastName: String? = null
    internal var lastAvatar: String? = null

    fun setOriginalName(name: String?) {
        this.lastName = name
    }

    fun setOriginalAvatar(avatar: String?) {
        this.lastAvatar = avatar
    }

    private val _confirmEnableLd = MutableLiveData<Boolean>()

    val confirmEnableLd: LiveData<Boolean> = _confirmEnableLd

    internal val _showLoadingLd = MutableLiveData<LoadingInfo>()

    val showLoadingLd: LiveData<LoadingInfo> = _showLoadingLd

    private val _showEditOrClear = MutableLiveData<Boolean>()

    val showEditOrClear: LiveData<Boolean> = _showEditOrClear


    /**
     * Posts true only when both values are non-empty; for example, an avatar set with a nickname
     * of "" posts false.
     */
    fun checkConfirmBtnEnable() {
        if (!lastAvatar.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            _confirmEnableLd.postValue(true)
        } else {
            _confirmEnableLd.postValue(false)
        }
    }

    /**
     * This depends only on the nickname: an empty name posts true whether or not an avatar is set.
     */
    fun checkShowEditOrClear() {
        if (lastName.isNullOrEmpty()) {
            _showEditOrClear.postValue(true)
        } else {
            _showEditOrClear.postValue(false)
        }
    }

    fun completeInfo(callBack: () -> Unit) {
        // Uses the same condition as checkConfirmBtnEnable, so a submit with either value missing
        // only shows a toast and sends no request.
        if (lastAvatar.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            ToastUtils.show("头像及昵称不能为空")
            return
        }
        _showLoadingLd.postValue(LoadingInfo(true, "请稍候..."))
        netRequest<Any?> {
            request {
                val body = hashMapOf("avatar" to lastAvatar!!, "nickname" to lastName!!)
                    .toRequestBody()
                liveChatApi.userEditSimple(body)!!
            }

            success {
                CharacterManager.updateNicknameAndAvatar(
                    sessionId = memberId(),
                    nickname = lastName,
                    avatar = lastAvatar
                )
                // The loading indicator is cleared and the callback is run only after the account
                // info refresh finishes, not as soon as the edit request succeeds. The callback is
                // launched in viewModelScope, so it does not run if the ViewModel has already been
                // cleared.
                UserInfoResponse.updateUserInfo {
                    LogUtils.i("更新本机账号信息")
                    _showLoadingLd.postValue(LoadingInfo(false, "请稍候..."))
                    viewModelScope.launch(Dispatchers.Main) {
                        callBack.invoke()
                    }
                }
            }

            // On failure the callback is never invoked, so the caller stays in its current state.
            error {
                _showLoadingLd.postValue(LoadingInfo(false, "请稍候..."))
                ToastUtils.show(it)
            }

            finish {
            }
        }
    }


    fun uploadImg(localImg: String?, callBack: (OssUploadResult?) -> Unit) {
        // A null or empty path reports null at once, with no loading indicator and no request.
        if (localImg.isNullOrEmpty()) {
            callBack.invoke(null)
            return
        }
        val parames = ArrayMap<String, Any>()
        parames["scene"] = "roleChat"
        parames["mediaType"] = "image"
        _showLoadingLd.postValue(LoadingInfo(true, "上传中..."))
        netRequest<OssUploadResult> {
            request {
                commonApi.uploadFileToOss(parames, ParamsHelper.getFileBodyPart(localImg))
            }

            success {
                _showLoadingLd.postValue(LoadingInfo(false, "上传中..."))
                callBack.invoke(it)
            }

            // A failed upload also reports null, so the callback result alone cannot tell a
            // failure apart from missing input.
            error {
                _showLoadingLd.postValue(LoadingInfo(false, "上传中..."))
                ToastUtils.show(it)
                callBack.invoke(null)
            }
        }

    }


}
