/*
 * Supplies the activity's default ViewModelProvider.Factory, read only when invoked, for creating
 * activity-scoped view models.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EnergyShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
