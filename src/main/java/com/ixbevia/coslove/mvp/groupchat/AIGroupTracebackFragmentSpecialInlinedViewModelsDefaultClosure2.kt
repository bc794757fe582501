/*
 * Calls the wrapped producer on every call and returns its ViewModelStoreOwner, with no caching.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.lifecycle.ViewModelStoreOwner

class AIGroupTracebackFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : (() -> ViewModelStoreOwner) {
    override fun invoke() = ownerProducer()
}
