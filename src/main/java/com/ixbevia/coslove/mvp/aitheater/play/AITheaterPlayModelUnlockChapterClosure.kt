/*
 * Wires a RequestAction to unlock one chapter. Success and error each check whether the model is
 * destroyed before calling callBack, so a closed page gets no callback.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.toRequestBody

/**
 * Wires the chapter unlock request: callBack gets true on success and false on failure, unless
 * the model was destroyed meanwhile.
 */
internal class AITheaterPlayModelUnlockChapterClosure(
    private val chapterId: String,
    private val model: AITheaterPlayModel,
    private val callBack: (Boolean) -> Unit
) : (RequestAction<Any>) -> Unit {
    override fun invoke(netRequest: RequestAction<Any>) {
        // The body holds a single entry, the chapter id.
        netRequest.request { aiTheaterApi.unlockChapter(toRequestBody(mapOf("chapterId" to chapterId))) }
        netRequest.success {
            if (model.isDestroy) {
                KLog.i("AITheaterTag", "被销毁了")
                return@success
            }
            callBack(true)
        }
        netRequest.error {
            // The error message is shown even if the model is already destroyed, because the toast
            // comes before the check.
            ToastUtils.show(it)
            if (model.isDestroy) {
                KLog.i("AITheaterTag", "被销毁了")
                return@error
            }
            callBack(false)
        }
    }
}
