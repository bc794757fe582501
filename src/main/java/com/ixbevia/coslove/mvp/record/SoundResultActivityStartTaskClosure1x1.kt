/*
 * Ticks once per second, switching to the main dispatcher only to push a scaled value to the
 * activity's progress bar.
 */
package com.ixbevia.coslove.mvp.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SoundResultActivityStartTaskClosure1x1(
    private val activity: SoundResultActivity,
) : suspend (CoroutineScope) -> Unit {
    // Advances the progress bar once per second
    override suspend fun invoke(scope: CoroutineScope) {
        var time = 0
        // With a duration of 20, the loop runs while time is at most 15, so it updates 16 times
        // and stops at 16*1000/20 = 800.
        while (time <= activity.progressBarDuration - 5) {
            delay(1000)
            time++
            withContext(Dispatchers.Main) {
                activity.binding.progress.setProgress(time * 1000 / activity.progressBarDuration)
            }
        }
    }
}
