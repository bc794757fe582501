/*
 * Supplies a ViewModelProvider.Factory on demand by reading the given activity's default factory
 * each time it is invoked.
 */
package com.ixbevia.coslove.mvp.voicecall

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VoiceCallActivitySpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
