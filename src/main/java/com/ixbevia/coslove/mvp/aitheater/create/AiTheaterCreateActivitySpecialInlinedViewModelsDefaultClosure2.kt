/*
 * Returns the activity's ViewModelStore on each call, so view models built through it are kept in
 * that activity's store.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AiTheaterCreateActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
