package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [Function0] producing the extras for the ViewModel.
 *
 * @property extrasProducer the optional extras producer
 * (which may be `null`; then the activity's default extras are used)
 */
class TheaterInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x3(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity,
) : Function0<CreationExtras> {
  /**
   * A non-null producer always wins; its result is never merged with the activity's default
   * extras.
   */
  override operator fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
