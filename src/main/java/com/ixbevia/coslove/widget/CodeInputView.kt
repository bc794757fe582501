/*
 * Renders a row of fixed-size boxes for entering a verification code, backed by one transparent
 * EditText laid over them that receives all typing, pasting and backspace. Each text change is
 * moved out of the EditText into the codes list, which is then redrawn into the boxes and reported
 * to the OnCompleteListener: onComplete once the list holds inputNum characters, onTextChange
 * otherwise. A long press offers a paste popup fed from the clipboard, and the error color stays
 * until the overlay is clicked. Calling setAutoWidth spreads the boxes across the measured width
 * on the next measure pass.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.ixbevia.lib.common.utils.UIUtils

/**
 * 输入验证码控件
 */
class CodeInputView : FrameLayout {
    /** 输入个数  */
    private val inputNum: Int

    /** 每个输入框宽度  */
    private val inputWidth: Int

    /** 每个输入框高度  */
    private val inputHeight: Int

    /** 输入框margin间距(最后一个为0, 否则就是等间距)  */
    private var childPadding: Int

    /** 字体颜色  */
    private val textColor: Int

    /** 错误时字体颜色  */
    private val errorTextColor: Int

    /** 字号  */
    private val textSize: Int

    /** 背景资源id  */
    private val editTextBg: Int

    /** 输入类型  */
    private val inputType: Int

    /** 字体风格  */
    private val textStyle: Int

    /** 文本框EditText控件  */
    var editText: EditText? = null
        /**
         * Callers can read the overlay, for example to focus it or raise the keyboard, but only
         * initViews assigns it.
         */
        private set

    /** 文本框TextView控件list  */
    private val textViewList: MutableList<TextView>

    /** 已输入的验证码  */
    private val codes: MutableList<String> = ArrayList()

    /** 完成监听  */
    var listener: OnCompleteListener? = null

    /**
     * Set by showErrorCode and cleared by hideErrorCode, so a click restores textColor only after
     * an error was actually shown.
     */
    private var errorCode = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CodeInputView,
            defStyleAttr, 0
        )
        // Attributes are read by positional index into the R.styleable.CodeInputView array, so
        // each index must match that declaration's order. Without XML values the view has 6 boxes
        // of 45x60 dp with 13 dp gaps.
        inputNum = ta.getInteger(3, 6)
        inputWidth = ta.getDimensionPixelSize(
            9, UIUtils.dip2px(
                45f
            )
        )
        inputHeight = ta.getDimensionPixelSize(
            2, UIUtils.dip2px(
                60f
            )
        )
        childPadding = ta.getDimensionPixelSize(
            4,
            UIUtils.dip2px(13f)
        )
        textColor = ta.getColor(
            6, Color.parseColor(
                "#000000"
            )
        )
        errorTextColor = ta.getColor(
            1, Color.parseColor(
                "#E02020"
            )
        )
        // textSize is handed to TextView.textSize, so the default 24 is read as sp, not pixels.
        textSize = ta.getInt(7, 24)
        editTextBg = ta.getResourceId(
            0,
            R.drawable.bg_stroke_f5f5f5_radius_4dp
        )
        inputType = ta.getInt(8, 2)
        textStyle = ta.getInt(5, 0)
        // Recycling here is safe because every attribute has already been copied into a field
        // above.
        ta.recycle()
        // The list is filled by initViews, which must run only after all the fields above are set,
        // since createTextView reads them.
        textViewList = ArrayList(inputNum)
        initViews()
    }

    /** 只是设置标志，requestLayout后进行的自动计算间距  */
    private var isAuto = false

    /** 粘贴PopupWindow  */
    private var mPopupWindow: PopupWindow? = null

    /**
     * 增加自适应代码，inputNum、inputWidth、inputHeight不变，间距自适应
     * 生效条件，inputNum大于1且inputWidth*inputNum<控件宽
     */
    fun setAutoWidth() {
        isAuto = true
        requestLayout()
    }

    /** 初始化子view  */
    private fun initViews() {
        // The LinearLayout holding the boxes is added first and the EditText last, so the EditText
        // is drawn on top and receives the touches.
        textViewList.clear()
        val llTextViewRoot = LinearLayout(context)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        llTextViewRoot.setLayoutParams(layoutParams)
        llTextViewRoot.setOrientation(LinearLayout.HORIZONTAL)
        llTextViewRoot.setGravity(Gravity.CENTER_HORIZONTAL)
        addView(llTextViewRoot)
        for (i in 0 until inputNum) {
            val textView = createTextView(i)
            // The boxes themselves ignore clicks, so every tap and long press reaches the
            // overlaying EditText.
            textView.setClickable(false)
            textView.setLongClickable(false)
            llTextViewRoot.addView(textView)
            textViewList.add(textView)
        }
        editText = createEditText()
        addView(editText)

    }

    private fun createTextView(id: Int): TextView {
        val textView = TextView(context)
        val params =
            LinearLayout.LayoutParams(inputWidth, inputHeight)
        // Only the last box has no right margin, so with 6 boxes there are 5 gaps of childPadding.
        if (id != inputNum - 1) {
            params.rightMargin = childPadding
        }
        params.gravity = Gravity.CENTER
        textView.layoutParams = params
        textView.setTextColor(textColor)
        textView.textSize = textSize.toFloat()
        textView.gravity = Gravity.CENTER
        textView.inputType = inputType
        textView.maxLines = 1
        textView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(1)
        )
        textView.setBackgroundResource(editTextBg)
        // Each box's view id is its position, 0 to inputNum - 1.
        textView.id = id
        return textView
    }

    private fun createEditText(): EditText {
        val editText = EditText(context)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        editText.layoutParams = params
        editText.inputType = inputType
        // The filter limits any single insertion to inputNum characters; setCode then drops
        // whatever would exceed the free slots.
        editText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(inputNum)
        )
        editText.setBackgroundColor(Color.TRANSPARENT)
        // Transparent text, background and cursor make the EditText invisible while it still takes
        // focus and keyboard input over the boxes.
        editText.setTextColor(Color.TRANSPARENT)
        editText.isCursorVisible = false

        editText.isClickable = true
        editText.isLongClickable = true
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.length <= 0) {
                    return
                }
                // Clearing the field re-enters afterTextChanged with an empty editable, which the
                // length check above stops. Because the field is always emptied, each new
                // keystroke appends one character.
                editText.setText("")
                setCode(editable.toString())
            }
        })
        // The EditText is always empty, so backspace cannot delete its text; the key-up event is
        // used to drop the last entered character from codes instead.
        editText.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            // 退格键
            if (keyCode == KeyEvent.KEYCODE_DEL
                && event.action == KeyEvent.ACTION_UP
                && codes.size > 0
            ) {
                codes.removeAt(codes.size - 1)
                showCode()
                return@setOnKeyListener true
            }
            false
        }
        editText.setOnLongClickListener { v: View? ->
            showPaste()
            // Returning false leaves the long click unconsumed, so the EditText's own long-click
            // handling still runs after the popup is shown.
            false
        }
        editText.setOnClickListener { v: View? ->
            hideErrorCode()
            // A click clears any error coloring before the user edits again.
            GravityEngineAutoTrackHelper.trackViewOnClick(v)
        }
        return editText
    }

    private fun showPaste() {
        val text = ClipboardUtils.getText()
        // The popup appears only when the clipboard holds text. It is created once and reused,
        // anchored 20 px below the first box.
        if (null != text && !text.isEmpty()) {
            if (null == mPopupWindow) {
                initPopupWindow()
            }
            mPopupWindow!!.showAsDropDown(textViewList[0], 0, 20)
        }
    }

    private fun initPopupWindow() {
        mPopupWindow = PopupWindow(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val tv = TextView(context)
        tv.text = "粘贴"
        tv.textSize = 14f
        tv.setTextColor(-0x1)
        tv.setBackgroundResource(R.drawable.bg_shape_black_8dp)
        tv.setPadding(30, 10, 30, 10)
        tv.setOnClickListener { v: View? ->
            setCode(ClipboardUtils.getText().toString())
            if (null != mPopupWindow) mPopupWindow!!.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(v)
        }
        val dw = ColorDrawable(0x00)
        mPopupWindow?.let {
            it.run {
                this.contentView = tv
                this.width = LayoutParams.WRAP_CONTENT
                this.height = LayoutParams.WRAP_CONTENT
                // Being focusable lets the popup take the next touch, and outside touches dismiss
                // it.
                this.isFocusable = true
                this.isTouchable = true
                this.isOutsideTouchable = true
                this.setBackgroundDrawable(dw)
            }
        }
    }

    /** 输入code  */
    fun setCode(code: String?) {
        if (code.isNullOrEmpty()) {
            return
        }
        val length = code.length
        // Characters fill the free slots in order; for example, with inputNum 6, 4 codes entered
        // and input "789", only "7" and "8" are added.
        for (i in 0 until length) {
            if (codes.size < inputNum) {
                codes.add(code.get(i).toString())
            }
        }
        // showCode runs even when nothing was added, so a full input reports onComplete again.
        showCode()
    }

    /**
     * Boxes past the end of codes are blanked, which is how a backspace visibly empties the last
     * box.
     */
    private fun showCode() {
        for (i in 0 until inputNum) {
            val textView = textViewList[i]
            if (codes.size > i) {
                textView.text = codes.get(i)
            } else {
                textView.text = ""
            }
        }
        setCallBack()
    }

    /** 完成操作回调  */
    private fun setCallBack() {
        // Full input gives onComplete, anything shorter, including empty after a clear, gives
        // onTextChange, always with the joined string.
        if (codes.size == inputNum) {
            if (null != listener) {
                listener!!.onComplete(getEditContent())
            }
        } else {
            if (null != listener) {
                listener!!.onTextChange(getEditContent())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getMeasuredWidth()
        // isAuto is reset before resetMargin, so the spread is applied once per setAutoWidth call,
        // even though changing the layout params requests another layout.
        if (isAuto && width > 0) {
            isAuto = false
            resetMargin(width)
        }
    }

    /** 按输入项间距平分容器  */
    private fun resetMargin(width: Int) {
        if (width <= 0) {
            return
        }
        // Example: a 330 px wide view with 6 boxes of 45 px leaves 60 px, giving 5 gaps of 12 px.
        // If the boxes already fill or exceed the width, or there is one box, margins are left
        // unchanged.
        val remainWidth = width - inputWidth * inputNum
        if (remainWidth > 0 && inputNum > 1) {
            childPadding = remainWidth / (inputNum - 1)
            val len = textViewList.size
            for (i in 0 until len) {
                val child = textViewList[i]
                val params =
                    child.getLayoutParams() as LinearLayout.LayoutParams
                if (i != inputNum - 1) {
                    params.rightMargin = childPadding
                }
                params.gravity = Gravity.CENTER
                child.setLayoutParams(params)
                child.getLayoutParams().height = inputHeight
                child.getLayoutParams().width = inputWidth
            }
        }
    }

    /** 获取输入内容  */
    fun getEditContent(): String {
        val stringBuilder = StringBuilder()
        for (code in codes) {
            stringBuilder.append(code)
        }
        return stringBuilder.toString()
    }

    /** 清除输入内容  */
    fun clearEditContent() {
        if (null != editText) {
            // Emptying the EditText re-enters afterTextChanged, which returns early on empty text,
            // so codes is not changed there.
            editText!!.setText("")
        }
        for (textView in textViewList) {
            textView.text = ""
        }
        codes.clear()
        // Listeners receive onTextChange with an empty string after a clear.
        setCallBack()
    }

    /** 设置监听  */
    fun setOnCompleteListener(listener: OnCompleteListener?) {
        this.listener = listener
    }

    fun showErrorCode() {
        // Error coloring applies to boxes only; later input keeps the error color until
        // hideErrorCode runs.
        if (textViewList.isNotEmpty()) {
            this.errorCode = true
            for (textView in textViewList) {
                textView.setTextColor(errorTextColor)
            }
        }
    }

    fun hideErrorCode() {
        if (this.errorCode) {
            this.errorCode = !this.errorCode
            for (textView in textViewList) {
                textView.setTextColor(textColor)
            }
        }
    }

    /**
     * Both callbacks receive the characters entered so far joined in order, never more than
     * inputNum of them.
     */
    interface OnCompleteListener {
        /** 输入完成时调用  */
        fun onComplete(content: String)

        /** 输入改变时调用  */
        fun onTextChange(content: String)
    }
}
