package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.mvp.bg.ChangeBgActivity
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.widget.dialog.ConfirmRestartRoleDialog

/**
 * Panel entries: "重启人物" asks before restarting the role, "我的身份" loads the personas (the panel's
 * identity observer then opens the list or the edit dialog), "送礼物" opens the gift panel and "语音通话"
 * asks whether this role's voice call can start, "更换背景" opens the background picker for this role.
 */
internal class AIChatBottomPanelShatterInitPanelRecycleViewClosure1x1x1(
    private val info: ChatBottomItem,
    private val shatter: AIChatBottomPanelShatter,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : (View.OnClickListener, View) -> Unit {

    override fun invoke(listener: View.OnClickListener, view: View) {
        // Dispatch is by the displayed title text, so the strings here must match the item titles
        // exactly. A title with no match does nothing.
        when (info.title) {
            "重启人物" -> ConfirmRestartRoleDialog(shatter.activity, ResetAi(shatter)).show()
            "我的身份" -> shatter.panelViewModel.requestIdentityList(false)
            "送礼物" -> shatter.showGiftPanel()
            "语音通话" -> shatter.voiceCallStartInfo()
            "更换背景" -> shatter.activity.navigationTo<ChangeBgActivity>("role" to shatter.role, "roleType" to shatter.roleType.toString())
        }
    }
}
