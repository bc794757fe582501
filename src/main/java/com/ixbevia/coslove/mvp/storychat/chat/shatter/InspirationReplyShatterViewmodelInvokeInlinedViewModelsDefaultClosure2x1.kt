/*
 * A zero-argument function that returns the activity's default ViewModelProvider.Factory, read at
 * each invocation rather than captured at construction.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class InspirationReplyShatterViewmodelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
