/*
 * Guide dialog for private chat that marks the first visit as seen once its view is set up, then
 * lets the user open the CHAT_SETTING web page or just close.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.dialog

import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogPrivateChatFirstGuideBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment

class PrivateGuideDialog: BaseDialogFragment<DialogPrivateChatFirstGuideBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Cleared when the view is set up rather than on a tap, so the flag is already false even
        // if neither button is pressed.
        KvModel.isFirstTimeInPrivateChat = false
        initListener()
    }

    private fun initListener() {
        binding?.apply {
            vGoSetting.clickWithTrigger {
                navToWebPager(WebUrl.CHAT_SETTING)
                // Dismissed right after starting navigation, so the dialog does not stay open
                // behind the web page.
                dismiss()
            }
            vKnowIt.clickWithTrigger { dismiss() }
        }
    }
}
