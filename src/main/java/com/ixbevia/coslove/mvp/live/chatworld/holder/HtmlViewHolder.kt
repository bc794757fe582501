/*
 * Renders a world-chat message whose content is HTML. Every URLSpan produced by Html.fromHtml is
 * swapped for a ClickableSpan over the same range, so taps go through the app's Router instead of
 * the default URL handling. A link containing /main/MainActivity first posts KEY_EXIT_GROUP and
 * leaves a PrivateChatActivity if it is on top.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatprivate.PrivateChatActivity
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.widget.EmojiTextView

/**
 * @ClassName       HtmlViewHolder
 * @Description     世界聊天H5内容的holder
 *
 */
class HtmlViewHolder(data: ChatMsgInfo?) : BaseChatViewHolder(data) {

    override fun getContentLayoutRes(): Int {
        return R.layout.item_chat_msg_html
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val tvMsgContent = holder.findView<EmojiTextView>(R.id.tvMsgContent)
        // Null content becomes an empty string, so no spans are found and the text view is left
        // empty.
        val html = data?.content ?: ""
        val tvSpanned: Spanned = Html.fromHtml(html)
        val ssb = SpannableStringBuilder(tvSpanned)
        val urlSpans = ssb.getSpans(0, tvSpanned.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            // The range and flags are copied so the replacement span covers exactly the same text
            // with the same behaviour.
            val start = ssb.getSpanStart(urlSpan)
            val end = ssb.getSpanEnd(urlSpan)
            val spanFlags = ssb.getSpanFlags(urlSpan)
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    runCatching {
                        // The target is read from the raw HTML, not from the clicked span: it runs
                        // from 9 characters after the first `<a href=` (skipping the opening
                        // quote) up to the first `">`. For `<a href="/x/y">go</a>`, start is 0,
                        // end is 14 and linkStr is "/x/y". If either marker is missing, substring
                        // throws, and runCatching logs the exception.
                        val start = html.indexOf("<a href=")
                        val end = html.indexOf("\">")
                        val linkStr = html.substring(start + 9, end)
                        if (linkStr.contains("/main/MainActivity")) {
                            "KEY_EXIT_GROUP".eventBus("")
                            val currentActivity = currentActivity()
                            if (currentActivity is PrivateChatActivity) {
                                currentActivity.onBackPressed()
                            }
                        }
                        Router.go(linkStr)
                    }.onFailure {
                        it.printStackTrace()
                    }
                    // Sits outside runCatching, so the click is tracked even when routing fails.
                    GravityEngineAutoTrackHelper.trackViewOnClick(widget, "")
                }
            }
            ssb.setSpan(clickSpan, start, end, spanFlags)
            // The URLSpan is removed after the clickable span is added, so the tap runs only the
            // custom onClick.
            ssb.removeSpan(urlSpan)
        }
        tvMsgContent?.text = ssb
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans.
        tvMsgContent?.movementMethod = LinkMovementMethod.getInstance()
    }
}
