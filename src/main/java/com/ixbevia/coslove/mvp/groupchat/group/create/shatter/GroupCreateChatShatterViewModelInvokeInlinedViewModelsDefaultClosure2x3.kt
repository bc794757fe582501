/*
 * Supplies creation extras for an activity-scoped view model. The optional producer's result is
 * used first; when there is no producer, or it returns null, the activity's default extras are
 * used.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class GroupCreateChatShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
