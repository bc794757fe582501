/*
 * View holder for bubble-text chat rows; it extends the base holder and also looks up the bubble
 * container and its text view.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.RelativeLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.EmojiTextView

class BubbleViewHolder(view: View) : BaseProviderHolder(view) {
    val layoutBubble: RelativeLayout = view.findViewById(R.id.layoutBubble)
    val tvBubble: EmojiTextView = view.findViewById(R.id.tvBubble)
}
