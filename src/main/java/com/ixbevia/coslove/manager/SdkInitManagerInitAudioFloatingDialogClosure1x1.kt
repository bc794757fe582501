/*
 * Drives the audiotape floating window. Each time the window's visibility changes, it fills the
 * avatar from the current song's cover, keeps one rotation animator spinning the avatar, and wires
 * the close button to report the click and stop playback. The animator is kept across calls in
 * roleAnim and is cancelled when the floating view is detached, so a later visibility change
 * restarts the same animator.
 */
package com.ixbevia.coslove.manager

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.player.CosPlayer
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.listener.IFxViewLifecycle

class SdkInitManagerInitAudioFloatingDialogClosure1x1 internal constructor() : IFxViewLifecycle {

    private var roleAnim: ObjectAnimator? = null

    override fun windowsVisibility(visibility: Int) {
        super.windowsVisibility(visibility)
        val control = FloatingX.controlOrNull("AudioTapePlayingActivity")
        val audioTapeView = control?.view ?: return
        val song = CosPlayer.with().nowPlayingSongInfo ?: return
        // Only acts when the playing song carries the same name as the floating control, so other
        // playback leaves the window untouched.
        if (song.songName != "AudioTapePlayingActivity") {
            return
        }
        val roleAvatar = audioTapeView.findViewById<RCImageView>(R.id.roleAvatar)
        val btnClose = audioTapeView.findViewById<ImageView>(R.id.btnClose)
        if (song.songCover.isNotEmpty()) {
            roleAvatar.loadImage(song.songCover)
        }
        // The animator is built once and reused; if the avatar view is missing, roleAnim stays
        // null and the next call tries again.
        if (roleAnim == null) {
            roleAnim = if (roleAvatar != null) {
                ObjectAnimator.ofFloat(roleAvatar, View.ROTATION, 0f, 360f).apply {
                    // One full turn takes 10000 ms, so the avatar turns at 36 degrees per second.
                    duration = 10000
                    repeatCount = 99999
                    interpolator = LinearInterpolator()
                }
            } else {
                null
            }
        }
        // Starting only when the animator is not running avoids resetting the spin to 0 on
        // repeated visibility callbacks.
        if (roleAnim != null && roleAnim?.isRunning == false) {
            roleAnim?.start()
        }

        // The listener is reassigned on every visibility change and captures the song seen at that
        // moment. The event is sent before stopMusic so the playing position is read while
        // playback is still active.
        btnClose?.setOnClickListener { view ->
            ReportManager.reportEvent(
                "click",
                "obj_id" to "audiotape_ball_close",
                "obj_type" to "audiotape_play",
                "audiotape_id" to song.songId,
                "duration" to CosPlayer.with().playingPosition
            )
            CosPlayer.with().setAudioStreamType(0)
            CosPlayer.with().stopMusic()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun detached(view: View) {
        super.detached(view)
        // Cancelling stops the spin while the view is off screen; roleAnim is kept so the next
        // visibility change can start it again.
        roleAnim?.cancel()
    }
}
