/*
 * Loads the current story chapter for the group saved under "aiGroupId" and applies it to the chat
 * screen. refreshStoryChapterInfo fetches the chapter and runs handlerChapterInfo on the main
 * thread, which updates the background, music, round state and the chapter caches. The same JSON
 * then goes through ChapterInfoMsgFlow and ChapterDescUnitFlow, which receive this shatter and the
 * trigger name. Chapters are cached by number in memory, and chapter 1 is also kept in KvModel.
 * handlerChapterContentMsg and handlerStoryConMsg build chapter-description and group-introduction
 * messages and write them to Room.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgShareShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.IGroupChatBgShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatPrefModel
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import java.util.HashMap
import java.util.UUID

/**
 * 故事剧情业务类
 */
class StoryChapterDetailShatter : Shatter(){

    /**
     * These name what triggered a refresh and are passed on as `from`; in handlerChapterContentMsg
     * only INIT changes the timestamp and the write behaviour.
     */
    companion object {
        const val INIT = "INIT"
        const val CLICK_NEXT_CHAPTER = "CLICK_NEXT_CHAPTER"
        const val RESET_CHAPTER = "RESET_CHAPTER"
        const val RESET_STORY = "RESET_STORY"
    }

    /**
     * Keyed by chapter number and overwritten on each save, so it holds only chapters received by
     * this instance.
     */
    private val chapterInfoMap = HashMap<Int,JSONObject>()
    /**
     * Written by handlerChapterInfo, saveChapterInfo and handlerChapterContentMsg; the last caller
     * wins.
     */
    var currentChapter : Int = 1
    var isLastChapter : Boolean = false

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The chapter is requested as soon as base initialisation finishes, tagged as INIT.
        refreshStoryChapterInfo(INIT)
    }

    private fun refreshStoryChapterInfo(from: String? = null){
        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
        getHostApi().currentChapterInfo(aiGroupId)
            .asHttpData<JSONObject>()
            .checkCode()
            .map {
                // 章节信息涉及界面更新，在主线程处理
                handlerChapterInfo(it)
                // The same object is returned, so the downstream flows get the chapter JSON
                // unchanged.
                it
            }
            .flowOn(Dispatchers.Main)
            // Runs on IO_COS_LOVE because the flowOn below applies to these steps, while the
            // earlier map stays on Main. They read and write Room, so they must stay after the
            // Main step that has already set currentChapter; the chapter message then goes to the
            // list.
            .let { ChapterInfoMsgFlow(it, from ?: INIT, this, aiGroupId) }
            .let { ChapterDescUnitFlow(it, from ?: INIT) }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .launchIn(lifecycleScope)
    }

    /**
     * 获取最新一章
     */
    fun getCurrChapterInfo(): JSONObject? {
        // This is null until a chapter with this number has been saved in this instance.
        val chapterInfo = chapterInfoMap[currentChapter]
        return chapterInfo
    }

    /**
     * 获取第一章
     */
    fun getFirstChapterInfo(): JSONObject? {
        // Memory is checked first, then the copy that handlerChapterInfo stores when chapter 1
        // arrives, so this also works after a restart.
        var fistChapterInfo = chapterInfoMap[1]
        if(null == fistChapterInfo){

            val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
            val chapterInfoStr = KvModel.firstChapterInfo[aiGroupId]
            if(chapterInfoStr.isNotEmpty()){

                // If the stored text is not valid JSON, the result stays null instead of throwing.
                runCatching {
                    fistChapterInfo = JSON.parseObject(chapterInfoStr)
                }
            }
        }
        return fistChapterInfo
    }

    fun saveChapterInfo(it: JSONObject){

        // getIntValue gives 0 when the field is missing, so such a chapter is cached under key 0.
        currentChapter = it.getIntValue("currentChapter")
        chapterInfoMap[currentChapter] = it
    }

    fun handlerChapterInfo(it: JSONObject){

        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
        val background = it.getString("background")
        val bgMusic = it.getString("bgMusic")
        isLastChapter = it.getBooleanValue("isLastChapter")
        val nextRound = it.getIntValue("nextRound")

        currentChapter = it.getIntValue("currentChapter")
        // Only chapter 1 is persisted, because that is the only copy getFirstChapterInfo reads
        // back.
        if(1 == currentChapter){

            KvModel.firstChapterInfo[aiGroupId] = it.toJSONString()
        }
        saveChapterInfo(it)

        // Each of these shatters is optional, and any that is absent is skipped.
        getShatter<IGroupChatBgShatter>()?.setUpBackground(background)
        getShatter<AIGroupMsgShareShatter>()?.updateBgImage(background)
        getShatter<StoryChatItemPlayShatter>()?.checkAndUpdateBgMusicUrl(bgMusic)

        KLog.i("StoryChatRoundManager","当前第 $currentChapter 章")
        StoryChatRoundManager.updateCurrChapterRound(aiGroupId,nextRound,isLastChapter)
        val chapterKey = memberId()+"_"+aiGroupId
        val isPassChapter = StoryChatPrefModel.isPassChapter[chapterKey]
        // A stored pass flag for this member and group is reset only when the chapter is not the
        // last; on the last chapter it is left as it is.
        if(isPassChapter == true && !isLastChapter){

            StoryChatRoundManager.resetPassChapter(aiGroupId)
        }
    }

    /**
     * 处理当前章节剧情
     */
    fun handlerChapterContentMsg(it: JSONObject, from: String?): ChatMsgInfo? {
        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
        val content = it.getString("content")
        val chapterCurrentChapter = it.getIntValue("currentChapter")
        val chapterId = it.getString("chapterId")

        currentChapter = chapterCurrentChapter
        var chapterMsg : ChatMsgInfo? = null
        if(!content.isNullOrEmpty()){
            // The id is fixed per member, group and chapter; for example member "m", group "g" and
            // chapter "c" give "m_g_c". This lets INIT find an earlier row.
            val chatMsgId = memberId()+"_"+aiGroupId+"_"+chapterId

            val queryRes = RoomManager.aiGroup().getAIGroupNoteByMsgId(aiGroupId,chatMsgId)
            chapterMsg = ChatMsgInfo()
            chapterMsg.apply {

                belongUserId = memberId()
                role = aiGroupId
                fromUserId = aiGroupId
                toUserId = memberId()
                this.aiGroupId = aiGroupId
                this.chatMsgId = chatMsgId
                isRead = true

                this.content = content
                chatSessionId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                chatMsgType =  MsgType.CHAT_TYPE_CHAPTER_DESC.value
                if(INIT == from){

                    // On INIT, chapter 1 gets timestamp 0 and later chapters get the current time;
                    // every other trigger uses the current time.
                    timestamp = if(chapterCurrentChapter > 1) TimeManager.currentTimeMillis() else 0
                }
                else
                    timestamp = TimeManager.currentTimeMillis()
                isStory = true
                currentChapter = chapterCurrentChapter
            }

            // INIT replaces only the content of an existing row and keeps its other fields; other
            // triggers always insert.
            if(INIT == from){

                if(queryRes == null)
                    RoomManager.aiGroup().insert(chapterMsg)
                else{

                    queryRes.content = content
                    RoomManager.aiGroup().update(queryRes)
                }
            }
            else
                RoomManager.aiGroup().insert(chapterMsg)
        }

        // The result is null when content is null or empty, and then nothing is written.
        return chapterMsg
    }

    /**
     * 处理组介绍消息
     */
    fun handlerStoryConMsg(): String? {

        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
        val roleDescription = ""
        val chatMsgInfo = ChatMsgInfo().apply {

            chatEnum = ChatEnum.AI_GROUP_CHAT
            chatMsgType = MsgType.CHAT_TYPE_INTRODUCE.value
            // If the detail shatter or its detailInfo is missing, the title and description stay
            // unset.
            getShatter<AIGroupDetailShatter>()?.detailInfo?.run {
                this@apply.descTitle = this.name
                this@apply.isStory = this.isStory
                this@apply.roleDescription = this.description ?: roleDescription
            }
            belongUserId = this@StoryChapterDetailShatter.memberId()
            role = aiGroupId
            fromUserId = aiGroupId
            toUserId = this@StoryChapterDetailShatter.memberId()
            this.aiGroupId = aiGroupId
            // A random id means each call inserts a new introduction row.
            chatMsgId = UUID.randomUUID().toString()
            isRead = true
            chatSessionId = aiGroupId
            chatEnum = ChatEnum.AI_GROUP_CHAT
            timestamp = TimeManager.currentTimeMillis()
            // This overrides the isStory value copied from detailInfo above.
            isStory = true
        }

        RoomManager.aiGroup().insert(chatMsgInfo)

        // This may be null when no detail info was available.
        return chatMsgInfo.roleDescription
    }
}
