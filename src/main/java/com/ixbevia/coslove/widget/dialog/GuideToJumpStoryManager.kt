package com.ixbevia.coslove.widget.dialog

import com.ixbevia.coslove.bean.StoryPopupInfo
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up the story a role leads to, for the guide that jumps from the found page to the
 * interactive story.
 */
class GuideToJumpStoryManager private constructor() {

    companion object {
        private const val TAG = "GuideToJumpStoryManager"

        /**
         * One instance for the process, created on the first getInstance call.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GuideToJumpStoryManager() }

        @JvmStatic
        fun getInstance(): GuideToJumpStoryManager = sInstance
    }

    /**
     * Requests the role's story pop-up info in [scope] and gives it to [callback] on the main
     * thread; null when the role has none or the request fails.
     */
    fun getStoryPopInfo(scope: CoroutineScope, role: String?, callback: (StoryPopupInfo?) -> Unit) {
        // The request runs on IO. If scope is cancelled first, callback is never called.
        scope.launch(Dispatchers.IO) {
            val info = runCatching {
                // A null role is requested as the empty string.
                val result = chatApi.getStoryPopupInfo(role.orEmpty())
                // A response without success or data gives null, the same as a failure.
                if (result.isSuccessWithData()) result.data else null
            }.onFailure {
                KLog.e(TAG, "getStoryPopupInfo $role failed: ${it.message}")
            }.getOrNull()
            withContext(Dispatchers.Main) {
                callback(info)
            }
        }
    }
}
