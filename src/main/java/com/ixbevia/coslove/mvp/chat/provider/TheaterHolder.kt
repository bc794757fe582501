/*
 * Caches the views of one theater list item, namely an intercepting outer layout, the content row
 * and a checkbox; each cast fails at construction if its id is absent.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.InterceptLayout
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class TheaterHolder(
    view: View
) : QuickViewHolder(view) {
    val itemLayout: InterceptLayout = view.findViewById<View>(R.id.itemLayout) as InterceptLayout
    val contentLayout: LinearLayout = view.findViewById<View>(R.id.contentLayout) as LinearLayout
    val checkbox: CheckBox = view.findViewById<View>(R.id.checkbox) as CheckBox
}
