/*
 * Provides a text-entry dialog whose typed text goes to a CallBack. A counter tracks the text
 * length, and focus plus the soft keyboard open shortly after setup. HeightProvider reports the
 * keyboard height, which slides the input area up or back down. The provider is created in
 * initView and closed in both dismiss and onDestroyView.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.ixbevia.coslove.databinding.DialogEditByYourselfBinding
import com.ixbevia.coslove.utils.HeightProvider
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment

class EditByYourselfDialog : BaseDialogFragment<DialogEditByYourselfBinding>()  {

    /**
     * This is null until setCallBack is called. With no callback, submit does nothing, while a
     * background tap still dismisses.
     */
    private var callBack: CallBack? = null
    private var heightProvider: HeightProvider? = null
    private val keyboardMutual: KeyboardMutual by lazy {
        KeyboardMutual()
    }

    fun setCallBack(cb: CallBack?) {
        callBack = cb
    }


    override fun getBundleData() {
        super.getBundleData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        observerToRefreshUI()

        binding?.run {
            inputComment.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The counter shows the current length against 200, so 12 typed characters
                    // display as 12/200.
                    inputNum.text = "${text?.length.orDef()}/200"
                }
            })

            // Submitting passes the trimmed text, which may be empty, and does not dismiss.
            // Closing is left to the callback owner.
            inputCreateCom.clickWithTrigger {
                callBack?.onSubmit(
                    inputComment.text.toString().trim()
                )
            }
            inputCommentBg.clickWithTrigger {
                callBack?.onClose()
                this@EditByYourselfDialog.dismiss()
            }

            // Focus and the keyboard are requested 300 ms after setup rather than immediately.
            root.postDelayed({
                inputComment.requestFocus()
                keyboardMutual.showKeyboard(inputComment)
            }, 300)
        }

    }

    private fun observerToRefreshUI() {
        heightProvider = HeightProvider(activity)
        heightProvider?.init()
        // A positive height animates inputLayout from 0 up to minus that height. A zero or
        // negative height snaps it straight back to 0.
        heightProvider?.setHeightListener {
            binding?.run {
                if (it > 0) {
                    inputLayout.animTranslationY(0f, -it.toFloat(), 325)
                } else {
                    inputLayout.translationY = 0f
                }
            }
        }
    }

    /**
     * The provider is closed and nulled before super.dismiss, so a later onDestroyView finds null
     * and skips a second close.
     */
    override fun dismiss() {
        heightProvider?.close()
        heightProvider = null
        binding?.run {
            keyboardMutual.hideKeyboard(inputComment)
        }
        super.dismiss()
    }

    override fun onDestroyView() {
        heightProvider?.close()
        heightProvider = null
        super.onDestroyView()
    }

    /**
     * onClose is called only from the background tap, not from other ways the dialog is dismissed.
     */
    interface CallBack {
        fun onClose()
        fun onSubmit(text: String)
    }
}
