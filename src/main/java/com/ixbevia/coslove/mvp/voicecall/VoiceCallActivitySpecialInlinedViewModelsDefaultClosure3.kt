package com.ixbevia.coslove.mvp.voicecall

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builds the creation extras on demand; a caller-supplied producer wins over the activity's
 * defaults.
 */
class VoiceCallActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Fall back to the activity's defaults when no producer is given or it yields null
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
