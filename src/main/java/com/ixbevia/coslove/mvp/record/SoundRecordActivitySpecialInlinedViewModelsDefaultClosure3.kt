/*
 * Produces creation extras for a ViewModel lookup.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SoundRecordActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A given producer wins; when it is absent or returns null, the activity's default extras
        // are used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
