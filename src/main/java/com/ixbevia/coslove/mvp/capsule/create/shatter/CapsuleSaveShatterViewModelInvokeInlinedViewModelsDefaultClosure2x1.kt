/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, for view-model lookups
 * scoped to that activity.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CapsuleSaveShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
