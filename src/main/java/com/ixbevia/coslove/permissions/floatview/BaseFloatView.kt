/*
 * A transparent, clickable FrameLayout that inflates the layout id held by a FloatHelper into
 * itself and keeps two text views for a title and a description. init must run before
 * updateDescText, because until then both text views are null and text updates do nothing.
 */
package com.ixbevia.coslove.permissions.floatview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixbevia.coslove.R

class BaseFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, which is
     * why inflateLayoutId is reached only through init.
     */
    private lateinit var helper: FloatHelper
    private var childFxView: View? = null
    private var descTitle: TextView? = null
    private var permissionDesc: TextView? = null


    /**
     * Returns this so construction and setup chain in one expression, as
     * FloatControl.initFloatView does.
     */
    fun init(config: FloatHelper): BaseFloatView {
        this.helper = config
        initView()
        return this
    }

    private fun initView() {
        // With a layout id of 0 this stays null, so both text views stay null and updateDescText
        // silently does nothing.
        childFxView = inflateLayoutId()
        descTitle = childFxView?.findViewById(R.id.descTitle)
        permissionDesc = childFxView?.findViewById(R.id.permissionDesc)
        initLocation()
        // A clickable view consumes touches, so taps on the overlay do not reach the views beneath
        // it.
        isClickable = true
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun updateDescText(title: String, text: String) {
        descTitle?.text = title
        permissionDesc?.text = text
    }

    /**
     * 设置 Layout
     */
    private fun inflateLayoutId(): View? {
        if (helper.layoutId == 0) return null
        // Inflating with this as root attaches the layout as a child and returns this view, so the
        // findViewById calls search the inflated subtree.
        return inflate(context, helper.layoutId, this)
    }

    /**
     * 设置位置
     */
    private fun initLocation() {
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.TOP
        this.layoutParams = layoutParams
    }
}
