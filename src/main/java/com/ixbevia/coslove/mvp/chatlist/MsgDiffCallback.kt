/*
 * Compares old and new lists of message note holders for DiffUtil, matching rows by the avatarUrl,
 * nickname, content and infoNum of their info; the contents check reuses that test.
 */
package com.ixbevia.coslove.mvp.chatlist

import androidx.recyclerview.widget.DiffUtil

import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder

class MsgDiffCallback(
    private val oldList: List<AbsMsgNoteHolder>,
    private val newList: List<AbsMsgNoteHolder>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    // 判定两个数据实体是否表示同一行UI
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition].info
        val new = newList[newItemPosition].info
        // A change in any of these four fields breaks the match, so DiffUtil reports a removal
        // plus an insertion rather than an in-place update.
        return old.avatarUrl == new.avatarUrl
                && old.nickname == new.nickname
                && old.content == new.content
                && old.infoNum == new.infoNum
    }

    // 用于判定两个数据实体表示的UI是否有改变，只有在areItemsTheSame返回true时才会调用
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This always yields true, since DiffUtil calls it only for pairs already matched.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
