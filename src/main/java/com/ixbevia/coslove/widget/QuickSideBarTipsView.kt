/*
 * Shows a floating tip with the current side bar letter, inflated from a layout and moved
 * vertically by changing its top margin.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.inflate

class QuickSideBarTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tipView: View? = null
    private var sideTip: TextView? = null

    init {
        tipView = R.layout.layout_side_bar_tip_view.inflate(context)
        sideTip = tipView?.findViewById(R.id.sideTip)


        addView(tipView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: String, position: Int, y: Float) {
        // Before layout the width is 0 and the offset below would be wrong, so the update is
        // posted to run later on the UI thread.
        if (width == 0) {
            post {
                setTextImpl(text, position, y)
            }
        } else {
            setTextImpl(text, position, y)
        }
    }

    private fun setTextImpl(text: String, position: Int, y: Float) {
        sideTip?.text = text
        val lp = tipView?.layoutParams as (LayoutParams)
        // Centres the tip around y using the width: y=200 with width 56 gives 180, plus 1 dp.
        lp.topMargin = (y - width / 2.8).toInt() + 1.getDp2px()
        tipView?.layoutParams = lp
    }

}
