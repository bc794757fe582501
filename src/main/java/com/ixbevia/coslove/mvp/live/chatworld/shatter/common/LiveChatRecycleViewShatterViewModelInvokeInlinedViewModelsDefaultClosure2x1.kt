/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, for use wherever a
 * factory producer lambda is expected.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveChatRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
