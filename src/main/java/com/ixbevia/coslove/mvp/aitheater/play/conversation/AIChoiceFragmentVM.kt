/*
 * Saves typed plot input for one conversation, using showLoadingLd both to show loading and to
 * drop repeated submissions while a save is running.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils

/**
 * AI剧场选项页：保存用户输入的剧情内容
 *
 * 由 activity 持有，页面退出时需 [clearAllLdState]
 */
class AIChoiceFragmentVM : ViewModel() {

    /**
     * 保存输入中的加载状态
     */
    val showLoadingLd = MutableLiveData<Boolean?>()

    /**
     * 保存用户在当前对话输入的内容，成功后回调
     */
    fun saveUserInput(conversationId: String?, content: String, callBack: () -> Unit) {
        // While a save is in flight, further calls return at once and their callBack never runs.
        if (showLoadingLd.value == true) return
        val params = HashMap<String, Any>()
        // A null conversation id is sent as an empty string.
        params["conversationId"] = conversationId ?: ""
        params["content"] = content
        netRequest<Any> {
            // start sets the flag and finish clears it whatever the result, so the next save is
            // allowed once the request ends.
            start { showLoadingLd.value = true }
            request { aiTheaterApi.saveInput(params.toRequestBody()) }
            // callBack runs only on success, not after an error.
            success { callBack() }
            error { if (it.isNotEmpty()) ToastUtils.show(it) }
            finish { showLoadingLd.value = false }
        }
    }

    fun clearAllLdState() {
        // Null is the state before any save. A later save still works, because only true blocks
        // it.
        showLoadingLd.value = null
    }
}
