/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity on each
 * invoke rather than capturing it when constructed.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
	() -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
