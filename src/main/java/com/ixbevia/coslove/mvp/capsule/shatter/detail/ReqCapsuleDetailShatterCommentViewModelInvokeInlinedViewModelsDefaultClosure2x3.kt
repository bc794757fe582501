/*
 * Yields CreationExtras from the supplied producer; only when no producer is given does it fall
 * back to the activity's default creation extras for view model creation.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ReqCapsuleDetailShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
