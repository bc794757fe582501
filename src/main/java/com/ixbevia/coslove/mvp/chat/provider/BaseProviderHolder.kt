/*
 * Base view holder for chat rows: when it is built, it looks up the row's itemLayout and checkbox
 * by id, so every subclass shares both views.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.CheckBox
import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.InterceptLayout
import com.chad.library.adapter.base.viewholder.QuickViewHolder

open class BaseProviderHolder (view: View) : QuickViewHolder(view) {
    //布局
    val itemLayout = view.findViewById<InterceptLayout>(R.id.itemLayout)

    //选择框
    val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
}
