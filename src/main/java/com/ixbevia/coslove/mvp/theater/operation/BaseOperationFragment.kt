/*
 * Abstract base binding fragment that gives each subclass instance its own KeyboardMutual, created
 * lazily on first access.
 */
package com.ixbevia.coslove.mvp.theater.operation

import androidx.viewbinding.ViewBinding

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

abstract class BaseOperationFragment<VB : ViewBinding> : BaseBindingFragmentX<VB>() {
    val keyboardMutual by lazy { KeyboardMutual() }

}
