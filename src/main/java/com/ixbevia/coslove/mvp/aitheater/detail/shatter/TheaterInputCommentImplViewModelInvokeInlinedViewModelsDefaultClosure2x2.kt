/*
 * Returns the activity's ViewModelStore when invoked, so any ViewModel looked up through it is
 * kept in that activity's store.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [Function0] producing the activity's store for the ViewModel.
 */
class TheaterInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x2(
  private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
