package com.ixbevia.coslove.mvp.heartmoments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a session's messages page by page on the IO_COS_LOVE dispatcher and posts each result to
 * msgListData on the main thread; refresh and next-page calls share firstMsgTime as the query
 * start.
 */
class HeartMomentsMsgViewModel : ViewModel() {

    //数据条数
    private val pageSize = 10
    //分页查询的时间起点
    private var firstMsgTime = TimeManager.currentTimeMillis()
    //是否正在加载更多
    @Volatile
    var isLoadMoreIng = false

    /**
     * The Boolean is true for a refresh result and false for a next-page result; the last item is
     * getFirstMsg's value and may be null.
     */
    val msgListData: MutableLiveData<Triple<Boolean,MutableList<HeartMomentsMsg>, HeartMomentsMsg?>> =
        MutableLiveData()

    fun refreshMsgList(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        // Clearing the flag means a refresh is never blocked by a page load still running.
        isLoadMoreIng = false
        firstMsgTime = TimeManager.currentTimeMillis()
        loadMsgList(sessionId, false)
    }

    fun nextPageMsgList(sessionId: String?, firstMsgTime: Long) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        // Ignores a next-page call while one is in flight, so the same page is not requested
        // twice.
        if (isLoadMoreIng) {
            return
        }
        isLoadMoreIng = true
        this.firstMsgTime = firstMsgTime
        loadMsgList(sessionId, true)
    }

    private fun loadMsgList(role: String, isLoadMore: Boolean) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // firstMsgTime is read only when the coroutine runs, so a call that changes it before
            // then also changes this query.
            val newList = RoomManager.heartMoments().getChatList(role, pageSize, firstMsgTime)
            val firstMsg = RoomManager.heartMoments().getFirstMsg(role)
            withContext(Dispatchers.Main) {
                if (isLoadMore) {
                    // An empty page posts nothing, but the flag below is still cleared so later
                    // pages can load.
                    if (newList.isNotEmpty()) {
                        msgListData.value = Triple(false,newList.toMutableList(), firstMsg)
                    }
                    isLoadMoreIng = false
                } else {
                    // A refresh posts even an empty list.
                    msgListData.value = newList.toMutableList()
                        .let { Triple(true,it, firstMsg) }
                }
            }
        }
    }

    fun updateAllMsgIsRead(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        // Marks the session's messages read, then sets its stored count to 0 and clears its unread
        // number, in that order on one coroutine.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.heartMoments().updateAllMsgIsRead(sessionId, true)
            CosLoveRoomDb.msgDao().updateMsgNum(sessionId, 0)
            MessageNoteReceive.clearUnReadNum(sessionId)
        }
    }

}
