/*
 * Store producer that returns the activity's ViewModelStore at each call, scoping view models to
 * that activity.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AiTheaterCreateRoleActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
