/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is called. The property
 * is read inside invoke, so the lookup happens only when a caller asks for the factory.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [Function0] producing the activity's default factory for the ViewModel.
 */
class TheaterInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x1(
  private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
