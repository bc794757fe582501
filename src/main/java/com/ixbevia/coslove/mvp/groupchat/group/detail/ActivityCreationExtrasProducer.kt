/*
 * Supplies CreationExtras for ViewModel creation, using the caller's producer when one is given
 * and otherwise the activity's default extras.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val extrasProducer : (()-> CreationExtras)?, private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
