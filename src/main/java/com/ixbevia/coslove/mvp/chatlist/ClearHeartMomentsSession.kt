/*
 * Resets a role's heart-moments session by removing its list entry, clearing its current chapter
 * and zeroing both chapter totals.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive

suspend fun clearHeartMomentsSession(role: String) {
    MessageNoteReceive.deleteMsgItem(role)
    SessionManager.saveCurrChapter(role, "")
    SessionManager.saveTotalChapter(role, 0)
    SessionManager.saveNewTotalChapter(role, 0)
}
