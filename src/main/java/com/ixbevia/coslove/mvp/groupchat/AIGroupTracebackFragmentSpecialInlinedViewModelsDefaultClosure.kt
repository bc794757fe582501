/*
 * Returns the Fragment it was constructed with on every call.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.fragment.app.Fragment

class AIGroupTracebackFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : (() -> Fragment) {
    override fun invoke() = thisViewModels
}
