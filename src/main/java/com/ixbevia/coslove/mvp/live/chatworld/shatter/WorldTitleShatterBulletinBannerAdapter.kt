/*
 * Feeds bulletin strings into a world-chat notice banner, shortening long ones for display and
 * handing the full string to an optional click callback.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.databinding.ItemWorldChatNoticeBinding
import com.ixbevia.coslove.mvp.live.chatworld.adapter.WorldNoticeAdapter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.dylanc.viewbinding.getBinding

/**
 * Null entries and a null list are dropped before reaching the base adapter, so onBindView
 * receives non-null text.
 */
internal class WorldTitleShatterBulletinBannerAdapter(
    dataList: List<String?>?,
    private val callBack: ((String?) -> Unit)?
) : WorldNoticeAdapter<String>(dataList?.filterNotNull() ?: emptyList()) {
    override fun onBindView(holder: SimpleBannerHolder, data: String, position: Int, size: Int) {
        val viewBinding =
            holder.itemView.getBinding(ItemWorldChatNoticeBinding::class.java)
        var text = data
        // A 60-character bulletin shows its first 45 characters plus "..."; newlines are removed
        // afterwards, so the shown text can be shorter.
        if (data.length > 45) {
            var substring = data.substring(0, 45)
            text = "$substring..."
        }
        viewBinding.bulletinTitle.setText(text.replace("\n", ""))
        // The callback gets the untruncated data, not the displayed text.
        viewBinding.getRoot().clickWithTrigger {
            if (callBack != null) {
                callBack(data)
            }
        }
    }
}
