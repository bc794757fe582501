/*
 * For each create-story response object, records the new session in SessionManager, inserts a
 * placeholder MessageNote through the view model's msgDao, then emits the aiGroupId and storyId as
 * a pair. SaveStoryResumeCollector hands that pair to a suspended continuation and emits Unit.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Flow收集器：保存故事会话到数据库和SessionManager，返回Pair(aiGroupId, storyId)
 */
class SaveStoryMapCollector<T>(
    private val downstream: FlowCollector<Pair<String, String>>,
    private val request: RequestCreateStoryBean,
    private val viewModel: CreateStoryViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as JSONObject
        // Missing ids become empty strings, so the session, the note's role and the emitted pair
        // can all carry an empty aiGroupId.
        val aiGroupId = json.getString("aiGroupId") ?: ""
        val storyId = json.getString("storyId") ?: ""
        // Session info is stored before the database insert, so a failing insert still leaves the
        // session in place.
        SessionManager.putSessionInfo(aiGroupId, request.cover, request.name, true)
        val bean = MessageNote()
        // role holds the aiGroupId, which ties this note to the session stored above.
        bean.role = aiGroupId
        bean.belongUserId = UserManager.instance.memberId
        bean.nickname = request.name
        bean.avatarUrl = request.cover
        bean.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
        bean.timestamp = TimeManager.currentTimeMillis()
        bean.content = ""
        bean.state = 3
        bean.liveChat = 1
        bean.liveChatType = 4
        viewModel.msgDao().insert(bean)
        // Downstream sees the pair only after both side effects have finished.
        downstream.emit(Pair(aiGroupId, storyId))
    }
}

/**
 * A continuation can be resumed only once, so this collector expects at most one pair per
 * collection.
 */
class SaveStoryResumeCollector(private val collector: FlowCollector<Unit>, private val continuation: Continuation<Pair<String, String>>) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        // Hand the upstream value back to the waiting caller, then signal completion downstream
        continuation.resume(value)
        collector.emit(Unit)
    }

}
