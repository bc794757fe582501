/*
 * A chat input bar that switches between a text row, a voice-input area and an emoji panel while
 * keeping the soft keyboard in step through a KeyboardMutual taken from a KeyboardLayout. The
 * constructor inflates and adds the binding, and attaching to a window wires the click and text
 * listeners and observes keyboard visibility through the view's lifecycle owner. The handlers
 * share state through view visibility: inputLL against chatVoiceInputView, btnEmoji's selected
 * flag, and btnSend against btnRedPacket. Callers register callbacks with the on… setters to
 * receive sent text, keyboard visibility, voice-mode changes, voice touches and red packet taps.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.LayoutWorldChatInputBarBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.EmojiEditTextView
import com.hjq.toast.ToastUtils

class WorldChatInputView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Looked up in the parent on first use, so it must not be read before the view is attached;
     * with no parent the cast throws.
     */
    private val keyboardLayout: KeyboardLayout by lazy {
        (parent as ViewGroup).findViewById<KeyboardLayout>(R.id.keyboardLayout)
    }
    private val emojiLayout: RelativeLayout by lazy {
        (parent as ViewGroup).findViewById<RelativeLayout>(R.id.emojiLayout)
    }
    private val keyboardMutual: KeyboardMutual by lazy {
        keyboardLayout.keyboardMutual
    }
    private var keyboardListener: ((Boolean) -> Unit)? = null
    private var sendListener: ((String) -> Unit)? = null
    private var sendRedPacketListener: (() -> Unit)? = null
    private var voiceOnClickListener: ((Boolean) -> Unit)? = null
    private var voiceOnTouchListener: ((MotionEvent) -> Boolean)? = null
    /**
     * Non-null once the init block has run; every access still goes through safe calls.
     */
    var binding: LayoutWorldChatInputBarBinding? = null

    init {
        binding = LayoutWorldChatInputBarBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        // An empty click listener makes the bar clickable, so taps on it are consumed rather than
        // passing to views underneath.
        setOnClickListener { }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor, where the parent lookups and keyboard observation would
        // not work.
        if (isInEditMode) {
            return
        }
        initView()
        //监听键盘
        getLifecycleOwner(this)?.let { owner ->
            keyboardMutual.visibleLiveData().observe(owner) { isShow ->
                keyboardListener?.invoke(isShow)
                // The keyboard coming up ends emoji mode, so the toggle is cleared and the send
                // button is re-evaluated.
                if (isShow) {
                    binding?.btnEmoji?.isSelected = false
                    binding?.btnEmoji?.setImageResource(
                        R.drawable.ic_live_chat_emoji
                    )
                    setUpBtnSendVisible(true)
                } else {
                    // When emoji mode was just chosen, the keyboard hides first and the panel must
                    // stay, so it is hidden only while the toggle is unselected.
                    if (binding?.btnEmoji?.isSelected == false) {
                        emojiLayout.visibility = GONE
                    }
                    binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
                    keyboardLayout.close()
                }
            }
        }
    }

    /**
     * With true, send shows only for non-empty text in a visible edit field: "hi" gives VISIBLE,
     * "" gives GONE.
     */
    private fun setUpBtnSendVisible(isVisible: Boolean) {
        if (!isVisible) {
            binding?.btnSend?.visibility = GONE
        } else {
            val inputCount = binding?.inputEditView?.text.toString().length
            val isInputVisible = binding?.inputEditView?.visibility == VISIBLE
            binding?.btnSend?.visibility = if (inputCount > 0 && isInputVisible) VISIBLE else GONE
        }
    }

    private fun initView() {
        binding?.btnSend?.clickWithTrigger {
            sendMsgImpl()
        }
        binding?.inputEditView?.setOnClickListener {
            if (!keyboardMutual.isKeyboardShow()) {
                showKeyboard()
            }
        }
        binding?.inputEditView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Send and red packet are shown in turn: typing "a" shows send and hides red packet,
            // and clearing the text reverses that. Unlike setUpBtnSendVisible, this does not check
            // whether the field is visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputCount = s?.length.orDef()
                binding?.btnSend?.visibility =
                    if (inputCount > 0) VISIBLE else GONE
                binding?.btnRedPacket?.visibility = if (inputCount == 0) VISIBLE else GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Toggles between text and voice mode by reading inputLL's visibility, and leaves emoji
        // mode either way.
        binding?.btnVoice?.setOnClickListener {
            binding?.btnEmoji?.isSelected = false
            when (binding?.inputLL?.visibility == VISIBLE) {
                true -> {
                    binding?.inputLL?.visibility = GONE
                    binding?.chatVoiceInputView?.visibility = VISIBLE
                    binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_keyboard)
                    setUpBtnSendVisible(false)
                    voiceOnClickListener?.invoke(true)
                    hideKeyboard()
                    keyboardLayout.close()
                }

                else -> {
                    binding?.inputLL?.visibility = VISIBLE
                    binding?.chatVoiceInputView?.visibility = GONE
                    binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_record)
                    setUpBtnSendVisible(true)
                    voiceOnClickListener?.invoke(false)
                    showKeyboard()
                }
            }
            // Runs after both branches, so either mode change closes the emoji panel.
            emojiLayout.visibility = GONE
        }
        binding?.btnEmoji?.setOnClickListener {
            // The selected flag is the emoji-mode state that the keyboard observer and
            // onBackPressed read.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding?.inputLL?.visibility = VISIBLE
                binding?.chatVoiceInputView?.visibility = GONE
                binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_record)
                binding?.btnEmoji?.setImageResource(
                    R.drawable.ic_live_chat_keyboard
                )
                // With the keyboard up, the hide is requested first and the panel opens 200 ms
                // later rather than at once.
                if (keyboardMutual.isKeyboardShow()) {
                    binding?.inputEditView?.let { keyboardMutual.hideKeyboard(it) }
                    postDelayed({
                        emojiLayout.visibility = VISIBLE
                        keyboardLayout.open()
                    }, 200)
                } else {
                    emojiLayout.visibility = VISIBLE
                    keyboardLayout.open()
                }
                setUpBtnSendVisible(false)
            } else {
                binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
                keyboardLayout.close()
                emojiLayout.visibility = GONE
                setUpBtnSendVisible(true)
            }
        }
        // With no touch listener registered this returns false, so the event is not consumed.
        binding?.chatVoiceInputView?.setOnTouchListener { view, motionEvent ->
            voiceOnTouchListener?.invoke(motionEvent) ?: false
        }
        binding?.btnRedPacket?.clickWithTrigger {
            hideKeyboard()
            sendRedPacketListener?.invoke()
        }
    }

    /**
     * Blank input such as "   " shows a toast and stops; other text is passed on as typed,
     * whitespace included, and the field is then cleared and reset.
     */
    fun sendMsgImpl() {
        val inputText = binding?.inputEditView?.text.toString()
        if (inputText.isBlank()) {
            ToastUtils.show("不能发送空白消息")
            return
        }
        KLog.i("LiveChatManager", "发送内容 = $inputText")
        sendListener?.invoke(inputText)
        binding?.inputEditView?.setText("")
        binding?.inputEditView?.reset()
    }

    /**
     * Switches back to text mode without opening the keyboard, and tells the voice listener with
     * false.
     */
    fun showInputEditView() {
        // Acts only when the input row is hidden, so repeated calls do not fire the voice
        // listener again.
        if (binding?.inputLL?.let { it.visibility != VISIBLE } == true) {
            binding?.inputLL?.visibility = VISIBLE
            binding?.chatVoiceInputView?.visibility = GONE
            binding?.btnVoice?.setImageResource(R.drawable.ic_live_chat_record)
            setUpBtnSendVisible(true)
            voiceOnClickListener?.invoke(false)
        }
    }

    fun showKeyboard() {
        // The edit field takes focus before the keyboard is requested, so typed text lands in it.
        if (!keyboardMutual.isKeyboardShow()) {
            binding?.inputEditView?.let {
                it.requestFocus()
                keyboardMutual.showKeyboard(it)
            }
        }
    }

    /**
     * The layout is closed and the emoji icon reset even when the keyboard was already hidden;
     * pass true to re-evaluate the send button afterwards.
     */
    fun hideKeyboard(checkBtnSendVisible: Boolean = false) {
        if (keyboardMutual.isKeyboardShow()) {
            binding?.inputEditView?.let { keyboardMutual.hideKeyboard(it) }
        }
        keyboardLayout.close()
        binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
        if (checkBtnSendVisible) {
            setUpBtnSendVisible(true)
        }
    }

    /**
     * Returns false when it closed emoji mode, by simulating a toggle click that deselects it and
     * hides the panel; otherwise returns true.
     */
    fun onBackPressed(): Boolean {
        var hasIntercept = true
        if (binding?.btnEmoji?.isSelected == true) {
            binding?.btnEmoji?.performClick()
            binding?.btnEmoji?.setImageResource(R.drawable.ic_live_chat_emoji)
            hasIntercept = false
        }
        return hasIntercept
    }

    fun onSendMsg(block: ((String) -> Unit)) {
        sendListener = block
    }

    fun onKeyboardShow(block: (Boolean) -> Unit) {
        keyboardListener = block
    }

    fun onVoiceTouchClick(block: ((MotionEvent) -> Boolean)) {
        voiceOnTouchListener = block
    }

    fun onVoiceClick(block: ((Boolean) -> Unit)) {
        voiceOnClickListener = block
    }

    fun onSendRedPacket(block: (() -> Unit)) {
        sendRedPacketListener = block
    }

    fun insertAitMember(info: ChatMsgInfo?) {
        // A null info or an empty nickname inserts nothing.
        if (!info?.nickname.isNullOrEmpty()) {
            binding?.inputEditView?.insertAitMember(info)
        }
    }

    fun getAitUserList(): List<ChatMsgInfo>? {
        return binding?.inputEditView?.getAitUserList()
    }

    fun getInputText() = binding?.inputEditView?.text.toString()

    fun setUpEditText(text: String) {
        binding?.inputEditView?.setText(text)
        // Moves the cursor to the end of the new text.
        binding?.inputEditView?.setSelection(text.length)
    }
}
