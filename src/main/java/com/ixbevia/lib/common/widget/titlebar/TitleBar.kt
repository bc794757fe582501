/*
 * A custom title bar that inflates its layout into itself and then applies a TitleBarConfig read
 * from XML attributes. updateConfig later runs the same apply path on the live bar. Clicks on the
 * back, close and right views, and a long press on the title, are all forwarded to one optional
 * OnMultiClickListener, which can be replaced or cleared at any time. onMeasure fixes the height
 * to the container height plus an optional status-bar inset; updateView keeps both values in
 * fields. The child views are exposed through the ITitleBar properties.
 */
package com.ixbevia.lib.common.widget.titlebar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbevia.lib.common.R
import com.ixbevia.lib.common.utils.UIUtils
import com.gyf.immersionbar.ImmersionBar

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITitleBar {
    /**
     * These lazy lookups only resolve after initView has inflated view_title_bar into this view,
     * and the init block runs initView before updateView to guarantee that.
     */
    private val left_view by lazy { findViewById<View>(R.id.left_view) }
    private val close_view by lazy { findViewById<View>(R.id.close_view) }
    private val iv_left_view by lazy { findViewById<ImageView>(R.id.iv_left_view) }
    private val iv_close_view by lazy { findViewById<ImageView>(R.id.iv_close_view) }
    private val tv_minddle_title by lazy { findViewById<TextView>(R.id.tv_minddle_title) }
    private val tv_right by lazy { findViewById<TextView>(R.id.tv_right) }
    private val cl_container by lazy { findViewById<View>(R.id.cl_container) }

    private var mOnMultiClickListener: OnMultiClickListener? = null
    /**
     * Both defaults come from dimension resources, and updateView overwrites them only when the
     * config gives a non-null value.
     */
    private var mRightDrawableSize = UIUtils.getDimenSize(R.dimen.size_750_48px).toInt()
    private var mContainerHeight = UIUtils.getDimenSize(R.dimen.size_750_88px).toInt()
    /**
     * Stays null until a config sets expandStatusBar, and onMeasure counts null as 0.
     */
    private var mExpandHeight: Int? = null

    init {
        val barConfig = TitleBarHelper.getConfigByAttr(context, attrs)
        initView()
        updateView(barConfig)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this)
        left_view.setOnClickListener {
            mOnMultiClickListener?.backClick()
        }
        close_view.setOnClickListener {
            mOnMultiClickListener?.closeClick()
        }
        tv_right.setOnClickListener {
            mOnMultiClickListener?.rightClick()
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        tv_minddle_title.setOnLongClickListener {
            mOnMultiClickListener?.titleLongClick()
            true
        }
    }

    private fun updateView(barConfig: TitleBarConfig) {
        barConfig.containerHeight?.let {
            mContainerHeight = it
            cl_container.layoutParams.height = mContainerHeight
        }
        // This is stored before setRightIcon runs below, so a new size applies to the drawable in
        // the same update.
        barConfig.rightDrawableSize?.let {
            mRightDrawableSize = it
        }
        TitleBarHelper.setText(tv_minddle_title, barConfig.title)
        TitleBarHelper.setText(tv_right, barConfig.rightText)
        TitleBarHelper.setSize(iv_close_view, barConfig.iconSize)
        TitleBarHelper.setSize(iv_left_view, barConfig.iconSize)
        // The Drawable and the resource id go to the same image view, and the id is passed second;
        // the text colors follow the same pattern, with the plain color passed after the
        // ColorStateList.
        TitleBarHelper.setImage(iv_left_view, barConfig.backDrawable)
        TitleBarHelper.setImage(iv_left_view, barConfig.backIcon)
        TitleBarHelper.setImage(iv_close_view, barConfig.closeDrawable)
        TitleBarHelper.setImage(iv_close_view, barConfig.closeIcon)
        setRightIcon(barConfig.rightDrawable)
        TitleBarHelper.setTextColor(tv_minddle_title, barConfig.titleColorList)
        TitleBarHelper.setTextColor(tv_minddle_title, barConfig.titleTextColor)
        TitleBarHelper.setTextColor(tv_right, barConfig.rightColorList)
        TitleBarHelper.setTextColor(tv_right, barConfig.rightTextColor)
        TitleBarHelper.setTextSize(tv_minddle_title, barConfig.titleTextSize)
        TitleBarHelper.setTextSize(tv_right, barConfig.rightTextSize)
        TitleBarHelper.setTextBold(tv_minddle_title, barConfig.titleBold)
        TitleBarHelper.setVisible(this, barConfig.visible)
        TitleBarHelper.setVisible(left_view, barConfig.backVisible)
        TitleBarHelper.setVisible(close_view, barConfig.closeVisible)
        TitleBarHelper.setVisible(tv_right, barConfig.rightVisible)
        // Top padding reserves room for the status bar when the bar extends under it
        barConfig.expandStatusBar?.let {
            // The status bar height both pads the content down and is added to the measured
            // height, so the container keeps its full height below the status bar.
            if (it) {
                val height = ImmersionBar.getStatusBarHeight(context)
                mExpandHeight = height
                setPadding(0, height, 0, 0)
            } else {
                mExpandHeight = 0
                setPadding(0, 0, 0, 0)
            }
        }
        barConfig.backgroundColor?.let {
            setBackgroundColor(it)
        }
        barConfig.backgroundResource?.let {
            // The resource is applied after the color, so it is the later background call.
            setBackgroundResource(it)
        }
        // The cast requires tv_right to sit inside a ConstraintLayout; otherwise it throws
        // ClassCastException.
        barConfig.rightViewMarginRight?.let {
            (tv_right.layoutParams as ConstraintLayout.LayoutParams).rightMargin = it
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Width follows the parent spec, but height ignores the spec. For example, a container of
        // 120 with a status bar of 60 gives 180 px, and without expansion it gives 120.
        setMeasuredDimension(widthSize, mContainerHeight + (mExpandHeight ?: 0))
    }


    fun setOnMultiClickListener(listener: OnMultiClickListener) {
        this.mOnMultiClickListener = listener
    }

    /**
     * The child click handlers stay attached and simply do nothing afterwards.
     */
    fun clearClickListener() {
        this.mOnMultiClickListener = null
    }

    override val container: View get() {
        return this
    }

    override val leftView: View get() {
        return left_view
    }

    override val closeView: View get() {
        return close_view
    }

    override val titleView: TextView get() {
        return tv_minddle_title
    }

    override val rightView: TextView get() {
        return tv_right
    }

    override fun updateConfig(titleBarConfig: TitleBarConfig) {
        // Runs the same path as construction, but on a bar that already shows a config.
        updateView(titleBarConfig)
    }

    private fun setRightIcon(drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        // setCompoundDrawables draws using the drawable's own bounds, so a square of
        // mRightDrawableSize is set first. A null drawable returns early above and keeps any icon
        // already shown.
        drawable.setBounds(0, 0, mRightDrawableSize, mRightDrawableSize)
        rightView.setCompoundDrawables(null, null, drawable, null)
    }


    /**
     * Each callback fires from the matching child listener set up in initView.
     */
    interface OnMultiClickListener {
        fun backClick()
        fun closeClick()
        fun rightClick()
        fun titleLongClick()
    }
}
