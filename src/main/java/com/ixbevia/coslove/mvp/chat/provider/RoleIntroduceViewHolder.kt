/*
 * Holds direct references to a title, a justified text view, an image and the root layout of one
 * item view, each looked up once when the holder is built so binding code needn't search again.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.XQJustifyTextView
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class RoleIntroduceViewHolder(view: View) : QuickViewHolder(view) {
    val descTitle: TextView = view.findViewById<TextView?>(R.id.descTitle) as TextView
    val expandableText: XQJustifyTextView = view.findViewById<XQJustifyTextView?>(R.id.expandable_text) as XQJustifyTextView
    val expandImage: ImageView = view.findViewById<ImageView?>(R.id.expandImage) as ImageView
    val rootLayout: RelativeLayout = view.findViewById<RelativeLayout?>(R.id.rootLayout) as RelativeLayout
}
