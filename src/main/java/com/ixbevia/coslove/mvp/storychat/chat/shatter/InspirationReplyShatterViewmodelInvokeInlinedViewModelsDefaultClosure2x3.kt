package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class InspirationReplyShatterViewmodelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
