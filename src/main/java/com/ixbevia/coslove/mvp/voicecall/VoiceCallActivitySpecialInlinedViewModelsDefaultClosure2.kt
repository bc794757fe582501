/*
 * Supplies the activity's ViewModelStore lazily, reading it at each invocation instead of
 * capturing it at construction.
 */
package com.ixbevia.coslove.mvp.voicecall

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VoiceCallActivitySpecialInlinedViewModelsDefaultClosure2(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
