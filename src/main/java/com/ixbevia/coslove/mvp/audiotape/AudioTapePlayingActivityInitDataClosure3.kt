/*
 * Seek bar listener that ignores progress changes while the thumb is dragged. When the user
 * releases the thumb, it seeks the player to the bar's progress and then reports the touch to the
 * tracking helper.
 */
package com.ixbevia.coslove.mvp.audiotape

import android.widget.SeekBar

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.player.CosPlayer

class AudioTapePlayingActivityInitDataClosure3 internal constructor() : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        CosPlayer.with().seekTo(
            seekBar.progress,
            true
        )
        GravityEngineAutoTrackHelper.trackViewOnClick(seekBar, "")
    }

}
