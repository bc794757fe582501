/*
 * Keeps the love guide categories and the chosen sex in DataServer under keys suffixed with the
 * member id. getTags serves a list from memory and fills it from storage only while it is empty.
 * saveTags updates memory and storage together. requestRefreshTags merges the server list into the
 * stored order on an IO coroutine.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.manager

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.data.DataServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 恋爱军师的分类标签：从服务端刷新，按用户调整过的顺序保存在本地；同时保存用户选择的性别
 */
class LoveGuideTagManager private constructor() {

    companion object {
        private const val TAG = "ChatPrivate"
        private const val KEY_TAG_ORDER = "KEY_LOVE_GUIDE_TAG_ORDER"
        private const val KEY_SEX = "KEY_LOVE_GUIDE_SEX"

        /**
         * 男
         */
        const val SEX_MALE = "1"

        /**
         * 女
         */
        const val SEX_FEMALE = "2"

        /**
         * The instance property's getter would also compile to getInstance() on the companion, so
         * the JVM name is changed to avoid the clash.
         */
        @JvmName("requireInstance")
        fun getInstance() = instance

        val instance: LoveGuideTagManager by lazy { LoveGuideTagManager() }
    }

    /**
     * Written by the IO coroutine in requestRefreshTags and read by callers on other threads.
     */
    @Volatile
    private var tags: List<Lists> = emptyList()

    /**
     * 当前的标签，已按本地保存的顺序排好
     */
    fun getTags(): List<Lists> {
        // While storage is also empty, every call reads storage again.
        if (tags.isEmpty()) {
            tags = readLocalTags()
        }
        return tags
    }

    /**
     * 请求服务端最新的标签；本地调整过顺序的标签保持原顺序，新增的排在后面，已下线的移除
     */
    fun requestRefreshTags() {
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { liveChatApi.getGuideType() }
                .onSuccess { response ->
                    val remote = response?.data?.lists
                    if (response?.isSuccess() != true || remote.isNullOrEmpty()) return@onSuccess
                    // The merge starts from storage, not from the in-memory list.
                    val local = readLocalTags()
                    // Example: stored [3,1,2] and server [1,2,4] give [1,2] in stored order (3
                    // dropped) plus [4], so [1,2,4]. The server's objects are kept, so each desc
                    // follows the server.
                    val ordered = local.mapNotNull { localTag -> remote.find { it.id == localTag.id } } +
                            remote.filter { remoteTag -> local.none { it.id == remoteTag.id } }
                    saveTags(ordered)
                    KLog.i(TAG, "恋爱军师标签刷新完成 $ordered")
                }
                .onFailure {
                    KLog.i(TAG, "恋爱军师标签刷新失败 ${it.message}")
                }
        }
    }

    /**
     * 保存调整后的标签顺序
     */
    fun saveTags(list: List<Lists>) {
        // New objects carrying only desc and id, so the kept list shares no instances with the
        // caller's list.
        tags = list.map { Lists(it.desc, it.id) }
        DataServer.getInstance().putString(keyOf(KEY_TAG_ORDER), JSON.toJSONString(tags))
    }

    /**
     * 用户选择的性别，未选择时取账号的性别
     */
    fun getSex(): String {
        val saved = DataServer.getInstance().getString(keyOf(KEY_SEX))
        if (!saved.isNullOrEmpty()) return saved
        // An account sex of 2 maps to female, and any other value to male.
        return if (UserManager.getInstance().sex == 2) SEX_FEMALE else SEX_MALE
    }

    fun setSex(sex: String) {
        DataServer.getInstance().putString(keyOf(KEY_SEX), sex)
    }

    private fun readLocalTags(): List<Lists> {
        val json = DataServer.getInstance().getString(keyOf(KEY_TAG_ORDER))
        if (json.isNullOrEmpty()) return emptyList()
        // Unparsable JSON is treated as having no tags.
        return runCatching { JSON.parseArray(json, Lists::class.java).orEmpty() }.getOrDefault(emptyList())
    }

    private fun keyOf(key: String) = key + "_" + memberId()
}
