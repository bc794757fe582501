/*
 * Chooses the CreationExtras for ViewModel creation, preferring a producer supplied by the caller.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** 获取 CreationExtras: 用外部提供的, 否则用 Activity 的默认 extras */
class SoundUploadActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    /**
     * Falls back to the activity's default extras only when extrasProducer itself is null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
