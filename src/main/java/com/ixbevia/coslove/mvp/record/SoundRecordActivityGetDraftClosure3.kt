/*
 * Restores a loaded draft by clearing draft slot 0 and appending each text with no recording. It
 * then shows the list with a footer, starts saving and refreshes the screen.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.base.adapter.addFooter
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.bean.VoiceTextBean
import com.ixbevia.coslove.mvp.record.util.VoiceUtil

internal class SoundRecordActivityGetDraftClosure3(
    private val voiceTexts: List<VoiceTextBean>,
    private val activity: SoundRecordActivity
) : () -> Unit {
    override fun invoke() {
        VoiceUtil.clearDraft(0)
        voiceTexts.forEach {
            // A null second value means the paragraph has no recording yet.
            activity.texts.add(it to null)
        }
        activity.binding.rvRecord.run {
            addModels(activity.texts)
            addFooter("")
        }
        activity.startSave()
        activity.isLoadDraft = true
        activity.refreshUIByData()
    }
}
