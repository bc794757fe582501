/*
 * Supplies creation extras for a view-model lookup. It uses the given producer's result when a
 * producer was passed and otherwise falls back to the activity's default extras.
 */
package com.ixbevia.coslove.mvp.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChatDetailActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer:(()-> CreationExtras)?, private val thisViewModels:ComponentActivity):()-> CreationExtras {
    override fun invoke(): CreationExtras {
       return extrasProducer?.invoke()?:thisViewModels.defaultViewModelCreationExtras
    }

}
