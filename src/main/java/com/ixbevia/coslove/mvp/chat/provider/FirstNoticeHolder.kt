/*
 * Holds the first-notice row views: the layout that FirstNoticeProvider shows or hides, and the
 * emoji-capable bubble it fills.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.RelativeLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.widget.EmojiTextView

class FirstNoticeHolder(view: View) : BaseProviderHolder(view) {
    val layoutFirstNotice: RelativeLayout = view.findViewById(R.id.layoutFirstNotice)
    val tvBubble: EmojiTextView = view.findViewById(R.id.tvBubble)
}
