/*
 * View holder for the chat-model upgrade row; it looks up the rounded root layout and the title
 * text view once, when it is built.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gcssloop.widget.RCRelativeLayout

class ChatModelUpgradeHolder(view: View) : QuickViewHolder(view) {

    val rootLayout: RCRelativeLayout = view.findViewById(R.id.rootLayout)

    val title: TextView = view.findViewById(R.id.title)

}
