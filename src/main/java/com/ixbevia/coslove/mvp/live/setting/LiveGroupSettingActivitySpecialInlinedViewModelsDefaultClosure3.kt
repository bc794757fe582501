/*
 * Supplies CreationExtras for view model creation: uses the given producer's result when both
 * exist and are non-null, else the activity's default extras.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LiveGroupSettingActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
