/*
 * Returns the activity's ViewModelStore on each call, so any view model fetched through it is
 * owned and retained by that activity.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class AIGroupBottomShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    @Suppress("RedundantVisibilityModifier")
    public override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
