/*
 * Exposes the activity's default ViewModel factory as a no-argument function, read fresh from the
 * activity on each call.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory;
    }
}
