package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.databinding.ItemChatBottomBinding
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

/**
 * Drives the show and hide logic of the extra-actions panel in the AI group chat bottom bar,
 * working on views owned by a sibling AIGroupBottomShatter rather than on a layout of its own.
 */
class AIGroupBottomPanelShatter : Shatter() {

    /**
     * Looked up again on every access, so it is null whenever no AIGroupBottomShatter is found;
     * every use below goes through safe calls and does nothing in that case.
     */
    val binding_2: ShatterAiGroupChatBottomBinding?
        get() = findShatter<AIGroupBottomShatter>()?.binding

    /**
     * Uses the same lookup as binding_2 and returns the sibling's keyboard helper, which decides
     * whether the keyboard must be hidden before the panel opens.
     */
    val keyboardMutual: KeyboardMutual?
        get() = findShatter<AIGroupBottomShatter>()?.keyboardMutual


    override fun initView(view: View, extras: Intent?) {
        super.initView(view, extras)
        // Starts from the empty-input state, with send hidden and more shown, which matches what
        // onTextChanged sets for length 0.
        binding_2?.btnSend?.isVisible = false
        binding_2?.btnMore?.isVisible = true

        initPanelRecycleView()

        binding_2?.inputEditView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Swaps send and more on every edit; typing one character gives length 1, so send
                // appears and more hides, and deleting back to length 0 reverses this.
                val hasContent = s?.length.orDef() > 0
                binding_2?.btnSend?.isVisible = hasContent
                binding_2?.btnMore?.isVisible = !hasContent
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding_2?.btnMore?.setOnClickListener {
            // Flips the button's selected state on each click, whichever branch runs below.
            it.isSelected = !it.isSelected
            //当前状态为显示状态
            val showPanel = binding_2?.panelLayout?.isVisible != false
            // showPanel is also true when the binding is missing, because null is not equal to
            // false; a hidden panel (isVisible false) takes the opening path.
            if (!showPanel) {
                val panelHeight = 62.dp2px
                if (keyboardMutual?.isKeyboardShow() == true) {
                    //键盘显示，先隐藏键盘,再显示
                    binding_2?.inputEditView?.let { keyboardMutual?.hideKeyboard(it) }
                    //开启定时器
                    runOnUiThread(200L) {
                        // Runs 200 ms later so the keyboard has time to hide first; the emoji
                        // button and emoji layout are reset so that only this panel is showing.
                        binding_2?.btnEmoji?.isSelected = false
                        binding_2?.btnEmoji?.setImageResource(R.drawable.selector_chat_emoji2)
                        binding_2?.emojiLayout?.isVisible = false
                        binding_2?.panelLayout?.isVisible = true
                        // keyboardLayout.open receives the pixel height from 62.dp2px.
                        binding_2?.keyboardLayout?.open(panelHeight)
                        binding_2?.ivBgGradient?.isVisible = true
                    }
                } else {
                    //重置表情按钮
                    if (binding_2?.btnEmoji?.isSelected == true) {
                        binding_2?.btnEmoji?.isSelected = false
                        binding_2?.btnEmoji?.setImageResource(R.drawable.selector_chat_emoji2)
                    }
                    binding_2?.emojiLayout?.isVisible = false
                    binding_2?.panelLayout?.isVisible = true
                    binding_2?.keyboardLayout?.open(panelHeight)
                    binding_2?.ivBgGradient?.isVisible = true
                }
            } else {
                // Closing collapses keyboardLayout and hides both the panel and the gradient
                // background that the opening path showed.
                binding_2?.keyboardLayout?.close()
                binding_2?.panelLayout?.isVisible = false
                binding_2?.ivBgGradient?.isVisible = false
            }
        }

    }

    /**
     * Fills the horizontal panel list with two fixed entries, each given a label, an icon and
     * false as its third argument.
     */
    private fun initPanelRecycleView(){
        val list = arrayListOf<ChatBottomItem>()
        list.add(ChatBottomItem("聊天回溯", R.drawable.ic_chat_hs, false))
        list.add(ChatBottomItem("更换背景", R.drawable.ic_change_bg, false))
        binding_2?.panelRecycleView?.linear(RecyclerView.HORIZONTAL)?.setup {
            addType<ChatBottomItem>(R.layout.item_chat_bottom)
            // Item binding is handed to a separate handler that receives this shatter.
            onBind(AIGroupBottomPanelShatterInitPanelRecycleViewClosure1x1(this@AIGroupBottomPanelShatter))
        }?.setModels(list)
    }


}
