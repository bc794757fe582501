/*
 * Produces the CreationExtras for view-model creation, preferring a caller-supplied producer and
 * otherwise using the activity's defaults.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns a [CreationExtras] instance. */
class PrivateMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    @JvmField val extrasProducer: Function0<CreationExtras?>?,
    @JvmField val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity defaults are used both when no producer was given and when the producer
        // returns null.
        return if (extrasProducer != null) {
            extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
