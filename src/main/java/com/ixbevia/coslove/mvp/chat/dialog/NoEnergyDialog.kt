/*
 * Dialog telling the user that energy ran out and the message was not sent, with a way to buy
 * more. The window is set up on construction and the text is filled in onCreate. The enter button
 * reports a click event tagged with role and nickname, then refreshes member status, opens a
 * purchase browser dialog and dismisses.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

class NoEnergyDialog(context: Context, val role: String, val nickname: String, val sex: Int) : BaseDialog(context, R.style.dialog_privacy) {

    init {
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_no_energy)
        var text = "呜呜…精力不足了，消息发不出去，快去提升精力吧！他还在等你回复呢！"
        // A sex of 0 swaps every 他 in the prompt for 她; any other value keeps 他.
        if (sex == 0)
            text = text.replace("他", "她")
        findViewById<TextView>(R.id.content).text = text

        findViewById<TextView>(R.id.btnEnter).setOnClickListener {
            ReportManager.reportEvent("click", *listOf("obj_id" to "energy_popup_click", "obj_type" to "chat", "item_id" to role, "item_name" to nickname).toTypedArray())
            UserInfoResponse.updateMemberStatus {
                // The URL is built inside the updateMemberStatus callback, so membership is
                // checked there: members get type chat and non-members get type member.
                val url = WebUrl.GENERAL_PURCHASE
                    .webParams("type", if (UserManager.getInstance().isMember()) "chat" else "member")
                    .webParams("scences", "no_energy")
                this@NoEnergyDialog.currentActivity()?.let {BrowserDialog(it, url).show()  }
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
