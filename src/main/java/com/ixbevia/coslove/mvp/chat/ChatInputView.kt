/*
 * A chat input bar that inflates its own layout and coordinates the soft keyboard with three
 * panels (more, emoji, inspiration) that the host supplies through getViewListener. The buttons
 * btnMore, btnEmjio and btnLghf act as mutually exclusive toggles. Each click deselects the other
 * two and hides their panels, hides the keyboard if it is showing, opens keyboardLayout at a panel
 * height, and passes that height to setReduceSize. setReduceSize forwards the height to an
 * AIChatRecycleViewShatter only when the role's switchCJMS entry is true. A keyboard-visibility
 * observer registered on attach notifies OnKeyboardListeners and switches among the normalSate,
 * inputState and inspirationState looks. Typing swaps the tool bar for the send bar and cancels
 * the delayed inspiration popup, which is added to the activity's root layout.
 */
package com.ixbevia.coslove.mvp.chat

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatConfigManager
import com.ixbevia.coslove.databinding.LayoutChatInputBarBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chat.shatter.AIChatRecycleViewShatter
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.keyboardmutual.lifecycleOwner
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.kt.invisible
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.hjq.toast.ToastUtils

/**
 * The init block below inflates the bar and adds its root as the only child of this FrameLayout,
 * so binding is non-null once construction finishes.
 */
class ChatInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The panels live outside this view. The host provides them here, and the lazy fields read
     * each one once.
     */
    interface OnGetViewListener {
        val keyboardLayout: KeyboardLayout?
        val moreLayout: LinearLayout?
        val emojiLayout: RelativeLayout?
        val inspirationLayout: RelativeLayout?
        val shatter: Shatter?
    }

    /**
     * onShow receives the height reported by keyboardMutual, or the orDef default when that height
     * is null.
     */
    interface OnKeyboardListener {
        fun onShow(height: Int)
        fun onHide()
    }

    var binding: LayoutChatInputBarBinding?

    init {
        binding = LayoutChatInputBarBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        // Setting a click listener also makes the whole bar clickable. Apart from that, the click
        // is only recorded by the tracking helper.
        setOnClickListener {
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * When true, the keyboard observer still notifies listeners and resizes the list, but it skips
     * the button-reset and background-state changes.
     */
    var isShieldChatInputKeyboardListener = false

    /**
     * Holds the text length before addInclude appends to the field, and is used only there to
     * place the cursor.
     */
    private var lastLen: Int = 0
    /**
     * Used as the switchCJMS key (through addUid), as item_id in the avatar report, and as the
     * role parameter of the role info page.
     */
    var role: String? = null

    /**
     * Decides how tall the more panel opens: more than 4 items gives two rows, otherwise one row.
     */
    var itemCount: Int = 0

    var sendListener: ((text: String) -> Unit)? = null

    private var inputStateListener: (() -> Unit)? = null

    private var inspirationListener: ((show: Boolean) -> Unit)? = null

    private var intimacyChangeListener: ((show: Boolean) -> Unit)? = null

    private var avatarClickListener: (() -> Unit)? = null

    /**
     * These lazy values are computed on first access and cached, including a null result, so
     * getViewListener must be set before any panel method or the attach observer runs.
     */
    private val keyboardLayout: KeyboardLayout? by lazy { getViewListener?.keyboardLayout }
    private val moreLayout: LinearLayout? by lazy { getViewListener?.moreLayout }
    private val emojiLayout: RelativeLayout? by lazy { getViewListener?.emojiLayout }
    private val inspirationLayout: RelativeLayout? by lazy { getViewListener?.inspirationLayout }
    private val keyboardMutual: KeyboardMutual? by lazy { keyboardLayout?.keyboardMutual }

    /**
     * A listener is added only once; duplicates are detected with contains, which uses equals.
     */
    private val keyboardListeners = mutableListOf<OnKeyboardListener>()

    var getViewListener: OnGetViewListener? = null

    /**
     * This getter is evaluated on every call, so a change to isShowDescView takes effect at the
     * next state switch.
     */
    private val tagView: View? get() = if (isShowDescView) binding?.userDesc else binding?.gsJcLayout

    fun onSendMsg(block: (text: String) -> Unit) {
        sendListener = block
    }

    fun onInputState(block: () -> Unit) {
        inputStateListener = block
    }

    fun onInspirationShow(block: (show: Boolean) -> Unit) {
        inspirationListener = block
    }

    fun onIntimacyChange(block: (enable: Boolean) -> Unit) {
        intimacyChangeListener = block
    }

    fun addKeyboardListener(listener: OnKeyboardListener) {
        if (!keyboardListeners.contains(listener)) keyboardListeners.add(listener)
    }

    fun clearKeyboardListener() {
        keyboardListeners.clear()
    }

    fun onAvatarClick(block: () -> Unit) {
        avatarClickListener = block
    }

    /**
     * Does nothing when keyboardMutual is missing or the keyboard is already up. When the field
     * already holds text, the send bar is shown straight away.
     */
    fun showKeyboard() {
        keyboardMutual?.let {
            if (!it.isKeyboardShow) {
                binding?.editText?.let { textView ->
                    textView.requestFocus()
                    keyboardMutual?.showKeyboard(textView)
                }
                binding?.editText?.text?.let { text ->
                    if (text.isNotEmpty()) {
                        switchInputUI(false)
                    }
                }
            }
        }
    }

    fun isKeyboardShow(): Boolean = keyboardMutual?.isKeyboardShow ?: false

    fun keyboardLayout(): KeyboardLayout? = keyboardLayout

    /**
     * If the keyboard is up, only the hide is requested here and the observer applies normalSate.
     * Otherwise normalSate is applied directly. The reset steps after this run in both cases.
     */
    fun hideKeyboard() {
        keyboardMutual?.let {
            if (it.isKeyboardShow) {
                binding?.editText?.let { textView -> keyboardMutual?.hideKeyboard(textView) }
            } else {
                normalSate()
            }
        } ?: kotlin.run {
            normalSate()
        }
        // Collapses the list offset, restores the tool bar, closes the panel area and the popup,
        // and deselects all three panel buttons, so that nothing is left open.
        setReduceSize(0f)
        switchInputUI(true)
        keyboardLayout?.close()
        hideInspirationPopView()
        binding?.btnMore?.isSelected = false
        binding?.btnEmjio?.isSelected = false
        binding?.btnLghf?.isSelected = false
    }

    var isShowDescView = false

    /**
     * Edit mode returns early, so layout previews skip both the observer and initView. Without a
     * lifecycleOwner, no keyboard observer is registered, but initView still runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        this.lifecycleOwner?.let {
            keyboardMutual?.visibleLiveData()?.observe(it) { visible ->
                keyboardListeners.forEach { l ->
                    if (visible) {
                        val height = keyboardMutual?.height().orDef()
                        setReduceSize(height.toFloat())
                        l.onShow(height)
                    } else {
                        setReduceSize(0f)
                        l.onHide()
                    }
                }
                if (isShieldChatInputKeyboardListener) return@observe
                // When the keyboard appears, every panel button is deselected because the keyboard
                // replaces the panels. inputStateListener fires after the input look is applied.
                if (visible) {
                    binding?.btnMore?.isSelected = false
                    binding?.btnEmjio?.isSelected = false
                    binding?.btnLghf?.isSelected = false
                    inputState()
                    inputStateListener?.invoke()
                } else {
                    normalSate()
                    // When a panel button caused the hide, that button is still selected, so its
                    // panel stays open. Only a plain keyboard dismissal collapses the panels.
                    if (binding?.btnEmjio?.isSelected == false && binding?.btnMore?.isSelected == false) {
                        emojiLayout?.visibility = GONE
                        moreLayout?.visibility = GONE
                        keyboardLayout?.close()
                    }
                }
            }
        }
        initView()
    }


    /**
     * The shatter is looked up by simple class name. It comes from the fragment-side manager when
     * the Shatter has a fragment, and from the activity-side manager otherwise. The call is
     * skipped when the cast fails.
     */
    private fun setReduceSize(value: Float) {
        if (KvModel.switchCJMS[role.addUid()] == true) {
            getViewListener?.shatter?.let {
                val shatter = if (it.fragment == null) {
                    it.shatterManager?.shatterCache
                } else {
                    it.shatterManagerFragment?.shatterCache
                }?.getShatter(AIChatRecycleViewShatter::class.java.simpleName) as? AIChatRecycleViewShatter
                shatter?.setReduceSize(value)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending 5 s popup so it cannot be added after the view has left the window.
        inspirationPopHandler.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        binding?.editText?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any typed character clears the KvModel flag that showInspirationPopView
                    // checks, cancels the timer and fades out an existing popup.
                    if (s?.length.orDef() > 0) {
                        if (KvModel.isShowHideInspirationPopView) KvModel.isShowHideInspirationPopView = false
                        inspirationPopHandler.removeCallbacksAndMessages(null)
                        hideInspirationPopView()
                    }
                    if (s != null) {
                        // Blank text, including whitespace such as "  ", keeps the tool bar. Any
                        // visible character switches to the send bar.
                        switchInputUI(s.isBlank())
                    }
                }
            }
            )
        }
        binding?.editText?.let {
            it.setOnClickListener {
                // A tap when the keyboard is already up does nothing besides tracking.
                keyboardMutual?.let { k ->
                    if (!k.isKeyboardShow) {
                        //edittext点击后收起其他面板直接弹键盘
                        moreLayout?.visibility = View.GONE
                        showKeyboard()
                    }
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
        binding?.btnSendText?.clickWithTrigger {
            sendMsgImpl()
        }
        binding?.btnMore?.setOnClickListener {
            emojiLayout?.visibility = View.GONE
            inspirationLayout?.visibility = View.GONE
            binding?.btnEmjio?.isSelected = false
            binding?.btnLghf?.isSelected = false
            it.isSelected = !it.isSelected
            // Example: with itemCount 6, the height is two sw_61dp rows plus sw_1dp; with
            // itemCount 4 or fewer, it is one row plus sw_1dp.
            val rowHeight = (AppUtils.getApplication().resources.getDimension(R.dimen.sw_61dp)).toInt()
            val height = if (itemCount > 4) {
                rowHeight * 2 + (AppUtils.getApplication().resources.getDimension(R.dimen.sw_1dp)).toInt()
            } else {
                rowHeight + (AppUtils.getApplication().resources.getDimension(R.dimen.sw_1dp)).toInt()
            }
            if (it.isSelected) {
                // The keyboard-hidden callback resets the size to 0 in its listener loop. The size
                // is applied 200 ms later, not at once, so an earlier reset is overwritten by the
                // panel height.
                if (keyboardMutual?.isKeyboardShow == true) {
                    binding?.editText?.let { textView -> keyboardMutual?.hideKeyboard(textView) }
                    moreLayout?.visibility = View.VISIBLE
                    moreLayout?.postDelayed({
                        setReduceSize(height.toFloat())
                    }, 200L)
                    keyboardLayout?.open(height)
                } else {
                    // With no keyboard to hide, no observer callback will come, so the normal look
                    // is applied here.
                    normalSate()
                    moreLayout?.visibility = View.VISIBLE
                    setReduceSize(height.toFloat())
                    keyboardLayout?.open(height)
                }
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "more_function_click",
                    "obj_type" to "chat"
                )
            } else {
                // Deselecting collapses the offset and closes the panel area without touching the
                // keyboard.
                setReduceSize(0f)
                keyboardLayout?.close()
                moreLayout?.visibility = View.GONE
            }
            hideInspirationPopView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // The emoji panel opens at the last keyboard height by calling open with no argument, and
        // the list offset uses that same keyboardMutual height.
        binding?.btnEmjio?.setOnClickListener {
            inspirationLayout?.visibility = View.GONE
            moreLayout?.visibility = View.GONE
            binding?.btnMore?.isSelected = false
            binding?.btnLghf?.isSelected = false
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                if (keyboardMutual?.isKeyboardShow == true) {
                    binding?.editText?.let { textView -> keyboardMutual?.hideKeyboard(textView) }
                    // All panel steps wait 200 ms after the keyboard hide request, not just the
                    // resize as in the more panel.
                    postDelayed({
                        emojiLayout?.visibility = View.VISIBLE
                        setReduceSize(keyboardMutual?.height().orDef().toFloat())
                        keyboardLayout?.open()
                    }, 200)
                } else {
                    emojiLayout?.visibility = View.VISIBLE
                    setReduceSize(keyboardMutual?.height().orDef().toFloat())
                    keyboardLayout?.open()
                }
            } else {
                setReduceSize(0f)
                keyboardLayout?.close()
                emojiLayout?.visibility = View.GONE
            }
            hideInspirationPopView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        // The avatar and the nickname share one handler.
        binding?.userAvatar?.setOnClickListener(infoClick)
        binding?.userNickname?.setOnClickListener(infoClick)
        // The inspiration panel has a fixed height of 210dp. Selecting it applies
        // inspirationState, and deselecting applies normalSate.
        binding?.btnLghf?.setOnClickListener {
            emojiLayout?.visibility = View.GONE
            moreLayout?.visibility = View.GONE
            binding?.btnMore?.isSelected = false
            binding?.btnEmjio?.isSelected = false
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // This fires on selection, before the keyboard check, so the host hears of an
                // input state even when no keyboard is involved.
                inputStateListener?.invoke()
                if (keyboardMutual?.isKeyboardShow == true) {
                    binding?.editText?.let { textView -> keyboardMutual?.hideKeyboard(textView) }
                    postDelayed({
                        inspirationState()
                        inspirationLayout?.visibility = View.VISIBLE
                        keyboardLayout?.open(210.dp2px)
                        inspirationListener?.invoke(true)
                        reportEvent("click", "spark_reply_click", "chat")
                        setReduceSize(210f.dp2px.toFloat())
                    }, 200)
                } else {
                    inspirationState()
                    inspirationLayout?.visibility = View.VISIBLE
                    keyboardLayout?.open(210.dp2px)
                    inspirationListener?.invoke(true)
                    reportEvent("click", "spark_reply_click", "chat")
                    setReduceSize(210f.dp2px.toFloat())
                }
            } else {
                normalSate()
                keyboardLayout?.close()
                inspirationLayout?.visibility = View.GONE
                // Hides the panel's errorLayout so a previous error is not visible on the next
                // open.
                inspirationLayout?.findViewById<LinearLayout>(R.id.errorLayout)?.visibility = View.GONE
                inspirationListener?.invoke(false)
                setReduceSize(0f)
            }
            // Both opening and closing the panel turn off the popup flag, so after the first use
            // of this button the delayed popup returns early.
            KvModel.isShowHideInspirationPopView = false
            hideInspirationPopView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // The popup follows the panel area as its height changes, moving up by that height.
        keyboardLayout?.onHeightChange {
            translationInspirationPopView(it)
        }
        // The popup timer starts from initView, which runs on each attach.
        handlerInspirationPopView()
    }

    /**
     * Because performClick toggles, the check for an already visible panel keeps this call from
     * closing the panel.
     */
    fun showMorePanel() {
        if (moreLayout != null && moreLayout?.visibility != View.VISIBLE) {
            binding?.btnMore?.performClick()
        }
    }

    /**
     * This is a toggle too: it closes the panel only when btnLghf is selected, and opens it
     * otherwise.
     */
    fun hideInspirationLayout() {
        binding?.btnLghf?.performClick()
    }

    internal var inspirationPopView: View? = null

    /**
     * Bound to the main looper because the delayed task inflates views and adds them to the
     * hierarchy.
     */
    private val inspirationPopHandler: Handler = Handler(Looper.getMainLooper())

    // Shows the inspiration hint popup after a 5 second delay
    private fun handlerInspirationPopView() {
        inspirationPopHandler.removeCallbacksAndMessages(null)
        inspirationPopHandler.postDelayed({
            showInspirationPopView()
        }, 5_000)
    }

    /**
     * Returns early when the flag is off, when there is no current activity, or when that activity
     * does not implement IChatActShatterOpt.
     */
    private fun showInspirationPopView() {
        if (!KvModel.isShowHideInspirationPopView) return
        val location = intArrayOf(0, 1)
        binding?.btnLghf?.getLocationOnScreen(location)
        val activity = this.currentActivity() ?: return
        val shatter = activity as? IChatActShatterOpt ?: return
        val rootLayout = shatter.rootLayout
        val popWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        val popHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        val layoutParams = RelativeLayout.LayoutParams(popWidth, popHeight)
        // Places the popup 90dp above and 10dp left of btnLghf's on-screen position, using that
        // position as margins inside rootLayout.
        layoutParams.topMargin = location[1] - 90.dp2px
        layoutParams.leftMargin = location[0] - 10.dp2px
        inspirationPopView = R.layout.layout_inspiration_pop.inflate(this.context)
        inspirationPopView?.layoutParams = layoutParams
        val popTitle = inspirationPopView?.findViewById<TextView>(R.id.popTitle)
        val btnClose = inspirationPopView?.findViewById<ImageView>(R.id.btnClose)
        inspirationPopView?.findViewById<ImageView>(R.id.image)?.setOnClickListener {
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        val config = ChatConfigManager.config
        // The cost shown in the title falls back to 1 when there is no config or no inspiredReplay
        // value.
        val inspiredReplay = config?.inspiredReplay.orDef(1)
        popTitle?.text = "一键生成回复，每次消耗${inspiredReplay}精力"
        btnClose?.setOnClickListener {
            KvModel.isShowHideInspirationPopView = false
            hideInspirationPopView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        rootLayout.addView(inspirationPopView)
        // The popup fades in and scales up from zero on both axes over 300 ms.
        val pvh1 = PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f)
        val pvh2 = PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f)
        val pvh3 = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(inspirationPopView, pvh1, pvh2, pvh3).setDuration(300).start()
    }

    /**
     * isHideInspirationPopViewIng blocks a second fade while one is running. The 500 ms fade's
     * listener receives both the popup and this view.
     */
    fun hideInspirationPopView() {
        inspirationPopView?.let {
            if (isHideInspirationPopViewIng) return
            isHideInspirationPopViewIng = true
            val alpha = ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f)
            alpha.duration = 500
            alpha.addListener(ChatInputViewHideInspirationPopViewClosure1x1(it, this))
            alpha.start()
        }
    }

    /**
     * internal, so the fade listener class can reset it from outside ChatInputView.
     */
    internal var isHideInspirationPopViewIng = false

    /**
     * Example: a panel height of 300 gives translationY -300, lifting the popup 300 px. Passing 0
     * returns it to its laid-out position.
     */
    private fun translationInspirationPopView(height: Float) {
        inspirationPopView?.translationY = height * -1
    }

    /**
     * Surrounding whitespace is trimmed before sending. Clearing the field afterwards triggers the
     * TextWatcher, which brings back the tool bar.
     */
    fun sendMsgImpl() {
        val input = binding?.editText?.text.toString().trim()
        if (input.isBlank()) {
            ToastUtils.show("不能发送空白消息")
            return
        }
        sendListener?.invoke(input)
        binding?.editText?.setText("")
    }

    /**
     * true shows the tool bar (input look), and false shows the send bar.
     */
    private fun switchInputUI(tag: Boolean) {
        if (tag) {
            //input
            binding?.llSendBar?.visibility = View.GONE
            binding?.llToolBar?.visibility = View.VISIBLE
        } else {
            //send
            binding?.llSendBar?.visibility = View.VISIBLE
            binding?.llToolBar?.visibility = View.GONE
        }
    }

    /**
     * Returns false only when a panel was closed, telling the caller that the back press was
     * handled. Hiding the keyboard alone still returns true. Only the first selected panel is
     * closed, checked in the order emoji, more, inspiration.
     */
    fun onBackPressed(): Boolean {
        var isBaseBackPress = true
        keyboardMutual?.let {
            if (it.isKeyboardShow) {
                binding?.editText?.let { textView ->
                    keyboardMutual?.hideKeyboard(textView)
                }
            }
        }
        if (binding?.btnEmjio?.isSelected == true) {
            binding?.btnEmjio?.performClick()
            translationInspirationPopView(0f)
            isBaseBackPress = false
        } else if (binding?.btnMore?.isSelected == true) {
            clickMoreIcon()
            translationInspirationPopView(0f)
            isBaseBackPress = false
        } else if (binding?.btnLghf?.isSelected == true) {
            binding?.btnLghf?.performClick()
            translationInspirationPopView(0f)
            isBaseBackPress = false
        }
        return isBaseBackPress
    }

    /**
     * The look for an open keyboard: the alternate background, a 12dp edit margin, and the avatar,
     * nickname, tag view and mode switch hidden.
     */
    private fun inputState() {
        binding?.rootLayout?.setBackgroundResource(R.drawable.bg_chat_detail_input1)
        keyboardLayout?.setBackgroundColor(UIUtils.parseColor("#0F063C"))
        binding?.rlEdit?.setMarginBottom(resources.getDimension(R.dimen.sw_12dp).toInt())
        visible(
            false,
            binding?.userAvatar,
            binding?.userNickname,
            tagView,
            binding?.chatModeSwitch
        )
    }

    /**
     * Differs from inputState only in clearing keyboardLayout's background and using a 10dp edit
     * margin.
     */
    private fun inspirationState() {
        binding?.rootLayout?.setBackgroundResource(R.drawable.bg_chat_detail_input1)
        keyboardLayout?.setBackgroundResource(0)
        binding?.rlEdit?.setMarginBottom(resources.getDimension(R.dimen.sw_10dp).toInt())
        visible(
            false,
            binding?.userAvatar,
            binding?.userNickname,
            tagView,
            binding?.chatModeSwitch
        )
    }

    /**
     * The resting look: the default bar background and the header views shown again.
     */
    private fun normalSate() {
        binding?.rootLayout?.setBackgroundResource(R.drawable.bg_chat_detail_input)
        keyboardLayout?.setBackgroundColor(UIUtils.parseColor("#0F063C"))
        binding?.rlEdit?.setMarginBottom(resources.getDimension(R.dimen.sw_12dp).toInt())
        visible(
            true,
            binding?.userAvatar,
            binding?.userNickname,
            tagView,
            binding?.chatModeSwitch
        )
    }

    fun clickMoreIcon() {
        binding?.btnMore?.performClick()
    }

    /**
     * Appends "(  )" and puts the cursor 2 characters past the old end. Example: "hi" becomes "hi(
     * )", length 6, with the cursor at 4, between the two spaces.
     */
    fun addInclude() {
        binding?.run {
            lastLen = editText.text?.length ?: 0
            editText.setText("${editText.text}(  )")
            if (lastLen + 2 <= editText.text?.length.orDef(0)) {
                editText.setSelection(lastLen + 2)
            }
        }

    }

    /**
     * Dims both buttons to half opacity when disabled, and restores full opacity when enabled.
     */
    fun setCreateImageBtnEnable(enable: Boolean) {
        binding?.btnCreateImage?.alpha = if (enable) 1f else 0.5f
        binding?.btnCreateVideo?.alpha = if (enable) 1f else 0.5f
    }

    /**
     * Hides the same header group as inputState (avatar, nickname, tag view and mode switch) when
     * true, and shows it when false.
     */
    fun onCreateImageBtnInvisible(invisible: Boolean) {
        invisible(
            invisible,
            binding?.userAvatar,
            binding?.userNickname,
            tagView,
            binding?.chatModeSwitch
        )
    }

    /**
     * Runs the host callback first, then reports the click with role and nickname, then opens the
     * role info web page for role.
     */
    val infoClick = OnClickListener {
        avatarClickListener?.invoke()
        val nickName = binding?.userNickname?.text.toString()
        ReportManager.reportEvent(
            "click",
            "obj_id" to "head_sculpture_click",
            "obj_type" to "chat",
            "item_id" to role,
            "item_name" to nickName,
        )
        WebUrl.ROLE_INFO_PAGE.webParams("role", role).navToWebPager()
        GravityEngineAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Returns null when the host has not supplied an emoji panel.
     */
    fun getEmojiRecyclerView(): RecyclerView? {
        return emojiLayout?.findViewById(R.id.emojiList)
    }

    fun getInputText(): String {
        return binding?.editText?.text.toString()
    }

    /**
     * setText triggers the TextWatcher, so non-blank text switches to the send bar and cancels the
     * popup.
     */
    fun setInputText(text: String) {
        binding?.editText?.setText(text)
    }

}
