/*
 * Produces CreationExtras, preferring the caller-supplied producer when one is given.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StoryChatSettingShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * If extrasProducer is null, the activity's defaultViewModelCreationExtras are used instead.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
