/*
 * Supplies CreationExtras for building a view model, preferring the caller's producer and
 * otherwise using the activity's defaults.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 获取ViewModelExtras回调
 */
class CapsuleInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the activity's
        // default creation extras.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
