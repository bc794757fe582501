/*
 * Adapts a callback into a (String) -> Unit that delivers its content through a coroutine.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiffChatModeInvoker(
    private val model: ChatModelViewModel,
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(content: String) {
        // invoke returns at once. The callback then runs on the Main dispatcher within the model's
        // viewModelScope, so it is skipped if that scope is already cancelled.
        model.viewModelScope.launch(Dispatchers.Main) {
            callback(content)
        }
    }
}
