/*
 * Runs the energy self-check. The autoCheckSelf callback switches to the main dispatcher on
 * lifecycleScope before hiding the energy view and showing the no-energy view, because views must
 * change on the main thread.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EnergyShatterInitDataClosure1x1(private val shatter: EnergyShatter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shatter.run {
            autoCheckSelf {
                lifecycleScope.launch(Dispatchers.Main){
                    energy?.energyView?.visibility = View.GONE
                    energy?.noEnergyView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
