/*
 * Binds story-content chat items: each item's text is laid out off-screen with the text view's own
 * paint to count lines, and anything past six lines is cut and ended with an ellipsis and a
 * colored link word. Tapping the text opens a dialog that shows the full content under a bracketed
 * title taken from the item's expand field. The dialog is sized to fit its text, up to a
 * screen-based limit. onCreate inflates the item layout that onBind then fills.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewGroup
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.drake.spannable.span.ColorSpan
import com.gcssloop.widget.RCRelativeLayout

class StoryContentProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, InfinityContentViewHolder> {

    override fun onBind(
        holder: InfinityContentViewHolder,
        position: Int,
        item: ChatMsgInfo?
    ) {
        val  content = item?.content?:""
        val paint: TextPaint = holder.tvContent.paint
        // The measuring wrap width is the screen width minus 92dp, and every line count and offset
        // read from the layout below is in terms of this width.
        val width: Int = UIUtils.getScreenWidth(mContext) - getDp2px(92)
        val layout = StaticLayout(
            content,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1.0F,
            0f,
            false
        )
        val mySpanny: Spanny = Spanny()
        if (layout.lineCount > 6) {

            // getLineStart(6) is the offset where the seventh line begins, and the cut lands three
            // characters before it to leave room for the suffix; for example, a start of 120 keeps
            // characters 0 to 116.
            val index = layout.getLineStart(6) - 1
            val ss = content.substring(0, index - 2)
            val realText = mySpanny.append(ss)
                .append("...")
                .append("全文", ColorSpan("#9C9BFB"))
            holder.tvContent.text = realText
        } else {
            mySpanny.append(item?.content)
            holder.tvContent.text = mySpanny
        }
        holder.tvContent.setOnClickListener {

            showContentDetailDialog(item)
        }
    }


    private fun showContentDetailDialog(item: ChatMsgInfo?) {
        val dialog = mContext.createDialog()
        dialog.customView(R.layout.dialog_story_content_detail)
        val content = item?.content?:""
        val tvContent: TextView? = dialog.findViewId(R.id.tvContent)
        val rootLayout: RCRelativeLayout? = dialog.findViewId(R.id.rootLayout)

        val paint: TextPaint? =  tvContent?.paint
        // The dialog's text is measured at the screen width minus 40dp, which is wider than the
        // list item, so the same text wraps into no more lines than it did in the list.
        val width: Int = UIUtils.getScreenWidth(mContext) - getDp2px(40)
        val layout = StaticLayout(
            content,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1.0F,
            0f,
            false
        )

        var maxHeight = UIUtils.getScreenHeight(mContext) - getDp2px(100)

        val contentHeight = layout.height
        // Dialog height is 110dp of chrome plus the text height, capped at screen height minus
        // 100dp. layout.height is already pixels, so it is added as is.
        var count = getDp2px(110) + contentHeight
        if (count > maxHeight) {
            count = maxHeight
        }
        val layoutParams = rootLayout?.layoutParams
        layoutParams?.height = count

        var title = item?.expand?:""
        // Titles longer than 16 characters keep their first 16 and gain an ellipsis, so a
        // 20-character title shows 16 characters followed by three dots.
        if (title.length > 16) {
            title = title.substring(0, 16) + "..."
        }
        dialog.setText(R.id.tvTitle, "【$title】")

        tvContent?.text = content

        // Both btnClose and btnCloseDialog dismiss the same dialog and do nothing else.
        dialog.onClick(R.id.btnClose) {
            //关闭弹窗
            dialog.dismiss()
        }

        dialog.onClick(R.id.btnCloseDialog) {
            //关闭弹窗
            dialog.dismiss()

        }
        dialog.show()
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): InfinityContentViewHolder {
        return InfinityContentViewHolder(R.layout.item_chat_story_content.inflate(context, parent, false))
    }
}
