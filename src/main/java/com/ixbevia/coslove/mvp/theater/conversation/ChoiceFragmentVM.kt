/*
 * Sends text the user typed to the server to be matched against the current conversation's
 * options. Results reach the page through LiveData: a loading flag is set around the request, and
 * the matched option is published. clearAllLdState sets every LiveData to null, so observers must
 * accept null.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.bean.UnlockOptionBean
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.hjq.toast.ToastUtils

/**
 * 剧场选项：文字匹配选项
 *
 * 由 activity 持有，结果通过 LiveData 分发，页面退出时需 [clearAllLdState]
 */
class ChoiceFragmentVM : ViewModel() {

    /**
     * 匹配选项中的加载框
     */
    val showLoadingLd = MutableLiveData<Boolean?>()

    /**
     * 匹配到的选项
     */
    val matchOptionLd = MutableLiveData<MatchOptionBean?>()

    /**
     * 解锁成功的选项及其列表位置
     */
    val unlockOptionLd = MutableLiveData<UnlockOptionBean?>()

    /**
     * 用输入的文字匹配当前对话的选项
     */
    fun matchOption(conversationId: String?, content: String?) {
        // Null or empty text sends no request and leaves the loading flag unchanged.
        if (content.isNullOrEmpty()) return
        netRequest<MatchOptionBean?> {
            start {
                showLoadingLd.value = true
            }
            // The !! turns a null response into an exception inside the request block.
            request { theaterApi.matchOption1(conversationId, content)!! }
            success {
                // An option returned without content gets the typed text, so typing "hello"
                // against a reply with empty content publishes content "hello". Inside apply, the
                // bare content refers to the parameter, not the property.
                matchOptionLd.value = it?.apply {
                    if (this.content.isNullOrEmpty()) this.content = content
                }
            }
            error {
                // An empty error message shows no toast.
                if (it.isNotEmpty()) ToastUtils.show(it)
            }
            finish {
                showLoadingLd.value = false
            }
        }
    }

    /**
     * 清空所有结果，避免下一个选项页收到上一次的结果
     */
    fun clearAllLdState() {
        // Uses setValue, so this must run on the main thread.
        showLoadingLd.value = null
        matchOptionLd.value = null
        unlockOptionLd.value = null
    }
}
