/*
 * Holds the views of a dynamic-message chat row, found once when the holder is built, so
 * ChatDynamicProvider can bind them directly.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixbevia.coslove.R
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gcssloop.widget.RCImageView

class ChatDynamicHolder(view: View) : QuickViewHolder(view) {
    /**
     * The provider changes this container's visibility and height to hide rows whose message state
     * is 4.
     */
    val rootLayout: FrameLayout = view.findViewById(R.id.rootLayout)
    val dynamicRootLayout: LinearLayout = view.findViewById(R.id.dynamicRootLayout)
    val tipsTitle: TextView = view.findViewById(R.id.tipsTitle)
    val title: TextView = view.findViewById(R.id.title)
    val ivCover: RCImageView = view.findViewById(R.id.ivCover)
    val ivLock: ImageView = view.findViewById(R.id.ivLock)
}
