/*
 * Sends a force-revoke request for one group chat message, using the IDs stored by initParam, and
 * reports the outcome through LiveData. showLoading goes true at start and false at finish.
 * successLd becomes true on success, or false on error, when the error is also logged and shown as
 * a toast.
 */
package com.ixbevia.coslove.widget.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils

/**
 * 强制撤回群聊消息
 */
class ForceToRollBackVM : ViewModel() {
    private val TAG = "ForceToRollBackVM"
    private var chatMemberId: String? = null
    private var groupId: String? = null
    private var msgId: String? = null

    val showLoading = MutableLiveData<Boolean?>()
    val successLd = MutableLiveData<Boolean?>()

    fun initParam(chatMemberId: String?, groupId: String?, msgId: String?) {
        this.chatMemberId = chatMemberId
        this.groupId = groupId
        this.msgId = msgId
    }

    fun forceRevoke() {
        val params = HashMap<String, Any>()
        // Call initParam first; any ID left null is sent as an empty string rather than omitted.
        params["chatMemberId"] = chatMemberId ?: ""
        params["groupId"] = groupId ?: ""
        params["msgId"] = msgId ?: ""
        netRequest<Any?> {
            start { showLoading.value = true }
            request { liveChatApi.forceRevoke(params.toRequestBody())!! }
            success {
                successLd.value = true
            }
            error {
                KLog.i(TAG, "强制撤回失败 $it")
                ToastUtils.show(it)
                successLd.value = false
            }
            finish { showLoading.value = false }
        }
    }
}
