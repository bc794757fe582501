/*
 * Shows a small menu with an edit button and a restart button for an AI group. Each click runs the
 * callback registered through onEditGroup or onRestartGroup, if one is set, closes the popup, and
 * then reports the click to tracking.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R

import razerdp.basepopup.BasePopupWindow

class AIGroupMorePopWindow(context: Context) : BasePopupWindow(context) {

    /**
     * A callback can be registered after construction, since the click handlers read these fields
     * when a click happens; registering again replaces the earlier callback.
     */
    private var onEditGroupListener:(()->Unit)?=null
    private var onRestartGroupListener:(()->Unit)?=null
    init {
        setContentView(R.layout.pop_ai_group_chat_more)
        setBackgroundColor(Color.TRANSPARENT)

        val btnEditGroup = findViewById<LinearLayout>(R.id.btnEditGroup)
        val btnRestartGroup = findViewById<LinearLayout>(R.id.btnRestartGroup)

        btnEditGroup.setOnClickListener { view ->
            onEditGroupListener?.invoke()
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRestartGroup.setOnClickListener { view ->
            onRestartGroupListener?.invoke()
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun onEditGroup(block: () -> Unit){
        onEditGroupListener=block
    }

    fun onRestartGroup(block: () -> Unit){
        onRestartGroupListener=block
    }
}
