/*
 * A suspend function object that deletes the sandbox directory named ".image" and makes no use of
 * the scope it receives.
 */
package com.ixbevia.coslove.mvp.chat

import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.deleteDirectory
import kotlinx.coroutines.CoroutineScope

internal class ChatDetailActivityClearCacheClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDirUtils.getSandboxPath(".image").deleteDirectory()
    }
}
