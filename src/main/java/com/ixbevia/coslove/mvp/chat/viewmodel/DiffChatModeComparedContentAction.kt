/*
 * Binds fixed content to a callback and delivers it when the action is invoked.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.CoroutineScope

class DiffChatModeComparedContentAction(
    private val callback: (String) -> Unit,
    private val comparedContent: String,
) {
    /**
     * This can only be invoked with a CoroutineScope receiver.
     */
    suspend operator fun CoroutineScope.invoke() {
        callback(comparedContent)
    }
}
