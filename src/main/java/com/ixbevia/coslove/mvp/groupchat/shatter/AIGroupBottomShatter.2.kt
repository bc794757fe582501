package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InspirationReplyShatter
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginTop

class AIGroupBottomShatter : Shatter(), ILiveBottomShatter {

    private var isShowSwitchMode = false
    private var singRoleInfo: GroupRole? = null
    private var isShowRoleRecycleView = false

    /**
     * Closes the keyboard and emoji panel whenever the shatter stops.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    private fun initRecycleView() {
        getBinding_2().recycleView.linear(RecyclerView.HORIZONTAL).setup {
            addType<GroupRole>(R.layout.item_ai_group_chat_role)
            onBind(AIGroupBottomShatterInitRecycleViewClosure1x1(this@AIGroupBottomShatter))
        }
    }

    fun showMoreBtn() {
        getBinding_2().btnMore.visibility = View.VISIBLE
    }

    fun getSingRoleInfo(): GroupRole? {
        return singRoleInfo
    }

    fun setSingRoleInfo(singRoleInfo: GroupRole?) {
        this.singRoleInfo = singRoleInfo
    }

    fun loadRoleList(roleList: MutableList<GroupRole>?) {
        if (roleList.isNullOrEmpty()) {
            isShowRoleRecycleView = false
            isShowSwitchMode = false
        } else if (roleList.size == 1) {
            // A single role: no role list, switch mode only when the group allows it
            singRoleInfo = roleList[0]
            isShowRoleRecycleView = false
            // Shatters hosted in a fragment are looked up through the fragment's manager, the
            // others through the activity's; either manager may be null, in which case nothing is
            // updated.
            val groupDetailShatter = if (fragment == null) {
                shatterManager?.obtainShatter<AIGroupDetailShatter>()
            } else {
                shatterManagerFragment?.obtainShatter<AIGroupDetailShatter>()
            }
            // Switch mode shows only when the detail shatter exists and its detail info has
            // canSwitchChat set to true; a missing shatter or missing info leaves it hidden.
            isShowSwitchMode = groupDetailShatter?.detailInfo?.canSwitchChat == true
            val inspirationReplyShatter = if (fragment == null) {
                shatterManager?.obtainShatter<InspirationReplyShatter>()
            } else {
                shatterManagerFragment?.obtainShatter<InspirationReplyShatter>()
            }
            inspirationReplyShatter?.showInspirationReplyView(true)
        } else {
            isShowRoleRecycleView = true
            isShowSwitchMode = false
        }
        getBinding_2().switchMode.isVisible = isShowSwitchMode
        getBinding_2().recycleView.isVisible = isShowRoleRecycleView
        if (isShowRoleRecycleView) {
            // Models are only set when the list has two or more roles, so a hidden list keeps
            // whatever it held before.
            getBinding_2().recycleView.setModels(roleList)
        }
        // When neither the role row nor the switch control is visible, the input sits 12dp from
        // the top; otherwise it is pushed to 54dp to leave room for them.
        if (!isShowRoleRecycleView && !isShowSwitchMode) {
            getBinding_2().inputLayout.setMarginTop(12.dp2px)
        } else {
            getBinding_2().inputLayout.setMarginTop(54.dp2px)
        }
        // The view model gets the list in every case, including null or empty.
        getViewModel().setUpRoleList(roleList)
    }

    fun showKeyboard() {
        if (!getKeyboardMutual().isKeyboardShow) {
            getBinding_2().inputEditView.requestFocus()
            getKeyboardMutual().showKeyboard(getBinding_2().inputEditView)
        }
    }

    /**
     * Hides the keyboard only if it is showing, but always closes the keyboard panel and resets
     * the emoji button and panel.
     */
    override fun hideKeyboard() {
        if (getKeyboardMutual().isKeyboardShow) {
            getKeyboardMutual().hideKeyboard(getBinding_2().inputEditView)
        }
        getBinding_2().keyboardLayout.close()
        getBinding_2().btnEmoji.isSelected = false
        getBinding_2().emojiLayout.visibility = View.GONE
    }
}
