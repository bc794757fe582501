/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity on each
 * call rather than storing it.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AiTheaterCreateActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
