/*
 * Supplies CreationExtras for a ViewModel lookup, using the given producer when one is passed,
 * else the activity's defaults.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreateGroupChatActivitySpecialInlinedViewModelsDefaultClosure3 constructor(private val extrasProducer: (() -> CreationExtras)?,
                                                                                private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null producer's result always wins; defaults are read only when the producer is
        // null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
