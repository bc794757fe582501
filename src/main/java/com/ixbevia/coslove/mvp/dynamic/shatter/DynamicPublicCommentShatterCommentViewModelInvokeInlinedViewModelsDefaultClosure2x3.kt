/*
 * Supplies the CreationExtras for a ViewModel lookup. The caller's producer wins, and the
 * activity's default extras fill in when the producer is absent or yields null.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用extrasProducer提供的CreationExtras，为空时使用Activity默认的CreationExtras
 */
class DynamicPublicCommentShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extrasProducer: (() -> CreationExtras?)?,
                             private val activity: ComponentActivity) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
