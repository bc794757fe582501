/*
 * Supplies ViewModel CreationExtras on each invoke, taking the caller's producer when one is given
 * and the activity's default extras otherwise.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [CreationExtras] from [extrasProducer], or else the default ones of the [activity][activity].
 */
class MsgItemOptShatterViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        // The producer's return type is non-null, so the activity default is used only when no
        // producer was passed.
        factoryPromise?.let { return factoryPromise }
        return activity.defaultViewModelCreationExtras
    }
}
