/*
 * Renders a role-introduction row whose description collapses to three lines with an expand
 * toggle. onBind measures the description with a StaticLayout. It then either truncates the text
 * with "..." or shows it whole, and picks the arrow icon. Tapping the text flips descExpand
 * through mAdapter.edit, and the flag decides the next bind.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.lib.common.utils.AppUtils
import com.chad.library.adapter.base.BaseMultiItemAdapter

class RoleIntroduceProvider(val mContext:Context,
   val mAdapter: ChatDetailAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, RoleIntroduceViewHolder>{

    override fun onBind(holder: RoleIntroduceViewHolder, position: Int, data: ChatMsgInfo?) {

        val content = data?.roleDescription ?: ""
        val textPaint = holder.expandableText.paint

        // Line breaks are measured against the screen width minus 92dp, not the view's own
        // measured width.
        val textWidth = UIUtils.getScreenWidth(AppUtils.getContext()) - 92.dp2px
        val staticLayout =
            StaticLayout(content, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false)

        holder.descTitle.text = "人物介绍"
        val maxLine = 3
        // Only a descExpand of exactly false collapses the text; a null item or null flag takes
        // the full-text branch.
        if (data?.descExpand == false && staticLayout.lineCount > maxLine) {
            val arrow = "..."
            // getLineStart(3) is where the fourth line begins, so end is the last character of
            // line three. For example, if the fourth line starts at 60, end is 59, and
            // substring(0, 57) plus "..." is shown.
            val end = staticLayout.getLineStart(maxLine) - 1
            val endText = content.substring(0, end-2) + arrow

            holder.expandableText.text = endText
            holder.expandImage.setImageResource(R.drawable.ic_expand_more_black_12dp)
            holder.expandImage.visibility = View.VISIBLE
        } else {
            if (staticLayout.lineCount > maxLine) {
                holder.expandImage.setImageResource(R.drawable.ic_expand_less_black_12dp)
                holder.expandImage.visibility = View.VISIBLE
            } else {
                holder.expandImage.visibility = View.GONE
            }
            holder.expandableText.text = content
        }

        // The toggle runs inside mAdapter.edit(position): a null or false flag becomes true, and
        // true becomes false.
        holder.expandableText.setOnClickListener {
            mAdapter.edit(position){
                data?.descExpand = !(data?.descExpand == true)
            }
        }
    }
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RoleIntroduceViewHolder {
        return RoleIntroduceViewHolder(R.layout.item_chat_msg_introduce.inflate(context, parent, false))
    }
}
