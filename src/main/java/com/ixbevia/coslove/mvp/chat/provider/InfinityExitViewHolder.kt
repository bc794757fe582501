/*
 * Caches the views of an infinity-exit row, looked up once when the holder is created: the root
 * FrameLayout, the story title and description texts, and the capsule button.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ixbevia.coslove.R

class InfinityExitViewHolder(view: View) : BaseProviderHolder(view) {
    val rootLayout: FrameLayout = view.findViewById(R.id.rootLayout)
    val storyTitle: TextView = view.findViewById(R.id.storyTitle)
    val storyDesc: TextView = view.findViewById(R.id.storyDesc)
    val btnCapsule: TextView = view.findViewById(R.id.btnCapsule)
}
