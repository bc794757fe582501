/*
 * Hands back the activity's default ViewModelProvider.Factory on each call, so a lazily resolved
 * view model is built by that activity's own factory.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class AIGroupBottomShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    @Suppress("RedundantVisibilityModifier")
    public override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
