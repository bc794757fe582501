/*
 * Supplies a fresh main-thread coroutine scope on each call; its supervisor job keeps one failed
 * child from cancelling the others.
 */
package com.ixbevia.coslove.base.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object MaterialDialogViewLifeScope : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
