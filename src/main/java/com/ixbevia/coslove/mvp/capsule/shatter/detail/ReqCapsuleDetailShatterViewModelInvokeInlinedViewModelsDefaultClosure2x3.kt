/*
 * Uses the given extras producer when there is one; a null producer makes it return the activity's
 * default CreationExtras instead.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ReqCapsuleDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
