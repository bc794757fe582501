/*
 * View holder for the capsule-start row, exposing its capsuleTitle TextView.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class CapsuleStartHolder(view: View) : QuickViewHolder(view) {
    val capsuleTitle: TextView = view.findViewById(R.id.capsuleTitle)
}
