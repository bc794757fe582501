/*
 * Starts two independent request pipelines at once and reports back through a callback. `process`
 * merges the chat/group-list pipeline and the user-chat-list pipeline with `flattenMerge(2)` and
 * launches them in the caller's scope. Pipeline A fetches on IO, maps once on Default, maps twice
 * more on IO, and runs its last map in the collector's context. The internal parse methods read
 * one JSON array each, drop any element that is not an object, and write the results to
 * `CharacterManager`, `SessionManager`, `RoleInfoManager` or the message table. The companion
 * `chatAndGroupList` is shared state that any collector can observe.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChatAndGroup
import com.ixbevia.coslove.bean.InterestGroup
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.RoleExtraInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion

/**
 * 其他接口拦截器：并发请求聊天/群列表与用户聊天列表
 */

class OtherReqInterceptor : MsgRequestInterceptor() {

    /**
     * 并发请求其他接口（2 条独立管道 flattenMerge(2)）
     * 管道A: reqChatAndGroupList()  — 聊天/群列表
     * 管道B: reqUserChatList()      — 用户聊天列表
     */
    override fun process(scope: CoroutineScope, callback: MsgRequestCallback) {
        val tag = "MsgHistoryManager"
        KLog.i(tag, "///////////////////////////////////////")
        KLog.i(tag, "//开始并发请求其他接口")
        KLog.i(tag, "///////////////////////////////////////")

        // With a concurrency of 2, both inner flows are collected at the same time. `onCompletion`
        // sits above `catch`, so it runs on normal completion and also when a pipeline throws. The
        // exception then reaches the `catch` handler.
        listOf(
            reqChatAndGroupList(),
            reqUserChatList()
        )
            .asFlow()
            .flattenMerge(2)
            .onCompletion(OtherReqInterceptorProcessClosure(callback, scope))
            .catch(OtherReqInterceptorProcessClosure2(callback, scope))
            .launchIn(scope)
    }

    /**
     * 管道A: reqChatAndGroupList()
     */
    private fun reqChatAndGroupList(): Flow<Unit> {
        // [IO线程] 第0步：接口调用
        val step0Pair = flow(fetchChatAndGroupLists()).flowOn(Dispatchers.IO)
        // [Default线程] 第1步
        val step1Pair = mapChatAndGroupStep1(step0Pair, this)
            .flowOn(Dispatchers.Default)
        // [IO线程] 第2步、第3步
        val resultStep = mapChatAndGroupStep2(step1Pair, this)
        // 第4步：在收集方线程执行
        return mapChatAndGroupStep4(
            mapChatAndGroupStep3(resultStep, this)
                .flowOn(Dispatchers.IO)
        )
    }

    /**
     * Builds the block for the `flow` builder. The request inside it runs only when the flow is
     * collected, on IO because of the `flowOn` in `reqChatAndGroupList`.
     */
    private fun fetchChatAndGroupLists(): suspend FlowCollector<Flow<JSONObject?>>.() -> Unit = {
        emitChatAndGroupList()
    }

    /**
     * Steps 1 to 3 each wrap `src` in a flow object that keeps a reference to this interceptor.
     */
    private fun mapChatAndGroupStep1(src: Flow<Flow<JSONObject?>>, owner: OtherReqInterceptor): Flow<ChatAndGroupResult> =
        OtherReqInterceptorReqChatAndGroupListInlinedMapClosure(src, owner)

    private fun mapChatAndGroupStep2(src: Flow<ChatAndGroupResult>, owner: OtherReqInterceptor): Flow<ChatAndGroupResult> =
        OtherReqInterceptorReqChatAndGroupListInlinedMapClosure2(src, owner)

    private fun mapChatAndGroupStep3(src: Flow<ChatAndGroupResult>, owner: OtherReqInterceptor): Flow<ChatAndGroupResult> =
        OtherReqInterceptorReqChatAndGroupListInlinedMapClosure3(src, owner)

    /**
     * Step 4 gets no `flowOn`, so it runs in the context that collects the merged flow.
     */
    private fun mapChatAndGroupStep4(src: Flow<ChatAndGroupResult>): Flow<Unit> =
        OtherReqInterceptorReqChatAndGroupListInlinedMapClosure4(src)

    /**
     * 聊天和群列表处理结果。
     */
    data class ChatAndGroupResult(
        val chatList: List<ChatAndGroup>,
        val groupList: List<ChatAndGroup>,
        val isOpenGroup: Boolean = false,
        val interestGroup: InterestGroup? = null
    )

    /**
     * A missing `chatList` gives an empty list. Each chat entry has its pay-level info parsed and
     * saved under `chatMemberId`, and `chatId` becomes the conversation id. For example,
     * `{chatMemberId:"7", chatId:"c9"}` saves session "7" and returns `ChatAndGroup(false, "c9",
     * …, "7", …)`.
     */
    internal fun parseChatList(json: JSONObject): List<ChatAndGroup> {
        return json.getJSONArray("chatList")?.toList().orEmpty()
            .mapNotNull { it as? JSONObject }
            .map { chat ->
                val id = chat.getString("chatMemberId")
                val conversationId = chat.getString("chatId")
                val avatar = chat.getString("avatarUrl")
                val nickname = chat.getString("nickname")
                // `getBooleanValue` yields false when the key is absent.
                val isOfficial = chat.getBooleanValue("isOfficial")
                CharacterManager.parsPayLevelInfo(chat).apply {
                    sessionId = id
                    this.avatar = avatar
                    this.nickname = nickname
                    this.isOfficial = isOfficial
                    CharacterManager.insertReplace(this, true)
                }
                ChatAndGroup(false, conversationId, avatar, nickname, id, isOfficial)
            }
    }

    /**
     * Same path as `parseChatList`, but the session id is `groupId` and the result is built with
     * `true` as its first argument.
     */
    internal fun parseGroupList(json: JSONObject): List<ChatAndGroup> {
        return json.getJSONArray("groupList")?.toList().orEmpty()
            .mapNotNull { it as? JSONObject }
            .map { group ->
                val groupId = group.getString("groupId")
                val avatar = group.getString("avatarUrl")
                val nickname = group.getString("nickname")
                CharacterManager.parsPayLevelInfo(group).apply {
                    sessionId = groupId
                    this.avatar = avatar
                    this.nickname = nickname
                    CharacterManager.insertReplace(this, true)
                }
                ChatAndGroup(true, groupId, avatar, nickname)
            }
    }

    /**
     * 最新的聊天和群列表。
     */
    companion object {
        /**
         * Starts as an empty `ArrayList`. A `MutableStateFlow` keeps only the latest list and
         * hands it to new collectors.
         */
        val chatAndGroupList = MutableStateFlow<List<ChatAndGroup>>(ArrayList())
    }

    // ==================== 用户聊天列表 ====================

    /**
     * 管道B: reqUserChatList()
     */
    private fun reqUserChatList(): Flow<Unit> {
        // [IO线程] 第0步：接口调用
        val step0Response = flow(fetchUserChatList()).flowOn(Dispatchers.IO)
        // [Default线程] 第1步
        val step11 = mapUserChatStep1(step0Response, this)
        // `flowOn` moves step 1, and the fetch above it, onto Default, except the fetch, which
        // already has its own IO `flowOn`.
        return step11.flowOn(Dispatchers.Default)
    }

    /**
     * Inside this lambda, `this` is the `FlowCollector` receiver. The call therefore resolves to a
     * function with that receiver, not to the class's pipeline method of the same name.
     */
    private fun fetchUserChatList(): suspend FlowCollector<Flow<JSONObject>>.() -> Unit = {
        this.reqUserChatList()
    }

    private fun mapUserChatStep1(src: Flow<Flow<JSONObject?>>, interceptor: OtherReqInterceptor): Flow<Unit> =
        UserChatListMapFlow(src, interceptor)

    // ==================== AI 群列表解析 ====================

    internal fun parseAiGroupList(json: JSONObject) {
        // A missing array does nothing. The `name` field is stored as the nickname, and `isStory`
        // is false when absent.
        json.getJSONArray("aiGroupList")?.toList().orEmpty()
            .mapNotNull { it as? JSONObject }
            .forEach { aiGroup ->
                val aiGroupId = aiGroup.getString("aiGroupId")
                val avatar = aiGroup.getString("avatarUrl")
                val nickname = aiGroup.getString("name")
                val isStory = aiGroup.getBooleanValue("isStory")
                SessionManager.putSessionInfo(aiGroupId, avatar, nickname, isStory)
            }
    }

    // ==================== 角色列表解析 ====================

    internal fun parseRoleList(json: JSONObject) {
        val roleListArray = json.getJSONArray("roleList")
        // Loading every message once and indexing it by role avoids one query per role. If two
        // messages share a role, the later one in the list wins the map entry.
        val allMsgList = msgDao(this).getAllMessageList() ?: emptyList()
        val msgMap = allMsgList.associateBy { it.role }
        // 收集需要批量更新头像和昵称的 role 映射
        val profileUpdates = mutableListOf<Triple<String, String?, String?>>()

        roleListArray?.toList().orEmpty()
            .mapNotNull { it as? JSONObject }
            .forEach { role ->
                val exclusive = role.getBoolean("isExclusive")
                // 优先使用 Gson 解析，失败时改用 FastJson 解析
                val extraInfo = try {
                    // Gson is tried first. FastJson is used only when Gson throws.
                    GsonUtil.gson.fromJson(role.toJSONString(), RoleExtraInfo::class.java)
                } catch (e: Exception ) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    JSON.parseObject(role.toJSONString(), RoleExtraInfo::class.java).apply {
                        KLog.i("fromJson", "换成 FastJson 解析 = ${this}")
                    }
                }.apply {
                    // `getBoolean` may return null, so only an explicit true maps to 1. Absent or
                    // false maps to 0.
                    this.exclusive = if (exclusive == true) 1 else 0
                    RoleInfoManager.saveRoleExtraInfo(this)
                }
                // 检测角色 profile 是否有变化（仅内存操作，无 I/O）
                val msgNote = msgMap[extraInfo?.role]
                // Only roles that already have a message entry are checked. For example, if the
                // stored nickname is "A" and the server sends "B", the in-memory entry becomes "B"
                // and a `Triple(role, "B", avatarUrl)` is queued.
                if ( msgNote != null && (msgNote.nickname != extraInfo.nickname || msgNote.avatarUrl != extraInfo.avatarUrl)) {
                    msgNote.nickname = extraInfo.nickname
                    msgNote.avatarUrl = extraInfo.avatarUrl
                    // A null role is queued as an empty string.
                    profileUpdates.add(Triple(extraInfo.role ?: "", extraInfo.nickname, extraInfo.avatarUrl))
                }
            }
        // 批量更新数据库中变化的头像和昵称，无变化时跳过
        if (profileUpdates.isNotEmpty()) {
            KLog.i("MsgHistoryManager", "批量更新消息列表头像和昵称，共 ${profileUpdates.size} 条")
            // All queued updates run in one Room transaction. Note that the DAO takes the avatar
            // before the nickname, the reverse of the order in the `Triple`, and null values are
            // written as empty strings.
            CosLoveRoomDb.database.runInTransaction {
                for ((role, nickname, avatarUrl) in profileUpdates) {
                    msgDao(this).updateAvatarAndNickname(role, avatarUrl ?: "", nickname ?: "")
                }
            }
        }
    }

    // ==================== 小说列表解析 ====================

    internal fun parseNovelList(json: JSONObject) {
        val novelListArray = json.getJSONArray("novelList")
        novelListArray?.toList().orEmpty()
            .mapNotNull { it as? JSONObject }
            .forEach { novel ->
                val avatar = novel.getString("avatarUrl")
                // `getIntValue` gives 0 when `chapters` is missing, so that is the total chapter
                // count saved below.
                val chapters = novel.getIntValue("chapters")
                val novelId = novel.getString("novelId")
                val nickname = novel.getString("title")
                val type = novel.getIntValue("type")
                // The novel is registered as a session keyed by `novelId`, with its title as the
                // nickname.
                SessionManager.putSessionInfo(novelId, avatar, nickname)
                SessionManager.saveNewTotalChapter(novelId, chapters)
            }
    }
}
