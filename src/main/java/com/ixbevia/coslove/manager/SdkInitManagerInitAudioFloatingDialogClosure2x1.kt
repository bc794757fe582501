/*
 * Lifecycle listener for the floating window registered as "SignInChat". On each visibility change
 * it looks up that window's view and, from it, the message layout, avatar, role name, message text
 * and chat button.
 */
package com.ixbevia.coslove.manager

import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView
import com.gcssloop.widget.RCImageView
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.listener.IFxViewLifecycle

class SdkInitManagerInitAudioFloatingDialogClosure2x1 internal constructor() : IFxViewLifecycle {

    override fun windowsVisibility(visibility: Int) {
        super.windowsVisibility(visibility)
        val control = FloatingX.controlOrNull("SignInChat")
        // If no control is registered, chatView is null and each lookup below yields null without
        // throwing.
        val chatView = control?.view
        val chatLayout = chatView?.findViewById<RelativeLayout>(R.id.chatMsgLayout)
        val chatAvatar = chatView?.findViewById<RCImageView>(R.id.roleAvatar)
        val chatRoleName = chatView?.findViewById<SourceHanSerifCNMediumTextView>(R.id.roleName)
        val chatMsg = chatView?.findViewById<TextView>(R.id.msgContent)
        val chatButton = chatView?.findViewById<SourceHanSerifCNMediumTextView>(R.id.btnChat)
    }
}
