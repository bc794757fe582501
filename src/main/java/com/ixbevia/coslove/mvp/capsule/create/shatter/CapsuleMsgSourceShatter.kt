/*
 * Loads the saved chat-note list, keeps only voice and text messages, and holds them in allList,
 * with at most the first five also copied into coverList. updateCoverList later replaces coverList
 * with another selection; a null argument leaves it unchanged.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Intent
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice

class CapsuleMsgSourceShatter : Shatter() {

    val coverList: MutableList<ChatMsgInfo> = mutableListOf()

    var allList: MutableList<ChatMsgInfo> = mutableListOf()

    override fun onCreate(intent: Intent) {
        super.onCreate(intent)
        val chatNoteList = getSaveData("ChatNoteList") as List<ChatMsgInfo>?
        val legalList = chatNoteList?.filter {
            it.chatMsgType.isTypeVoice() || it.chatMsgType.isTypeText()
        }
        // When the saved list is missing or holds no voice or text message, both lists keep their
        // prior contents.
        if (!legalList.isNullOrEmpty()) {
            allList.clear()
            coverList.clear()
            allList = flat(legalList.toMutableList())
            allList.forEachIndexed { index, chatNote ->
                if (index < 5) {
                    coverList.add(chatNote)
                }
            }
        }
    }


    /**
     * Returns the same list object with its elements copied out and back, so order and contents
     * are unchanged.
     */
    private fun flat(list: MutableList<ChatMsgInfo>): MutableList<ChatMsgInfo> {
        if (list.isEmpty()) {
            return list
        }
        val allFlatList = mutableListOf<ChatMsgInfo>()
        list.forEach {
            allFlatList.add(it)
        }
        list.clear()
        allFlatList.forEach {
            list.add(it)
        }
        return list
    }




    fun updateCoverList(otherList: List<ChatMsgInfo>?) {
        if (otherList == null) {
            return
        }
        coverList.clear()
        coverList.addAll(otherList)
    }
}
