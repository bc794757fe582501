package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.utils.KLog
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler

/**
 * Forwards RTC engine errors and warnings to the view model's video events; callbacks arrive off
 * the main thread, so the values are posted.
 */
internal class VoiceCallViewModelVideoEventHandlerClosure(
    private val model: VoiceCallViewModel
) : IRTCVideoEventHandler() {

    override fun onError(err: Int) {
        super.onError(err)
        KLog.i("VoiceCallViewModel", "onError err=$err")
        // postValue keeps only the latest pending value, so an error and a warning posted in quick
        // succession may deliver only the last one.
        model.videoEventLd.postValue(VoiceCallViewModel.VideoEvent.OnError(err))
    }

    override fun onWarning(warn: Int) {
        super.onWarning(warn)
        KLog.i("VoiceCallViewModel", "onWarning warn=$warn")
        // This shares videoEventLd with errors, so a warning can replace a pending error before
        // the main thread dispatches it.
        model.videoEventLd.postValue(VoiceCallViewModel.VideoEvent.OnWarning(warn))
    }
}
