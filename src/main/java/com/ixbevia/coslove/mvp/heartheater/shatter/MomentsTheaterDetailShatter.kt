/*
 * Runs theater-style reading of one novel by chaining LiveData observers: the novel detail sets
 * the current chapter from saved progress, that chapter's plot list sets the current plot, and
 * that plot's conversation list sets the current conversation. Each conversation is then passed to
 * the sibling background, container and music shatters. Position is held as keyed saved data
 * (chapterId, plotId, conversationId, the three curr*Index values, novelId, isFromRePlay) next to
 * the detail, plotList and conversationList fields, and every current/next/previous getter reads
 * those indices again on each access. jumpNextConversation moves the reader forward through
 * conversations, then plots, then chapters, and at the end shows a guide or leaves the screen.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.bean.NextConditionDTO
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.Plot
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef

/**
 * 心动时刻 --- 剧场 --- 详情 逻辑拆分器
 */
class MomentsTheaterDetailShatter : Shatter() {

    // 小说详情数据集合
    var detail: NovelDetail? = null

    // 详情页 ViewModel 属性委托
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<MomentsTheaterDetailViewModel>().value
    }

    // 情节列表
    var plotList: List<Plot> = ArrayList()

    // 对话列表
    var conversationList: List<ConversationBean> = ArrayList()

    /**
     * 根据泛型 从拆分缓存池 查找子拆分
     */
    private inline fun <reified T : Shatter> findShatter(): T? {
        // Uses the activity's or the fragment's shatter cache, depending on where this shatter
        // lives, and returns null when that manager is missing.
        val cache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        // Lookups go by simple class name. When nothing is registered under that name, only an
        // interface type gets the fallback scan; a class type returns null.
        val clazz = T::class.java.simpleName
        if (cache.getShatter(clazz) == null) {
            val isInterface = T::class.java.isInterface
            if (isInterface.not()) return null
            // 从缓存池中获取 与 传入的泛型 是同一种类型的数据 并缓存
            val filter =
                cache.cacheMap.filter { it.value is T }.entries.firstOrNull() ?: return null
            // Caches the first shatter that implements the interface under the interface's simple
            // name, so later lookups for it hit the cache directly.
            cache.cacheMap.put(clazz, filter.value)
        }
        return cache.getShatter(clazz) as? T
    }

    /**
     * 初始化 注册LiveData观察者
     */
    override fun initView(view: View, intent: Intent) {
        // The base setup runs before any observer is registered.
        super.initView(view, intent)

        /*
         * 观察小说详情数据
         */
        viewModel.novelDetailLd.observe(this) {
            // 保存小说详情数据集
            this.detail = it
            // 记录当前阅读的小说基础信息
            SessionManager.putSessionInfo(
                it.novelInfo?.novelId,
                it.novelInfo?.cover,
                it.novelInfo?.title
            )

            // On replay the ids already saved locally are kept, and server progress is ignored.
            val isFromRePlay = getSaveData<Boolean>("isFromRePlay").orDef()
            // 不是重播 才存章节记录
            if (!isFromRePlay) {
                // Only non-empty server ids overwrite saved ones, so a missing field keeps
                // whatever id was saved before.
                val progressInfo = it.progressInfo

                KLog.i("剧场式", "当前进度信息 = $progressInfo")

                // 接口返回的章节id（用户上次读到的章节id）
                if (progressInfo?.chapterId?.isNotEmpty() == true) {
                    // 保存章节id
                    saveData("chapterId", progressInfo?.chapterId)
                }
                // 接口返回的情节id（用户上次读到的情节id）
                if (progressInfo?.plotId?.isNotEmpty() == true) {
                    // 保存情节id
                    saveData("plotId", progressInfo?.plotId)
                }
                // 接口返回的对话id（用户上次读到的对话id）
                if (progressInfo?.conversationId?.isNotEmpty() == true) {
                    // 保存对话id
                    saveData("conversationId", progressInfo?.conversationId)
                }
            }

            // 查找 当前章节记录ID 与 服务器章节数据 一致的 index
            val currChapterId = getSaveData<String>("chapterId")
            // Finds the saved chapter id in the server list and falls back to the first chapter.
            // With ids [a, b, c], a saved "b" gives 1, and a saved "x" or a null id gives 0.
            var index = it.chapterList.indexOfFirst {
                it.chapterId == currChapterId
            }
            if (index < 0) {
                index = 0
            }
            // 记录当前章节下标
            saveData("currChapterIndex", index)

            // chapterId is saved again from the resolved entry, so an id that no longer exists is
            // replaced by the first chapter's. An empty chapter list saves "" here.
            val currChapterId2 = it.chapterList.getOrNull(index)?.chapterId ?: ""
            val orderNum = it.chapterList.getOrNull(index)?.orderNum.orDef()
            // 保存当前章节Id 用于 获取情节列表
            saveData("chapterId", currChapterId2)

            SessionManager.saveCurrChapter(it.novelInfo?.novelId, "第" + orderNum + "章")
            SessionManager.saveTotalChapter(it.novelInfo?.novelId, it.chapterList.size)
            // The music, the plot request and the next-chapter download below read the chapter
            // index and id saved above, so those saves have to come first. nextChapter is the
            // entry at index + 1.
            SessionManager.saveNewTotalChapter(it.novelInfo?.novelId, it.chapterList.size)

            // 播放背景音乐
            findShatter<MomentsTheaterMusicShatter>()?.playBackgroundMusic()

            // 请求情节列表
            viewModel.requestPlotList(currChapterId2)
            // 下个章节资源下载
            TheaterResManager.startDownloadNextChapter(nextChapter)
        }

        /*
         * 情节列表观察者
         */
        viewModel.plotListLd.observe(this) {
            // 数据赋值 便于 主动查询
            plotList = it.list

            // 查找 当前情节记录ID 与 服务器情节数据 一致的 index
            val currPlotId = getSaveData<String>("plotId")
            // Uses the same rule as chapters: if the saved plotId is not in the list, the first
            // plot is used.
            var index = it.list.indexOfFirst {
                it.plotId == currPlotId
            }
            if (index < 0) {
                index = 0
            }
            // 记录当前情节下标
            saveData("currPlotIndex", index)

            // Like the chapter and conversation lookups this reads through getOrNull, so an empty
            // plot list gives an empty id.
            val currPlotId2 = it.list.getOrNull(index)?.plotId ?: ""
            // 保存 当前情节Id 用于 获取对话列表
            saveData("plotId", currPlotId2)

            // 请求对话列表
            val novelId = getSaveData<String>("novelId") ?: ""
            // The false flag comes back as pair.first in the conversation observer and selects the
            // normal path there rather than the rename path.
            viewModel.conversationList(novelId, currPlotId2, false)
        }

        /*
         * 对话列表观察者
         */
        viewModel.conversationLd.observe(this) { pair ->
            val fromUpdateNickName = pair.first
            // pair.second carries the conversation list. Its current entry is chosen the same way
            // as chapters and plots.
            val info = pair.second

            // 数据赋值 便于 主动查询
            conversationList = info.list

            // 与记录一致的对话 顺序 index
            val currConversationId = getSaveData<String>("conversationId")
            // A saved conversationId that is empty or unknown resolves to index 0, so a new plot
            // starts at its first conversation.
            var index = info.list.indexOfFirst {
                it.conversationId == currConversationId
            }
            if (index < 0) {
                index = 0
            }
            // 记录当前对话下标
            saveData("currConversationIndex", index)

            val currConversationId2 = info.list.getOrNull(index)?.conversationId ?: ""
            // 保存 当前对话Id 用于 播放到指定对话处
            saveData("conversationId", currConversationId2)
            Log.i(
                "剧场式",
                "conversationId = " + currConversationId2 + " currConversationIndex=" + index
            )

            // Builds a text chat record for the resolved conversation. The novel id is used as
            // both sender and session, the member is the recipient, and the novel title and cover
            // serve as nickname and avatar. With an empty list the id is null and the content is
            // "".
            val chatMsg = HeartMomentsMsg().apply {
                this.chatMsgId = info.list.getOrNull(index)?.conversationId
                this.toUserId = this@MomentsTheaterDetailShatter.memberId()
                this.fromUserId = this@MomentsTheaterDetailShatter.detail?.novelInfo?.novelId
                this.sessionId = this@MomentsTheaterDetailShatter.detail?.novelInfo?.novelId
                this.belongUserId = this@MomentsTheaterDetailShatter.memberId()
                this.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                this.content = info.list.getOrNull(index)?.contentObj?.content ?: ""
                this.isInputIng = false // 输入状态结束
                this.nickname = this@MomentsTheaterDetailShatter.detail?.novelInfo?.title
                this.avatarUrl = this@MomentsTheaterDetailShatter.detail?.novelInfo?.cover
                this.timestamp = TimeManager.currentTimeMillis()
            }

            // 插入剧场聊天记录
            HeartMomentsMsgManager.checkInsertMessageNote(chatMsg)

            // After a rename the list is reloaded at the renamed conversation, and the reader
            // moves straight to the next one, so the renamed line is not handled again.
            when (fromUpdateNickName) {
                true -> {
                    KLog.i("剧场式", "对话列表 fromUpdateNickName jumpNextConversation")
                    jumpNextConversation()
                }
                else -> {
                    // 已读的对话id
                    val readConId = KvModel.heartMomentsTheaterReadConId.get(
                        addUid(detail?.novelInfo?.novelId)
                    )
                    // A conversation already stored as read for this novel and user is skipped
                    // with a jump forward, but only when this is not a replay. Otherwise the
                    // current entry is handled.
                    val isFromRePlay = getSaveData<Boolean>("isFromRePlay").orDef()
                    // 不是重播 且 已读的对话id与当前对话id一致 自动跳下一条
                    if (!isFromRePlay && readConId == info.list.getOrNull(index)?.conversationId) {
                        KLog.i("剧场式", "当前对话id已经已读，自动跳下一条")
                        jumpNextConversation()
                    } else {
                        // An empty conversation list handles nothing here.
                        info.list.getOrNull(index)?.let { it1 ->
                            // 处理 当前对话
                            handlerConversation(it1)
                        }
                    }
                }
            }
        }

        /*
         * 角色改名观察者
         */
        viewModel.updateNickNameLd.observe(this) { isSucceed ->
            // 当前情节Id
            val currPlotId = getSaveData<String>("plotId") ?: ""
            // Reloads the current plot's conversations with the rename flag set to true. isSucceed
            // is not read, so the reload happens either way.
            val novelId = getSaveData<String>("novelId") ?: ""
            viewModel.conversationList(novelId, currPlotId, true)
        }

        /*
         * 解锁章节观察者
         */
        viewModel.unlockChapterLd.observe(this) { pair ->
            val chapterId = pair.second

            // 解锁了 改掉 章节的锁定状态
            detail?.chapterList?.firstOrNull { it.chapterId == chapterId }?.isLock = false

            // 当前章节index
            var index = getSaveData<Int>("currChapterIndex").orDef()
            // 解锁的是下一个章节 下标 +1
            saveData("currChapterIndex", ++index)

            // 此时 当前章节 就是 解锁的章节
            val currChapter = currChapter
            // currChapter now reads the advanced index.
            val currChapterId2 = currChapter?.chapterId
            // 记录 当前章节Id
            saveData("chapterId", currChapterId2)

            // 播放背景音乐
            findShatter<MomentsTheaterMusicShatter>()?.playBackgroundMusic()

            // 保存章节进度
            val novelId2 = getSaveData<String>("novelId")
            // chapterId2 reads back the id saved just above, and novelId2 is used for the
            // finished-chapter message.
            val chapterId2 = getSaveData<String>("chapterId")

            findShatter<ProgressShatter>()?.saveJCProgress(
                from = "解锁章节"
            )

            // 请求情节列表
            viewModel.requestPlotList(chapterId2.orEmpty())

            // 隐藏引导
            findShatter<MomentsTheaterGuideShatter>()?.hideGuide()

            // 不是重播 插入一条章节消息
            val isFromRePlay2 = getSaveData<Boolean>("isFromRePlay")
            // This compares with false directly, so no message is inserted when isFromRePlay was
            // never saved. preChapter is the chapter before the new index, that is, the one just
            // left.
            if (isFromRePlay2 == false) {
                Log.i("剧场式", "解锁章节成功，插入一条章节消息")
                // 插入一条消息: 完成本章节
                HeartMomentsMsgManager.insertFinishTheaterChapterMsg(novelId2, preChapter)
            }
        }

        // Called after every observer is registered, which starts the detail → plot → conversation
        // chain.
        requestNovelDetail()
    }

    /*
     * 请求小说章节详情
     */
    fun requestNovelDetail() {
        // novelId must already be in the saved data. A missing value is requested as "".
        val novelId = getSaveData<String>("novelId")
        // 请求小说章节详情
        viewModel.requestNovelDetail(novelId ?: "")
    }

    /**
     * 处理 当前对话
     */
    private fun handlerConversation(conversation: ConversationBean) {
        // Conversations of type 5 skip the progress save; every other type saves progress with its
        // conversation id.
        when (conversation.type != 5) {
            true -> {
                // 保存章节进度
                findShatter<ProgressShatter>()?.saveJCProgress(
                    conversationId = conversation.conversationId,
                    from = "正常处理对话"
                )
            }
            else -> {}
        }

        KLog.i("剧场式", "当前对话类型 = ${conversation.type} 对话信息 = $conversation")
        // All three sibling calls run inside one runCatching, so if one throws, the later ones are
        // skipped and the error is logged. For example, a failure in the background setup means no
        // container and no music for that conversation.
        kotlin.runCatching {
            // 设置背景
            findShatter<MomentsTheaterBackgroundShatter>()?.setUpBackground(conversation)
            // 设置 聊天容器
            findShatter<MomentsTheaterContainerShatter>()?.setUpChatContainer(conversation)
            // 播放对话音乐
            findShatter<MomentsTheaterMusicShatter>()?.playConversationMusic(conversation)
        }.onFailure {
            it.printStackTrace()
            KLog.i("剧场式", "处理对话崩溃了 = " + it.message)
        }
    }

    // 当前章节 = 当前 index 对应的
    val currChapter: Chapter?
        get() {
            // Reads the saved index on every access, so it always reflects the latest saveData. An
            // out-of-range index gives null through getOrNull.
            val index = getSaveData<Int>("currChapterIndex").orDef()
            return detail?.chapterList?.getOrNull(index)
        }

    // 下一个章节 = 当前 index 的下一个
    private val nextChapter: Chapter?
        get() {
            // One past the current chapter, or null when the current chapter is the last one.
            val index = getSaveData<Int>("currChapterIndex").orDef()
            return detail?.chapterList?.getOrNull(index + 1)
        }

    // 上一个章节 = 当前 index 的上一个
    val preChapter: Chapter?
        get() {
            // At index 0 this looks up -1 and returns null.
            val index = getSaveData<Int>("currChapterIndex").orDef()
            return detail?.chapterList?.getOrNull(index - 1)
        }

    // 当前情节 = 当前 index 对应的
    val currPlot: Plot?
        get() {
            // Gives null when the plot list is empty or the index has run past its end.
            val index = getSaveData<Int>("currPlotIndex").orDef()
            return plotList.getOrNull(index)
        }

    // 当前对话 = 当前 index 对应的
    val currConversation: ConversationBean?
        get() {
            // Gives null once the index has moved past the last conversation; jumpNextConversation
            // relies on this to detect the end of a plot.
            val index = getSaveData<Int>("currConversationIndex").orDef()
            return conversationList.getOrNull(index)
        }

    // 上一条对话
    val preConversation: ConversationBean?
        get() {
            // Gives null at index 0.
            val index = getSaveData<Int>("currConversationIndex").orDef()
            return conversationList.getOrNull(index - 1)
        }

    // 下一条对话
    val nextConversation: ConversationBean?
        get() {
            // Gives null at the last conversation.
            val index = getSaveData<Int>("currConversationIndex").orDef()
            return conversationList.getOrNull(index + 1)
        }

    /**
     * 下一条对话 没有对话时 根据 情节的下一步类型 转跳情节或章节
     * @param userSelectOpt 用户选择的选项
     */
    fun jumpNextConversation(userSelectOpt: OptionBean? = null) {
        // 如果列表没有数据 不执行逻辑
        if (conversationList.isEmpty()) return

        // userSelectOpt only matters when the current plot ends with a choice (nextType 2).
        KLog.i("剧场式", "- 转跳下一句对话 jumpNextConversation -")
        KLog.i("剧场式", "转跳前 conversationId = " + currConversation?.conversationId)
        // 当前 情节 为null 返回
        val currPlot = currPlot ?: return

        // The index is advanced before currConversation is read. With 5 conversations, index 4
        // becomes 5, con is null and the plot transition runs.
        var index = getSaveData<Int>("currConversationIndex").orDef()
        // 设置当前对话
        saveData("currConversationIndex", ++index)

        val con = currConversation

        // The saved conversationId is cleared, so when the next plot's list arrives no id matches
        // and its first conversation is used.
        if (con == null) {
            // 把当前的对话id 重置成空
            saveData("conversationId", "")
            KLog.i("剧场式", "当前没对话了，转跳一下个情节，下一个情节的类型是 = " + currPlot.nextType)
            // nextType 1 follows the single next plot, 2 follows the chosen option, and 3 or 4
            // move to the next chapter. Any other value does nothing, and the index stays one past
            // the end.
            when (currPlot.nextType) {
                1 -> {
                    KLog.i("剧场式", "正常转跳，线性")
                    // 正常转跳，线性
                    jumpNextPlot(currPlot.nextConditionDTO?.plotId)
                }
                // If no option matches, findPlotIdByMatchOption falls back to the condition's own
                // plotId.
                2 -> {
                    KLog.i("剧场式", "选项转跳，非线性，用户选的是")
                    // 选项转跳，非线性
                    // 通过用户选的选项 查找 nextConditionDTO下 的 options 对应的情节id
                    val plotId = findPlotIdByMatchOption(
                        userSelectOpt,
                        currPlot.nextConditionDTO
                    )
                    // 转跳下一个情节
                    jumpNextPlot(plotId)
                }
                // Both types end the chapter the same way.
                3,
                4 -> {
                    KLog.i("剧场式", "无情节，转跳下一个章节")
                    // 下一个 章节
                    jumpNextChapter()
                }
                else -> {}
            }
        } else {
            // Another conversation exists in this plot, so its id is saved and it is handled
            // directly.
            KLog.i("剧场式", "转跳后 conversationId = " + con.conversationId)
            // 保存当前对话id
            saveData("conversationId", con.conversationId)
            // 处理 当前对话
            handlerConversation(con)
        }
    }

    /**
     * 查找 nextConditionDTO下 的 options 中与用户选项匹配的情节id 没匹配到用 nextConditionDTO 的情节id
     */
    private fun findPlotIdByMatchOption(
        userSelectOpt: OptionBean?,
        nextConditionDTO: NextConditionDTO?
    ): String? {
        // Defaults to the condition's plotId and is overridden by the first option with the same
        // optionId. With options [o1→p7, o2→p9], choosing o2 gives p9 and choosing o3 gives the
        // default. A null choice matches an option whose optionId is null.
        var plotId = nextConditionDTO?.plotId
        val option = nextConditionDTO?.options?.firstOrNull {
            it?.optionId == userSelectOpt?.optionId
        }
        if (option != null) {
            plotId = option.plotId
        }
        return plotId
    }

    /**
     * 下一段情节
     */
    private fun jumpNextPlot(plotId: String? = null) {
        // 如果列表没有数据 不执行逻辑
        if (plotList.isEmpty()) return

        // 找到plotId 对应的 下标 便于后续处理
        val currPlotIndex = findPlotIndexByPlotId(plotId)
        // This call also saves currPlotIndex, and currPlot below reads that index. An index past
        // the end gives null and moves to the next chapter.
        KLog.i("剧场式", "情节的下标是 = $currPlotIndex")

        // 当前情节
        val currPlot = currPlot
        if (currPlot == null) {
            // 当前情节 为 空 执行 下个章节逻辑
            KLog.i("剧场式", "当前没情节了，转跳下一章节")
            jumpNextChapter()
        } else {
            KLog.i("剧场式", "当前情节 title = " + currPlot.title)

            // 保存 当前情节 id
            val plotId = currPlot.plotId
            // The target plot's id is saved so the conversation request and any later restore use
            // it.
            saveData("plotId", plotId)

            // 保存章节进度
            val novelId = getSaveData<String>("novelId")
            // plotId2 reads back the id saved just above.
            val plotId2 = getSaveData<String>("plotId")
            findShatter<ProgressShatter>()?.saveJCProgress(
                from = "情节转跳"
            )

            // The conversation observer then starts this plot at the conversation matching the
            // saved id. Usually that is index 0, because jumpNextConversation cleared the id.
            viewModel.conversationList(novelId ?: "", plotId2 ?: "", false)
        }
    }

    /**
     * 下一个章节
     */
    private fun jumpNextChapter() {
        // 整本小说无章节数据 直接返回
        if (detail?.chapterList == null || detail?.chapterList?.isEmpty() == true) return

        // 章节下标 +1 下一个章节
        var index = getSaveData<Int>("currChapterIndex").orDef()
        // 刷新 当前章节 下标
        saveData("currChapterIndex", ++index)

        // 当前章节 参数
        val currChapter = currChapter
        // currChapter is null here only when the advanced index is past the last chapter. complete
        // == 2 shows guide 3, other values show guide 2, and both pass the last chapter as
        // preChapter.
        if (currChapter == null) {
            if(detail?.novelInfo?.complete == 2){
                // 已经完结了
                KLog.i("剧场式", "= 转跳下一章节，当前没情节了，已读完 = ")
                showGuide(3, preChapter)
            } else {
                KLog.i("剧场式", "= 转跳下一章节，当前没情节了，连载中 = ")
                showGuide(2, preChapter)
            }

            // 回退到最后一个章节的下标
            val index1 = index-1
            saveData("currChapterIndex", index1)

            // The last chapter's lastConversationId is stored under the user-scoped novel key and
            // saved as progress too.
            val currChapter1 = this.currChapter
            if(currChapter1 != null){
                val novelId = getSaveData<String>("novelId") as String?
                KLog.i("剧场式", "小说读完了，记录下最后一句的 id = " + currChapter1.lastConversationId)
                // 记录当前章节 最后一条对话ID
                KvModel.finishHeartMomentsTheaterConId.set(addUid(novelId), currChapter1.lastConversationId.orEmpty())

                // 保存章节进度
                findShatter<ProgressShatter>()?.saveJCProgress(
                    chapterId = currChapter1.chapterId,
                    conversationId = currChapter1.lastConversationId,
                    from = "读完或连载"
                )
            }
        } else {
            // The next chapter exists, and its id becomes the saved chapterId before type and lock
            // are checked.
            KLog.i("剧场式", "转跳下一章节成功，title = " + currChapter.title)

            // 当前章节 参数的 id 处理
            val chapterId2 = currChapter.chapterId ?: ""
            saveData("chapterId", chapterId2)

            // A null isFromRePlay fails the `== false` checks below, so no finished-chapter
            // message is inserted.
            val isFromRePlay = getSaveData<Boolean>("isFromRePlay")
            val novelId = getSaveData<String>("novelId")
            // 当前章节type 1 --- 剧场式
            if (currChapter.type == 1) {
                // A locked theater chapter shows guide 1 for the chapter just finished, and
                // auto-play is turned off in showGuide. The index has already moved to the locked
                // chapter.
                if (currChapter.isLock == true) {
                    KLog.i(
                        "剧场式",
                        "= 转跳下一章节，还是剧场式，章节还没解锁, 章节 id = " + currChapter.chapterId
                    )
                    showGuide(1, preChapter)
                } else {
                    KLog.i("剧场式", "= 转跳下一章节，还是剧场式")
                    // 播放当前章节背景音乐
                    findShatter<MomentsTheaterMusicShatter>()?.playBackgroundMusic()

                    // An unlocked theater chapter restarts the cycle: background music, then its
                    // plot list, a finished-chapter message unless this is a replay, and a
                    // progress save.
                    val chapterId1 = currChapter.chapterId
                    // 请求情节列表
                    viewModel.requestPlotList(chapterId1 ?: "")

                    // 插入一条消息
                    if (isFromRePlay == false) {
                        KLog.i("剧场式", "插入一条章节消息")
                        // 插入一条消息: 完成本章节
                        HeartMomentsMsgManager.insertFinishTheaterChapterMsg(novelId, preChapter)
                    }

                    // 保存章节进度
                    findShatter<ProgressShatter>()?.saveJCProgress(
                        chapterId2,
                        null,
                        null,
                        "转跳章节-剧场式"
                    )
                }
            } else { // 对话式
                // For a chapter whose type is not 1, the finished message and progress are saved
                // first, then the screen is closed through onBackPressed.
                if (isFromRePlay == false) {
                    KLog.i("剧场式", "= 转跳下一章节，是对话式，插入一条章节消息")
                    // 插入一条消息
                    HeartMomentsMsgManager.insertFinishTheaterChapterMsg(novelId, preChapter)
                }

                // 保存章节进度
                findShatter<ProgressShatter>()?.saveJCProgress(
                    chapterId2,
                    null,
                    null,
                    "转跳章节-对话式"
                )

                // 对话式章节 退出剧场
                activity.onBackPressed()
            }
        }
    }

    /**
     * 通过情节Id查找 对应情节下标 没找到时取当前下标的下一个
     * @param plotId 服务器情节Id
     */
    private fun findPlotIndexByPlotId(plotId: String?): Int {
        // 当前情节下标
        var index = getSaveData<Int>("currPlotIndex").orDef()
        // 情节下标 ++ 操作
        val plotIndex = ++index
        // 查找对应情节处
        val indexOfFirst = plotList.indexOfFirst {
            // A null plotId matches a plot whose plotId is also null.
            it.plotId == plotId
        }
        // With the current index at 2, a plotId found at position 5 gives 5, and an id not found
        // gives 3. The result is saved before it is returned.
        index = if (indexOfFirst == -1) {
            plotIndex
        } else {
            indexOfFirst
        }
        // 记录当前情节下标
        saveData("currPlotIndex", index)
        return index
    }


    /**
     * 显示引导 并关闭自动播放
     */
    private fun showGuide(type: Int, chapter: Chapter?) {
        Log.i("剧场式", "showGuide 当前章节 = $chapter")
        // Auto-play is turned off whenever a guide is shown.
        saveData("isAutoPlay", false)
        findShatter<MomentsTheaterGuideShatter>()?.showGuide(type, chapter)
    }


    /**
     *  修改小说内对话昵称
     * @param novelId 目标小说id。
     * @param conversationId 目标对话id。
     * @param nickname 新的昵称
     */
    fun updateNickName(novelId: String?, conversationId: String?, nickname: String) {
        // 如果小说id / 对话id 是空 直接return
        if (novelId.isNullOrEmpty() || conversationId.isNullOrEmpty()) {
            // Without both ids no request is sent, and updateNickNameLd never fires.
            return
        }
        viewModel.updateNickName(novelId, conversationId, nickname)
    }

    /**
     * 解锁章节
     * @param chapterId 解锁的章节。
     * @param amount 解锁的章节费用。
     * @param noMoneyListener 余额不足回调
     */
    fun unlockChapter(curNovelId: String?, chapterId: String?, amount: Int, noMoneyListener: () -> Unit) {
        // Success comes back through unlockChapterLd, with the chapter id in pair.second.
        // noMoneyListener is passed through to the view model unchanged.
        viewModel.unlockChapter(curNovelId, chapterId, amount, noMoneyListener)
    }

    companion object {
        private const val TAG = "剧场式"
    }
}
