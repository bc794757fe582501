/*
 * Nickname entry control. It inflates its layout, loads the panel and button backgrounds, and
 * handles the enter button. On enter it trims the text, rejects empty input with a toast, hides
 * the keyboard, sends the name to the listener, and clears the field. Setup fills the title and
 * hint only for conversation type 4. The keyboard callbacks move the panel up and then back.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterEditNicknameBinding
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.teltevia.glidedslib.setBackGroundWithGlide
import com.hjq.toast.ToastUtils

/***
 *   输入框的布局
 */
class TheaterInputView(context: Context) : BaseDialogueControl(
    context
) {

    private var binding: MomentsTheaterEditNicknameBinding? = null

    init {
        R.layout.moments_theater_edit_nickname.inflate(context).apply {
            binding = MomentsTheaterEditNicknameBinding.bind(this)
            addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            binding?.editLayout?.setBackGroundWithGlide("ic_theater_input_bg.png".asOnline())
            binding?.btnEnter?.setBackGroundWithGlide("ic_theater_input_btn.png".asOnline())
            binding?.btnEnter?.clickWithTrigger {
                // Leading and trailing whitespace are trimmed, so input made only of spaces
                // becomes empty and is rejected below.
                val nickname = binding?.editText?.text?.trim().toString()
                if (nickname.isEmpty()) {
                    ToastUtils.show("呢称不能为空")
                    return@clickWithTrigger
                }
                // The keyboard is hidden before the listener is notified, so onKeyboardHide can
                // return the panel to its place.
                binding?.editText?.hideKeyboard()
                conversationListener?.updateNickName(nickname)

                // The field is cleared after submitting, so the next time the control is used it
                // starts empty.
                binding?.editText?.setText("")
            }

        }
    }

    /**
     *   设置该message的信息
     */
    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(
            preConversation,
            nextConversation,
            conversation,
            userSelectOpt
        )
        // Other types leave the title and hint from an earlier setup unchanged.
        if (conversation.type == 4) {
            binding?.nicknameTitle?.text = conversation.contentObj?.content
            // A missing placeholder gives an empty hint rather than leaving the previous one.
            binding?.editText?.hint = conversation.contentObj?.placeholder ?: ""
        }
    }

    override fun onKeyboardShow(keyboardHeight: Int) {
        // The panel rises by the keyboard height less 100dp. For example, an 800px keyboard at 3x
        // density (100dp = 300px) gives a translationY of -500px.
        binding?.editLayout?.translationY = -keyboardHeight.toFloat() + 100.dp2px.toFloat()
    }

    override fun onKeyboardHide() {
        // Moves the panel back to its laid-out position.
        binding?.editLayout?.translationY = 0f
    }
}
