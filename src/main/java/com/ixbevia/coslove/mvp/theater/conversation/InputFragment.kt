/*
 * Shows the text-input step of a theater conversation. When the view model's current conversation
 * has the input type, its content becomes the title and its placeholder becomes the hint, and a
 * show event is reported. The enter button refuses a blank entry. Otherwise it hides the keyboard,
 * reports the text, hands it to updateNickName and clears the field. Keyboard callbacks lift the
 * edit layout and then reset it.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.os.Bundle
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentTheaterEditNicknameBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.setBackGroundWithGlide
import com.hjq.toast.ToastUtils

class InputFragment : BaseConversationFragment<FragmentTheaterEditNicknameBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel?.conversationLd?.observe(this) {
            // type 4 is the input conversation
            if (it != null && it.type == 4) {
                binding?.nicknameTitle?.text = it.contentObj?.content
                binding?.editText?.hint = it.contentObj?.placeholder ?: ""
                ReportManager.reportEvent(
                    "show",
                    "obj_id" to "input_show",
                    "obj_type" to "theater_play",
                    "theater_id" to viewModel?.curNovelId,
                    "theater_content_id" to it.conversationId
                )
            }
        }
        binding?.editLayout?.setBackGroundWithGlide( "ic_theater_input_bg.png".asOnline())
        binding?.btnEnter?.setBackGroundWithGlide( "ic_theater_input_btn.png".asOnline())
        binding?.btnEnter?.setOnClickListener {
            // Whitespace-only input trims to an empty string and is refused below.
            val name = binding?.editText?.text?.trim().toString()
            if (name.isEmpty()) {
                ToastUtils.show("呢称不能为空")
                return@setOnClickListener
            }
            binding?.editText?.hideKeyboard()
            ReportManager.reportEvent(
                "click",
                "obj_id" to "input_content",
                "obj_type" to "theater_play",
                "theater_id" to viewModel?.curNovelId,
                "theater_content_id" to viewModel?.conversationLd?.value?.conversationId,
                "content" to name
            )
            viewModel?.updateNickName(name)
            // Cleared only after the view model has the name, so the next input step starts empty.
            binding?.editText?.setText("")
        }
    }

    /**
     * Does nothing here, because this fragment fills its views from the conversationLd observer in
     * initView.
     */
    override fun feedConversationData(data: ConversationBean) {
    }

    override fun onKeyboardShow(height: Int) {
        super.onKeyboardShow(height)
        binding?.editLayout?.apply {
            // Lifts the layout by the keyboard height less 100 dp. For example, a 800 px keyboard,
            // with 100.dp2px at 300 px, gives a translationY of -500.
            translationY = -height.toFloat() + 100.dp2px
        }
    }

    override fun onKeyboardHide() {
        super.onKeyboardHide()
        binding?.editLayout?.apply {
            // Zero puts the layout back at its laid-out position.
            translationY = 0f
        }
    }
}
