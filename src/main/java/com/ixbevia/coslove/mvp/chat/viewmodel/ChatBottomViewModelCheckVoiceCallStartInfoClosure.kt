/*
 * Sets up a RequestAction that fetches voice-call start info through chatApi and passes the bean
 * to the optional callback, or null if the request fails. The finish step clears the view model's
 * isRequestingStartInfo flag.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.VoiceCallStartInfoBean
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.chatApi
import com.hjq.toast.ToastUtils

internal class ChatBottomViewModelCheckVoiceCallStartInfoClosure(private val callBack: ((VoiceCallStartInfoBean?) -> Unit)?, private val viewModel: ChatBottomViewModel) : (RequestAction<VoiceCallStartInfoBean>) -> Unit {
    override fun invoke(netRequest: RequestAction<VoiceCallStartInfoBean>) {
        netRequest.request {
            chatApi.voiceCallStartInfo()
        }
        netRequest.success {
            callBack?.invoke(it)
        }
        netRequest.error {
            // The callback still runs on error, with null, so callers must handle a missing bean
            // as well as the shown toast.
            callBack?.invoke(null)
            ToastUtils.show(it)
        }
        netRequest.finish {
            viewModel.isRequestingStartInfo = false
        }
    }
}
