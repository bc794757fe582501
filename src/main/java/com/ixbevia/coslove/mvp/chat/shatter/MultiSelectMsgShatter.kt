/*
 * Runs a "select the following messages" control in a chat screen. Tapping its button finds the
 * first chat row on screen at or below the button, then marks text and voice messages from that
 * row onward as selected, up to 50, and clears the ones before it. The message list and the bottom
 * bar are sibling shatters, looked up from whichever shatter manager is present. The running count
 * is kept in ChatConst.selectCount so that checkbox taps in the list can refresh the label through
 * onClickAdapterCheckbox. A KEY_UPDATE_SELECT_STATE event shows the control for multi-select with
 * selectFor "Save", and hides and resets it when multi-select ends.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ShatterChatMultiMsgBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.provider.VideoViewHolder
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils

class MultiSelectMsgShatter : BaseChatShatter() {
    /**
     * Kept so that startAnim can skip a new fade while one is running and onDestroy can cancel it.
     */
    private var animMultiMsg: ObjectAnimator? = null

    override fun getLayoutResId() = R.layout.shatter_chat_multi_msg

    private val binding: ShatterChatMultiMsgBinding
        get() = viewBindings<ShatterChatMultiMsgBinding>()

    /**
     * Looked up on each access: from the activity-level manager when fragment is null, otherwise
     * from the fragment's manager.
     */
    private val parent: AIChatRecycleViewShatter?
        get() = if (fragment == null) shatterManager?.findShatter() else shatterManagerFragment?.findShatter()

    private val bottomShatter: AIChatBottomShatter?
        get() = if (fragment == null) {
            shatterManager?.findShatter<AIChatBottomShatter>()
        } else {
            shatterManagerFragment?.findShatter<AIChatBottomShatter>()
        }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.btnSelectMultiMsg.clickWithTrigger {
            startAnim()
            // The button's vertical span on screen, from startY to endY, is the band that the rows
            // are compared against.
            var startY = 0
            var endY = 0
            val array = IntArray(2)
            binding.btnSelectMultiMsg.getLocationOnScreen(array)
            startY = array[1]
            endY = startY + binding.btnSelectMultiMsg.measuredHeight
            var findItem = -1
            // Checks at most 11 adapter positions, starting at the first visible one. Positions
            // with no bound holder, or with a holder of another type, give a null layout and are
            // skipped.
            parent?.findFirstVisibleItemPosition().orDef().run {
                for (i in this..this + 10) {
                    val view = parent?.findViewHolderForAdapterPosition(i)
                    val chatContentLayout = if (view == null || view is BaseChatViewHolder) {
                        if (view is BaseChatViewHolder) {
                            view.flContainer
                        } else {
                            null
                        }
                    } else null

                    val chatVideoLayout = if (view == null || view is VideoViewHolder) {
                        if (view is VideoViewHolder) {
                            view.layoutVideo
                        } else {
                            null
                        }
                    } else null

                    // A video holder uses its video layout, any other chat holder its content container
                    val layout = if (view is VideoViewHolder) chatVideoLayout else chatContentLayout
                    if (layout != null) {
                        val location = IntArray(2)
                        layout.getLocationOnScreen(location)
                        val top = location[1]
                        val buttom = location[1] + layout.measuredHeight
                        // Take a band of 800..900. A row spanning 700..850 matches because its
                        // bottom lies inside the band. A row spanning 600..750 fails all three
                        // tests and is passed over.
                        if ((startY <= buttom && buttom <= endY) || buttom > endY || top > startY) {
                            findItem = i
                            break
                        }
                    }
                }
            }

            // When no row qualifies, the selection, the count and the label are all left
            // unchanged.
            if (findItem != -1) {
                var maxCount = 0
                // The shared counter restarts from zero because every text or voice message at or
                // after findItem is counted again.
                ChatConst.selectCount = 0
                parent?.adapter?.run {
                    // Items with state 4 are left out; index stays the adapter position.
                    val items = this.items.withIndex().filter { info -> info.value.state != 4 }
                    run loop@{
                        items.forEach { (index: Int, chatNote: ChatMsgInfo) ->
                            if (isTypeText(chatNote.chatMsgType) || isTypeVoice(chatNote.chatMsgType)) {
                                if (index >= findItem) {
                                    chatNote.isSelect = true
                                    set(index, chatNote)
                                    maxCount++
                                    ChatConst.selectCount += 1
                                    // Selection stops at 50 text or voice messages. Reaching the
                                    // cap shows a toast and moves the start past the list, so
                                    // the later messages are cleared like the earlier ones.
                                    if (maxCount >= 50) {
                                        ToastUtils.show("最多只能选择50条消息")
                                        findItem = Int.MAX_VALUE
                                    }
                                } else {
                                    chatNote.isSelect = false
                                    set(index, chatNote)
                                }
                            }
                        }
                    }
                    notifyItemRangeChanged(0, items.lastIndex)
                }
                // The label shows maxCount, the number of messages selected in this pass.
                binding.multiMsgTest.text = "选中以下50条对话($maxCount/50)"
                bottomShatter?.setUpCreateImageText(maxCount)
                bottomShatter?.setUpCreateImageEnable(maxCount)
            }
        }
    }

    private fun startAnim() {
        // A tap during a running fade keeps the current animation instead of restarting it.
        if (animMultiMsg != null && animMultiMsg?.isRunning == true) {
            return
        }
        animMultiMsg = ObjectAnimator.ofFloat(binding.multiMsgTest, View.ALPHA, 1f, 0.6f, 1f)
        animMultiMsg?.setDuration(250L)?.start()
    }

    /**
     * Called after a list checkbox has changed ChatConst.selectCount. The label only changes while
     * the control is visible, but the enabled state of the create-image button is always
     * refreshed.
     */
    fun onClickAdapterCheckbox() {
        if (binding.selectMultiMsgLayout.visibility == View.VISIBLE) {
            binding.multiMsgTest.text = "选中以下50条对话(${ChatConst.selectCount}/50)"
            bottomShatter?.setUpCreateImageText(ChatConst.selectCount)
        }
        bottomShatter?.setUpCreateImageEnable(ChatConst.selectCount)
    }

    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        if (key == "KEY_UPDATE_SELECT_STATE") {
            data?.let {
                // The data must be a SelectState, since the cast throws otherwise.
                it as SelectState
                if (it.isMultiSelect) {
                    // Multi-select for any other purpose leaves the control's visibility as it is.
                    if (it.selectFor == "Save") {
                        binding.selectMultiMsgLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding.selectMultiMsgLayout.visibility = View.GONE
                    binding.multiMsgTest.text = "选中以下50条对话(0/50)"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the fade from changing the label's alpha after destroy.
        animMultiMsg?.cancel()
    }
}
