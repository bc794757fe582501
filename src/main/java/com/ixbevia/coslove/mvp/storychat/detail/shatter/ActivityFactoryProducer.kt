/*
 * Returns the activity's default view model factory on each call, for use as a lazy factory
 * producer.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
