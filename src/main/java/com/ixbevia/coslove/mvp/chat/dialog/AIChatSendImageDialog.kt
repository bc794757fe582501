/*
 * A modal dialog previews the image at the given path and lets the user type text to send with it.
 * Once the image drawable loads, one side of the preview may be fixed at 123 dp, depending on its
 * shape. Shortly after creation the text field is focused with the keyboard, and a keyboard
 * listener slides the panel up while the keyboard is shown. Confirming passes the typed text to
 * the callback, then dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogAiChatSendImageBinding
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.keyboardmutual.setWindowKeyboardListener
import com.ixbevia.coslove.utils.keyboardmutual.showKeyboard
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.teltevia.glidedslib.loadImage
import kotlin.math.abs

class AIChatSendImageDialog(
    context: Context,
    val path:String,
    val callback: ((text: String) -> Unit),
) : BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: DialogAiChatSendImageBinding
    private val rect: Rect = Rect()

    init {
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_ai_chat_send_image, null)
        setContentView(mView)
        binding = DialogAiChatSendImageBinding.bind(mView)
        //点击外部和返回键不能取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        loadImage(context, path) {
            onDrawableSuccess {
                val w = it.intrinsicWidth
                val h = it.intrinsicHeight
                // For example, 400x300 gives 100, so the wide branch fixes the height at 123 dp,
                // while 300x320 differs by only 20 and keeps the layout's own size.
                val chajv = w - h
                if (abs(chajv) > 50){
                    if (chajv > 0){
                        //宽图
                        binding.ivImage.layoutParams.height = 123.getDp2px()
                    }else{
                        //高图
                        binding.ivImage.layoutParams.width = 123.getDp2px()
                    }
                }
                binding.ivImage.setImageDrawable(it)
            }
        }

        // Runs 200 ms later so the keyboard request comes after the dialog's content is laid out.
        binding.editView.postDelayed({
            binding.editView.requestLayout()
            binding.editView.showKeyboard()
        },200)
        binding.editView.setOnClickListener {
            it.showKeyboard()
        }
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The hint label shows only while the field is empty.
                binding.editViewHint.isVisible = s?.length.orDef() == 0
            }
        })
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnEnter.setOnClickListener {
            // The text can be empty, and it is passed on as typed before the dialog closes.
            callback.invoke(binding.editView.text.toString())
            dismiss()
        }

        //监听键盘弹起变化.
        window?.setWindowKeyboardListener(
            binding.rootLayout,
            rect
        ){ keyboardHeight, isKeyboardShow ->
            if (!isKeyboardShow){
                // Keyboard hidden: the panel slides back to its resting offset over 100 ms.
                binding.dialogLayout.animTranslationY(to = 0f, duration = 100.toLong())
            }else{
                // Keyboard shown: the panel lifts by 100 dp so the input stays above the keyboard.
                binding.dialogLayout.animTranslationY(to = -100f.getDp2px(), duration = 100.toLong())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the dialog stops, so it does not stay open after the dialog is
        // gone.
        binding.editView.hideKeyboard()
    }
}
