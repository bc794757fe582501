/*
 * Forwards the recorder's stop result to the FeaturesVoiceView's mCallBack, swapping the
 * millisecond length for the view's recordLength, read when the callback runs.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import com.ixbevia.coslove.manager.AudioRecordManager

class FeaturesVoiceViewRecordTimerTaskRunClosure1x1 internal constructor(private val voiceView: FeaturesVoiceView) :
    AudioRecordManager.CallBack {
    override fun callBack(filePath: String?, recordLengthMs: Long) {
        voiceView.mCallBack?.callback(filePath, voiceView.recordLength)
    }
}
