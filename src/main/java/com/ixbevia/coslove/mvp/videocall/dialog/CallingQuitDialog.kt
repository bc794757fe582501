/*
 * Dialog shown during a video call to confirm quitting. The window is styled during construction,
 * before onCreate inflates dialog_calling_quit and wires two buttons. btnCancel closes the dialog
 * and reports a hang-up to the listener. btnEnter only closes it. Both buttons record the click
 * with GravityEngine after acting.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class CallingQuitDialog(
    context: Context,
    val videoInfo: VideoInfo?,
    val listener: CallListener
) : BaseDialog(
    context,
    R.style.dialog_privacy
) {

    init {
        // Runs in init, so the window styling is already set before onCreate inflates the layout.
        window.setUpDialogWindow("#B3000000")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calling_quit)
        findViewById<TextView>(R.id.btnCancel)
            .setOnClickListener {
                dismiss()
                // If videoInfo is null, the role passed is null; the other two arguments are
                // always 0L and an empty string.
                listener.onHangUp(videoInfo?.role, 0L, "")
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<TextView>(R.id.btnEnter)
            .setOnClickListener {
                dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }

    }
}
