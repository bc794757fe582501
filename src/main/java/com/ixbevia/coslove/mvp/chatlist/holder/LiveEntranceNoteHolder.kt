/*
 * Binds a live-entrance row. Avatar and nickname come from the note, combined through orEmpty with
 * the character record found by chatMemberId. The normal content line is hidden and the marquee
 * area is shown. The welcome-word count decides between a static text view and a scrolling
 * marquee. Taps on either view report the same customize-click id with the adapter position and
 * the note, so the list handler treats them alike.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.widget.MarqueeView

class LiveEntranceNoteHolder(info: MessageNote): BaseMsgNoteHolder(info = info) {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val characterInfo = CharacterManager.characterInfo(info.chatMemberId)

        val avatar = info.avatarUrl.orEmpty(characterInfo?.avatar)
        val nickname = info.nickname.orEmpty(characterInfo?.nickname)

        binding?.imgAvatar?.setAvatarUrl(avatar)
        binding?.tvTitle?.text = nickname
        // INVISIBLE rather than GONE keeps the content line's space, so the row height does not
        // change when the marquee area replaces it.
        binding?.tvContent?.visibility = View.INVISIBLE
        binding?.marqueeViewLayout?.visibility = View.VISIBLE

        val contents = info.welcomeWords

        // A single welcome word is shown as static text, several scroll in the marquee
        if (contents.isNullOrEmpty() || contents.size == 1) {
            binding?.apply {
                marqueeContent?.visibility = View.VISIBLE
                marqueeView?.visibility = View.GONE

                // A null or empty list shows an empty string, and a one-element list shows its
                // only entry.
                marqueeContent?.text = contents?.getOrNull(0) ?: ""
            }
        } else {
            binding?.apply {
                marqueeContent?.visibility = View.GONE
                marqueeView?.visibility = View.VISIBLE

                // For example, three welcome words go to the marquee as one list and scroll in
                // turn.
                marqueeView?.startWithList(contents)
            }
        }

        // The listener is set on every bind, even when the marquee is GONE.
        binding?.marqueeView?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView?) {
                holder.addCustomizeClick("LiveEntranceNoteHolderClick", holder.modelPosition, info)
            }
        })

        // View.setOnClickListener replaces any earlier listener, so rebinding a recycled row does
        // not stack click handlers.
        binding?.marqueeContent?.setOnClickListener {
            holder.addCustomizeClick("LiveEntranceNoteHolderClick", holder.modelPosition, info)
        }
    }

}
