/*
 * Appends four fixed status messages to the activity's reading text, one every five seconds,
 * switching to the main dispatcher for each update.
 */
package com.ixbevia.coslove.mvp.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SoundResultActivityStartTaskClosure1x2(
    private val activity: SoundResultActivity,
) : suspend (CoroutineScope) -> Unit {
    // Appends one status line every five seconds
    override suspend fun invoke(scope: CoroutineScope) {
        val list = listOf(
            "正在学习人类语言…",
            "正在学习人类音色…",
            "正在学习人类情感…",
            "正在校验声音效果…",
        )
        var index = 0
        while (index < list.size) {
            delay(5000)
            withContext(Dispatchers.Main) {
                // Re-reads the view each time so that earlier messages and any existing text are
                // kept.
                var str = activity.binding.tvUploadingReading.text.toString()
                str += list[index]
                // Only the last message gets no trailing newline, so the lines stay separated
                // without a blank line at the end.
                if (index != list.size - 1) {
                    str += "\n"
                }
                activity.binding.tvUploadingReading.text = str
            }
            index++
        }
    }
}
