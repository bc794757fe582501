/*
 * Binds a text message into tvMsgContent, showing null content as an empty string and switching
 * the text color by isVipMsg.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import android.graphics.Color
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiTextView

class HeartMomentsTextHolder(data: HeartMomentsMsg) : BaseHeartMomentsHolder(data) {

    override val contentLayoutRes: Int
        get() = R.layout.item_heart_moment_chat_msg_text

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val tvMsgContent = findView<EmojiTextView>(R.id.tvMsgContent)
        val content: String = data.content ?: ""
        tvMsgContent?.text = content
        // Both branches set a color because the view may be reused; VIP messages use #592F11 and
        // the rest use black.
        if (data.isVipMsg) {
            tvMsgContent?.setTextColor("#592F11".parseColor())
        } else {
            tvMsgContent?.setTextColor(Color.BLACK)
        }
    }

}
