/*
 * Stores a recorded file's path and duration on the paragraph at index in the activity's texts
 * list. It then redraws that row and refreshes the screen state.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.bean.VoicePlayBean
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class SoundRecordActivityOpenRecordDialogPermissionGrantedClosure1x1x1x1(
    private val activity: SoundRecordActivity,
    private val index: Int,
    private val realPath: AtomicReference<String?>,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // index must be valid for activity.texts, or this lookup throws.
        val itemData = activity.texts[index]
        // A first recording replaces the pair with a new bean that starts stopped at progress 0. A
        // re-recording resets the existing bean in place instead.
        if (itemData.second == null) {
            // duration is in whole seconds and is stored as milliseconds, so 12 becomes 12000.
            activity.texts[index] = Pair(
                itemData.first,
                VoicePlayBean(
                    VoiceEntityBean(
                        realPath.get(),
                        duration = 1000L * duration,
                        createTime = System.currentTimeMillis().toString(),
                        textId = itemData.first.id
                    ),
                    false,
                    0f
                )
            )
        } else {
            itemData.second?.apply {
                isPlaying = false
                progress = 0f
                voiceEntity.filePath = realPath.get()
                voiceEntity.duration = 1000L * duration
            }
        }
        // The row is notified with its current pair so it shows the new audio state.
        activity.binding.rvRecord.notifyItemChanged(index, activity.texts[index], false)
        activity.refreshUIByData()
    }
}
