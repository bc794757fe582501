/*
 * Keeps per-session data keyed by session id: avatar and nickname info, drafts, chapter counts,
 * the current chapter and the last speaker's nickname, all stored through SessionKV. Session info
 * is serialized with FastJson and also held in an in-memory map, so reads after the first come
 * from memory. The mark getters combine several stored values into bracketed label strings. Every
 * method ignores a null session id, and all except putSessionInfo also treat an empty id as
 * absent.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.SessionInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

object SessionManager {

    /**
     * In-memory mirror of stored session info, filled on write and on the first successful read of
     * each id; it is never cleared here.
     */
    private val cacheMap = HashMap<String, SessionInfo>()

    /**
     * 存储目标会话信息
     */
    fun putSessionInfo(sessionId: String?, avatarUrl: String?, nickname: String?,isStory: Boolean = false) {
        // Only a null id is rejected, so an empty id is still stored and cached.
        if (sessionId == null) {
            return
        }
        val sessionInfo = SessionInfo(sessionId,avatarUrl,nickname,isStory)
        //用 FastJson 序列化后存储
        val jsonString = JSON.toJSONString(sessionInfo)
        SessionKV.sessionJson.set(sessionId, jsonString)
        // Storage is written before the cache, so an entry that is cached has already been saved.
        cacheMap[sessionId] = sessionInfo
    }

    /**
     * 获取目标会话信息
     */
    fun getSession(sessionId: String?): SessionInfo? {
        //sessionId 为空时返回 null
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        var data:SessionInfo? = cacheMap[sessionId]
        //如果缓存数据为空 尝试将本地数据解析出来
        if (data == null) {
            // Reached only on a cache miss; the stored JSON was written by FastJson in
            // putSessionInfo.
            val jsonData = SessionKV.sessionJson.get(sessionId) as String
            try {
                data = GsonUtil.getGson().fromJson(jsonData, SessionInfo::class.java)
            }catch (ex:Exception){
                ex.printStackTrace()
                KLog.i("fromJson","gson 解析 crash = ${ex.message}")
                // If Gson throws, FastJson parses the same text; an exception from FastJson is not
                // caught here.
                data = JSON.parseObject(jsonData, SessionInfo::class.java)
                KLog.i("fromJson","换成 FastJson 解析 = $data")
            }
            // A null parse result is not cached, so the next call for that id tries storage again.
            if (data != null) {
                cacheMap[sessionId] = data
            }
        }
        return data
    }

    /**
     * 保存草稿
     */
    fun saveDraft(sessionId: String?, draft: String) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        SessionKV.sessionDraft.set(sessionId, draft)
    }

    /**
     * 获取草稿
     */
    fun getDraft(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        return SessionKV.sessionDraft.get(sessionId) as String
    }

    /**
     * 获取会话标记
     * [有更新]：最新总章节数大于当前总章节数的时候
     * [草稿]：当本地有草稿的时候
     */
    fun getSessionMark(sessionId:String?):String?{
        if(sessionId.isNullOrEmpty()){
            return null
        }
        var mark = ""
        //总剧情变化
        val chapter = SessionKV.chapters.get(sessionId) as Int
        val newChapter = SessionKV.newChapters.get(sessionId) as Int
        // For example, 5 stored chapters and 7 latest chapters give "[有更新]".
        if(newChapter > chapter){
            mark += "[有更新]"
        }

        //草稿
        val draft: String = SessionKV.sessionDraft.get(sessionId) as String
        if(draft.isNotEmpty()){
            mark += "[草稿]"
        }
        // Both labels can apply, giving "[有更新][草稿]"; an empty string means neither applies.
        return mark
    }

    /**
     * 获取剧情标记
     */
    fun getSessionChapterMark(sessionId: String?):String?{
        if(sessionId.isNullOrEmpty()){
            return null
        }
        var mark = ""

        //剧情模式
        val chapter = SessionKV.currChapter.get(sessionId) as String
        // For example, "Chapter 3" becomes "[Chapter 3]".
        if(chapter.isNotEmpty()){
            mark += "[$chapter]"
        }
        return mark
    }



    /**
     * 保存最后一条消息的对话角色
     */
    fun saveLastMsgNickname(sessionId: String?, nickname: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        if (nickname.isNullOrEmpty()) {
            return
        }
        SessionKV.lastMsgNickname.set(sessionId, nickname)
    }

    /**
     * 获得会话最后一条消息的对话角色
     */
    fun getLastMsgNickname(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) {
            // Unlike the other getters, an empty string is returned here instead of null.
            return ""
        }
        val nickname =  SessionKV.lastMsgNickname.get(sessionId) as String
        val  draft = SessionKV.sessionDraft.get(sessionId) as String

        // A pending draft hides the prefix: nickname "Ann" with no draft gives "Ann:", and any
        // draft gives "".
        return if(draft.isEmpty() && nickname.isNotEmpty()){
            "$nickname:"
        }else{
            ""
        }
    }

    /**
     * 保存 当前章节数据
     */
    fun saveCurrChapter(sessionId: String?,currChapter: String){
        if (sessionId.isNullOrEmpty()) {
            return
        }
        SessionKV.currChapter.set(sessionId,currChapter)
    }
    /**
     * 保存 总章节数据
     */
    fun saveTotalChapter(sessionId: String?,chapter: Int){
        if (sessionId.isNullOrEmpty()) {
            return
        }
        SessionKV.chapters.set(sessionId,chapter)
    }

    /**
     * 保存 最新总章节数据
     */
    fun saveNewTotalChapter(sessionId: String?,chapter: Int){
        if (sessionId.isNullOrEmpty()) {
            return
        }
        SessionKV.newChapters.set(sessionId,chapter)
    }

}
