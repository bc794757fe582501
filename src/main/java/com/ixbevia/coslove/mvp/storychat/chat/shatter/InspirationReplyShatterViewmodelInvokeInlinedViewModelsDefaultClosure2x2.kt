/*
 * A zero-argument function that returns the activity's ViewModelStore, read from the activity at
 * each invocation rather than captured up front.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class InspirationReplyShatterViewmodelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
