/*
 * Builds a private-chat input bar that switches between typed text with the soft keyboard, an
 * emoji panel and a voice-record area, and reports each switch through callbacks registered with
 * the on* methods. The binding is inflated in init. On attach, the click, touch and text listeners
 * are wired, and the keyboard-visibility LiveData is observed from the view's lifecycle owner. The
 * keyboard container and the emoji panel are sibling views found through the parent, so the parent
 * must be a ViewGroup holding views with the ids keyboardLayout and emojiLayout. Text length
 * drives the send button, the textClearLd flag and an event-bus post.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.PrivateInputTextClearEvent
import com.ixbevia.coslove.databinding.LayoutPrivateChatWordInputBarBinding
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.EmojiEditTextView
import com.hjq.toast.ToastUtils

class PrivateChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var binding: LayoutPrivateChatWordInputBarBinding? = null
    private var sendListener: ((String) -> Unit)? = null
    private var keyboardListener: ((Boolean, Int) -> Unit)? = null
    private var emojiListener: ((Boolean) -> Unit)? = null
    private var voiceViewVisibleListener: ((Boolean) -> Unit)? = null
    private var voiceOnTouchListener: ((MotionEvent) -> Boolean)? = null
    private var voiceOnClickListener: ((Boolean) -> Unit)? = null

    /**
     * Resolved lazily on first use, so the lookup needs the view to be attached to a parent; a
     * parent that is not a ViewGroup makes the cast throw.
     */
    private val keyboardLayout by lazy {
        (parent as ViewGroup).findViewById<KeyboardLayout>(R.id.keyboardLayout)
    }

    private val emojiLayout by lazy {
        (parent as ViewGroup).findViewById<RelativeLayout>(R.id.emojiLayout)
    }

    /**
     * Holds true while the input is empty; postValue delivers on a later main-thread pass, so
     * rapid edits may reach observers only as the latest value.
     */
    private var _textClearLd = MutableLiveData<Boolean>()
    val textClearLd: LiveData<Boolean> = _textClearLd

    init {
        // Inflated with no parent and added as the only child, so the binding exists from
        // construction on.
        binding = LayoutPrivateChatWordInputBarBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)

        // Setting a listener, even an empty one, makes the bar clickable, so taps on its blank
        // areas stop here instead of reaching views behind it.
        this.setOnClickListener {

        }
    }

    /**
     * Reading this also triggers the keyboardLayout parent lookup.
     */
    private val keyboardMutual by lazy {
        keyboardLayout.keyboardMutual
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout preview, the sibling lookups and the lifecycle observer are skipped.
        if (isInEditMode) return

        initView()

        getLifecycleOwner(this)?.apply {

            // On open, the emoji button resets to unselected. On close, the emoji panel is hidden
            // only when the emoji button is not selected, so closing the keyboard to switch to
            // emoji keeps the panel; the keyboard container is closed in both cases.
            keyboardMutual.visibleLiveData().observe(this) {
                keyboardListener?.invoke(it, keyboardMutual.height())
                if (it) {//打开键盘
                    binding?.btnEmoji?.isSelected = false
                    binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
                } else {///关闭键盘
                    if (binding?.btnEmoji?.isSelected == false) {
                        triggerEmojiVisible(false)
                    }
                    keyboardLayout.close()
                }
            }
        }
    }


    private fun initView() {
        binding?.btnSend?.clickWithTrigger {
            sendMsgImpl()
        }

        binding?.inputEditView?.setOnClickListener {
            // Tapping the field while the emoji panel is showing and the keyboard is hidden brings
            // the keyboard back.
            if (!keyboardMutual.isKeyboardShow()) {
                showKeyboard()
            }
        }

        binding?.inputEditView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing "a" gives length 1, which shows the send button and reports
                // false; deleting it gives 0, which hides the button and reports true to both the
                // LiveData and the bus.
                val length = s?.length.orDef()
                binding?.btnSend?.visibility = if (length > 0) View.VISIBLE else View.GONE
                _textClearLd.postValue(length == 0)
                EventBusUtils.post(PrivateInputTextClearEvent(length == 0))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding?.btnVoice?.setOnClickListener {
            doForClickVoiceBtn()
        }

        binding?.btnEmoji?.setOnClickListener {
            // Selected means the emoji panel is requested.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                if (keyboardMutual.isKeyboardShow()) {
                    binding?.inputEditView?.apply {
                        keyboardMutual.hideKeyboard(this)
                    }
                    // Waits 200 ms after hiding the keyboard before opening the panel. The
                    // keyboard-close observer sees the button still selected and leaves the panel
                    // alone.
                    postDelayed({
                        triggerEmojiVisible(true)
                        triggerVoiceViewVisible(false)
                        keyboardLayout?.open()
                    }, 200)
                } else {
                    triggerEmojiVisible(true)
                    triggerVoiceViewVisible(false)
                    keyboardLayout?.open()
                }
            } else {
                keyboardLayout?.close()
                triggerEmojiVisible(false)
            }

        }

        // Returns false without a host listener, so the touch is not consumed.
        binding?.chatVoiceInputView?.setOnTouchListener { _, event ->
            voiceOnTouchListener?.invoke(event) ?: false
        }
    }


    /**
     * The field's visibility serves as the mode flag: visible means text mode, so a click switches
     * to voice, and a click in voice mode switches back. The emoji panel is hidden in both
     * directions.
     */
    private fun doForClickVoiceBtn() {
        binding?.inputEditView?.apply {
            if (this.visibility == VISIBLE) {
                this.visibility = GONE
                triggerVoiceViewVisible(true)//显示语音view
                voiceOnClickListener?.invoke(true)
                hideKeyboard()
                keyboardLayout?.close()
            } else {
                this.visibility = VISIBLE
                triggerVoiceViewVisible(false)//隐藏语音view
                voiceOnClickListener?.invoke(false)
                showKeyboard()
            }
            triggerEmojiVisible(false)
        }
    }

    //触发表情显示隐藏
    private fun triggerEmojiVisible(isVisible: Boolean) {
        emojiLayout?.visibility = if (isVisible) VISIBLE else GONE
        emojiListener?.invoke(isVisible)
        // The keyboard icon shows while the panel is open, as a cue that tapping returns to
        // typing.
        if (isVisible) {
            binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_keyboard)
        } else {
            binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
        }
    }

    //触发语音按钮显示隐藏
    private fun triggerVoiceViewVisible(isVisible: Boolean) {
        if (isVisible) {
            binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_keyboard)
        } else {
            binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_record)
        }
        binding?.chatVoiceInputView?.visibility = if (isVisible) VISIBLE else GONE
        voiceViewVisibleListener?.invoke(isVisible)
    }


    ///点击发送按钮实现
    fun sendMsgImpl() {
        // Trimmed first, so a message of spaces only (e.g. "   ") becomes empty, shows the toast
        // and keeps the field. Otherwise the listener gets the trimmed text, and clearing the
        // field then hides the send button through the text watcher.
        val msgText = binding?.inputEditView?.text.toString().trim()
        if (msgText.isBlank()) {
            ToastUtils.show("不能发送空白消息")
            return
        }
        sendListener?.invoke(msgText)
        binding?.inputEditView?.setText("")
    }


    fun setUpEditText(text: String) {
        binding?.inputEditView?.setText(text)
        // lastIndex + 1 equals the length, putting the cursor at the end: "abc" gives 3, and an
        // empty string gives -1 + 1 = 0.
        binding?.inputEditView?.setSelection(text.lastIndex + 1)
    }

    fun setAppendEditText(text: String) {
        binding?.inputEditView?.apply {
            // Rebuilds the whole text, so the cursor moves to the end whatever its position
            // before.
            setText(this.text.toString() + text)
            setSelection(this.text.toString().lastIndex + 1)
            requestFocus()
        }
    }


    //发送文字模式
    fun showInputTextMode() {
        // Only acts when the field is hidden; unlike showInputEditView, it does not notify the
        // voice-click callback.
        if (binding?.inputEditView?.isVisible == false) {
            binding?.inputEditView?.visibility = View.VISIBLE
            triggerVoiceViewVisible(false)//隐藏语音按钮
        }
    }


    /**
     * Also reports false to the voice-click callback, so the host learns that voice mode has
     * ended.
     */
    fun showInputEditView() {
        if (binding?.inputEditView?.isVisible == false) {
            binding?.inputEditView?.visibility = VISIBLE
            binding?.chatVoiceInputView?.visibility = GONE
            binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_record)
            triggerVoiceViewVisible(false)
            voiceOnClickListener?.invoke(false)
        }
    }

    //显示键盘
    fun showKeyboard() {
        if (!keyboardMutual.isKeyboardShow()) {
            binding?.inputEditView?.let {
                // Focus is requested before showing the keyboard, so the keyboard opens for this
                // field.
                it.requestFocus()
                keyboardMutual.showKeyboard(it)
            }
        }
    }

    //隐藏键盘
    fun hideKeyboard() {
        if (keyboardMutual.isKeyboardShow()) binding?.inputEditView?.let {
            keyboardMutual.hideKeyboard(it)
        }
        // The keyboard container is closed even when the keyboard was already hidden.
        keyboardLayout.close()
    }


    /**
     * Returns false when the back press was used to close the emoji panel: performClick deselects
     * the button, which closes the container and hides the panel. Returns true when the caller
     * should handle back itself.
     */
    fun onBackPressed(): Boolean {
        if (binding?.btnEmoji?.isSelected == true) {
            binding?.btnEmoji?.performClick()
            binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
            return false
        }
        return true
    }

    /**
     * Each setter keeps a single callback, so a later call replaces the earlier one.
     */
    fun onSendMsg(block: (String) -> Unit) {
        sendListener = block
    }

    fun onKeyboardShow(block: (Boolean, Int) -> Unit) {
        keyboardListener = block
    }

    fun onEmojiShowCallBack(block: (Boolean) -> Unit) {
        emojiListener = block
    }

    fun onVoiceViewShowCallBack(block: (Boolean) -> Unit) {
        voiceViewVisibleListener = block
    }

    fun onVoiceTouchClick(block: (MotionEvent) -> Boolean) {
        voiceOnTouchListener = block
    }

    fun onVoiceClick(block: (Boolean) -> Unit) {
        voiceOnClickListener = block
    }

    /**
     * Returns the raw text, untrimmed, unlike what sendMsgImpl passes on.
     */
    fun getInputText() = binding?.inputEditView?.text.toString()

}
