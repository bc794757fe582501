/*
 * Caches the root RelativeLayout and content TextView of an infinity-content row, looked up once
 * when the holder is created.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixbevia.coslove.R

class InfinityContentViewHolder(view: View) : BaseProviderHolder(view) {
    val rootLayout: RelativeLayout = view.findViewById(R.id.rootLayout)
    val tvContent: TextView = view.findViewById(R.id.tvContent)
}
