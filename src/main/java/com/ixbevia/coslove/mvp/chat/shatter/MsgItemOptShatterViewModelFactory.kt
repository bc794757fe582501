/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, reading the property on
 * every call instead of keeping a copy.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Default [ViewModelProvider.Factory] of the [activity].
 */
class MsgItemOptShatterViewModelFactory(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {

    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
