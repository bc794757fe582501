/*
 * Supplies the activity's default ViewModelProvider.Factory, read at the moment of each call
 * rather than when the callback is built.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 获取ViewModelFactory回调
 */
class CapsuleInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
