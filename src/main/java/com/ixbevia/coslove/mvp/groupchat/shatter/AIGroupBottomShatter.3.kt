package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.dialog.DefaultBehavior
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * Bottom input bar of the AI group chat, including the role selection dialog and
 * the quote bar shown above the input when a message is replied to.
 */
class AIGroupBottomShatter : Shatter(), ILiveBottomShatter {

    /**
     * Remembered visibility of the role list and mode switch, used to restore them when the quote
     * bar closes.
     */
    private var isShowRoleRecycleView: Boolean = false
    private var isShowSwitchMode: Boolean = false

    private fun showRoleSelectDialog() {
        // A fully transparent dim colour keeps the window undimmed, since bgView fades in its own
        // backdrop.
        val dialog = activity.createDialog(behavior = DefaultBehavior(dimColor = "#00000000")).apply {
            customView(R.layout.dialog_ai_group_chat_role_select)
            val bgView = findViewId<View>(R.id.bgView)
            val btnClose = findViewId<ImageView>(R.id.btnClose)
            val dialogLayout = findViewId<RelativeLayout>(R.id.dialogLayout)
            bgView?.animAlpha(0f, 1f)
            // The panel starts 400dp below its resting place and slides up; the dismiss animation
            // reverses these same values.
            dialogLayout?.animTranslationY(400f.dp2px, 0f)
            val roleSelectRecycle = findViewId<RecyclerView>(R.id.roleSelectRecycle)
            // Fades out and slides the panel down, dismissing once the slide ends
            val dismissClick = View.OnClickListener { view ->
                bgView?.animAlpha(1f, 0f)
                dialogLayout?.animTranslationY(
                    0f,
                    400f.dp2px,
                    endAction = AIGroupBottomShatterShowRoleSelectDialogClosure1x1x1(this)
                )
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
            // Tapping the backdrop and tapping the close button share one listener, so both
            // dismiss the same way.
            bgView?.setOnClickListener(dismissClick)
            btnClose?.setOnClickListener(dismissClick)
            roleSelectRecycle?.linear()?.setup(AIGroupBottomShatterShowRoleSelectDialogClosure1x3(
                this,
                this@AIGroupBottomShatter
            ))?.models = getViewModel().roleListForSelectDialog
        }
        dialog.show()
    }

    override fun insertAitMember(info: ChatMsgInfo?) {
        binding.inputEditView.insertAitMember(info)
        showKeyboard();
    }

    override fun showEditQuote(info: ChatMsgInfo) {
        binding.recycleView.isVisible = false
        binding.switchMode.isVisible = false
        binding.quoteLayout.isVisible = true
        showKeyboard()
        // The quoted message is kept on the view's tag so a later send can read it; closing the
        // quote clears it to null.
        binding.quoteText.tag = info
        if (info.chatMsgType.isTypeImage()) {
            binding.quoteText.text = "回复 ${info.nickname}: [图片] "
        } else if (info.chatMsgType.isTypeVoice()) {
            binding.quoteText.text = "回复 ${info.nickname}: [语音] ${info.seconds}″"
        } else {
            // A null content shows as an empty string instead of the text "null".
            binding.quoteText.text = "回复 ${info.nickname}: ${info.content ?: ""}"
        }
        binding.quoteClose.setOnClickListener { view ->
            binding.quoteLayout.isVisible = false
            binding.quoteText.tag = null
            // Restores the role list and mode switch to the state they had before the quote bar
            // hid them, rather than forcing them visible.
            binding.recycleView.isVisible = isShowRoleRecycleView
            binding.switchMode.isVisible = isShowSwitchMode
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
