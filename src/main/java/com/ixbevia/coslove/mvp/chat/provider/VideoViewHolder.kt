/*
 * Caches the video item's rounded container, background image, call status icon and status text,
 * each fetched once and declared non-null, so a missing id fails at construction.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixbevia.coslove.R
import com.gcssloop.widget.RCRelativeLayout

class VideoViewHolder(view: View) : BaseProviderHolder(view) {

    val layoutVideo: RCRelativeLayout = view.findViewById<RCRelativeLayout>(R.id.layoutVideo)
    val bgImage: ImageView = view.findViewById<ImageView>(R.id.bgImage)
    val callStatusIcon: ImageView = view.findViewById<ImageView>(R.id.callStatusIcon)
    val callStatus: TextView = view.findViewById<TextView>(R.id.callStatus)

}
