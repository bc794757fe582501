/*
 * Returns the ViewModelStore of the owner held in a Lazy, so the owner is resolved on first use.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AIGroupTracebackFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : (() -> ViewModelStore) {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
