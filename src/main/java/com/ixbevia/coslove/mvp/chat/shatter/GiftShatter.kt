/*
 * Adds gift and call actions to the chat screen using views owned by AIChatBottomShatter instead
 * of inflating its own layout. Each sibling shatter is looked up through the fragment's manager
 * when fragment is set, otherwise through the activity's. On resume, GiftPanelDialog opens when
 * openPage equals "gift".
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.dialog.GiftPanelDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.put

class GiftShatter: BaseChatShatter() {
    /**
     * Returns null when no AIChatBottomShatter is registered or it has no binding, so callers must
     * use safe calls.
     */
    private fun getBinding(): ShatterChatBottomBinding? {
        var shatter: AIChatBottomShatter? = null
        if (null != fragment) {
            shatter = shatterManagerFragment?.getShatter<AIChatBottomShatter>()
        } else {
            shatter = shatterManager?.getShatter<AIChatBottomShatter>()
        }
        return shatter?.getBinding<ShatterChatBottomBinding>()
    }

    override fun initView(itemView: View, arguments: Intent) {
        super.initView(itemView, arguments)

        getBinding()?.inputView?.binding?.apply {
            // getBinding is looked up again when the button is tapped, so the listener does not
            // hold on to the binding.
            btnGift?.clickWithTrigger {
                getBinding()?.inputView?.hideKeyboard()
                reportEvent("click", "voice_call_click", "chat")
                // If no AIChatBottomPanelShatter is registered, the tap still hides the keyboard
                // and reports the event, but starts nothing.
                var shatter : AIChatBottomPanelShatter? = null
                if (null != fragment) {
                    shatterManagerFragment?.getShatter<AIChatBottomPanelShatter>()?.let { shatter = it }
                } else {
                    shatterManager?.getShatter<AIChatBottomPanelShatter>()?.let { shatter = it }
                }
                shatter?.voiceCallStartInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if ("gift" == openPage) {
            LogUtils.i("需要马上展示礼物弹窗")
            showGiftPanel()
            // Stores null under openPage once the panel is shown, so that a later resume does not
            // open it again.
            saveData("openPage",null)
        }
    }

    fun showGiftPanel() {
        val fd = GiftPanelDialog()
        val bundle = Bundle()
        bundle.put("role",role)
        fd.arguments = bundle
        // The dialog gets only the role and is shown with an empty tag, and only when a fragment
        // manager is available.
        activity.supportFragmentManager?.let { manager ->
            fd.show(manager, "")
        }
    }
}
