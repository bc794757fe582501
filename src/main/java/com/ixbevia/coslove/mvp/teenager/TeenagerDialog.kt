/*
 * Invites the user to turn on teenager mode from a dialog. init sets up the window, then onCreate
 * inflates dialog_teenager and wires the clicks: btnOpen starts TeenagerOpenActivity and
 * dismisses, btnKnow and bgView only dismiss, and the dialog body and icon only record the click.
 * Every handler reports the click to GravityEngineAutoTrackHelper after its own action.
 */
package com.ixbevia.coslove.mvp.teenager

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class TeenagerDialog(context: Context) : BaseDialog(
    context, R.style.dialog_privacy
) {
    init {
        // Runs in init, before onCreate, so the window is configured before any content is set.
        window.setUpDialogWindow(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_teenager)
        // The activity is launched with the dialog's context before dismiss closes the dialog.
        findViewById<LinearLayout>(R.id.btnOpen).setOnClickListener { view ->
            internalStartActivity(context, TeenagerOpenActivity::class.java, emptyArray())
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        // Swallow clicks on the dialog body so they don't reach the dismissing background
        findViewById<LinearLayout>(R.id.dialogLayout).setOnClickListener { view ->
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        // The icon gets its own listener that only records the click, so a tap on it does not
        // dismiss anything.
        findViewById<ImageView>(R.id.icon).setOnClickListener { view ->
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<TextView>(R.id.btnKnow).setOnClickListener { view ->
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.bgView).setOnClickListener { view ->
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
