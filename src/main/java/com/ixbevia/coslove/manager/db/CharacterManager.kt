/*
 * Keeps an in-memory map of character records keyed by session id, mirrored from the character
 * DAO, and fetches each record's chat-bubble image into a sandbox ".bubble" folder. The bubble
 * file name is the md5 of the bubble URL plus ".png", so every method finds the same file for the
 * same URL. refreshCacheList rebuilds the map from the database, and the update methods write to
 * the DAO inside threadPool blocks and then patch the cached object. insertReplace merges an
 * incoming record into the stored one by reflection, and requestUserInfo answers from the cache or
 * fetches, parses and stores a record from the host API before invoking its callback.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.code.characterDao
import com.ixbevia.coslove.manager.download.DownloadItem
import com.ixbevia.coslove.manager.download.DownloadManager
import com.ixbevia.coslove.manager.download.Result
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.threadpool.threadPool
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.memberProperties

object CharacterManager {

    private const val TAG = "CharacterManager"

    /**
     * A ConcurrentHashMap lets threadPool blocks, the IO flow and callers on other threads read
     * and write entries at once; it rejects null keys and values, so every writer puts a non-null
     * record under a non-null session id.
     */
    internal val cacheMap: MutableMap<String, CharacterInfo> = ConcurrentHashMap()

    fun characterInfo(memberId: String?): CharacterInfo? {
        // Returning early for null or empty ids also keeps a null key away from the map, which
        // would throw on lookup.
        if (memberId.isNullOrEmpty()) {
            return null
        }
        return cacheMap[memberId]
    }

    /**
     * Runs the DAO query on the caller's thread, so it must not be called where blocking database
     * access is disallowed.
     */
    fun refreshCacheList() {
        val list = characterDao().getCharacterList()
        // Clearing before refilling drops cached records whose rows no longer exist; between the
        // clear and the refill, readers briefly see no entries.
        cacheMap.clear()
        list.forEach {
            cacheMap[it.sessionId] = it
        }
        val downloadList = ArrayList<DownloadItem>()
        val path = AppDirUtils.getSandboxPath(".bubble")
        list
            .filter { !it.bubble.isNullOrEmpty() }
            .forEach {
                val filePath = "${path}${File.separator}${it.bubble!!.md5()}.png"
                // Only images not yet on disk are queued, so a repeated refresh downloads nothing
                // once all files exist, and returns before calling DownloadManager.
                if (!File(filePath).exists()) {
                    downloadList.add(DownloadItem(it.bubble!!, File(filePath)))
                }
            }
        if (downloadList.isEmpty()) {
            return
        }
        // Only success is logged; a failed item is queued again on a later refresh if its file is
        // still absent.
        DownloadManager.downloadBatchAsync(downloadList, onComplete = { url, tag, file, result ->
            when (result) {
                is Result.Success -> {
                    Log.i(
                        TAG,
                        "点9图 $url 下载完成 path=${file.absolutePath}"
                    )
                }

                else -> {
                }
            }
        })
    }

    /**
     * 更新用户的 头像 和 昵称
     */
    fun updateNicknameAndAvatar(
        sessionId: String,
        nickname: String?,
        avatar: String?
    ) {
        if (sessionId.isEmpty()) {
            return
        }
        // The database write and the cache patch share one threadPool block, so the cache changes
        // only after the DAO call returns, and only when the session is already cached.
        threadPool {
            characterDao().updateNicknameAndAvatar(sessionId, avatar, nickname)
            val characterInfo = cacheMap[sessionId]
            characterInfo?.let {
                // The cached object gets an empty string for a null input, while the DAO receives
                // the null as passed.
                it.nickname = nickname ?: ""
                it.avatar = avatar ?: ""
            }
        }
    }

    /**
     * 更新方形马甲
     */
    fun updateSquareIcon(
        sessionId: String,
        squareIcon: String?,
    ) {
        if (sessionId.isEmpty()) {
            return
        }
        threadPool {
            characterDao().updateSquareIcon(sessionId, squareIcon)
            val characterInfo = cacheMap[sessionId]
            // Unlike the other update methods, a null square icon is kept as null in the cache.
            characterInfo?.squareIcon = squareIcon
        }
    }

    fun updateChatBubble(
        sessionId: String,
        bubble: String?,
        leftBottom: String?,
        leftTop: String?,
        rightBottom: String?,
        rightTop: String?,
        color: String?,
        italicColor: String?
    ) {
        if (sessionId.isEmpty()) {
            return
        }
        threadPool {
            characterDao().updateChatBubble(
                sessionId,
                bubble,
                leftBottom,
                leftTop,
                rightBottom,
                rightTop,
                color,
                italicColor
            )
            val characterInfo = cacheMap[sessionId]
            characterInfo?.let {
                it.bubble = bubble ?: ""
                it.leftBottom = leftBottom ?: ""
                it.leftTop = leftTop ?: ""
                it.rightBottom = rightBottom ?: ""
                it.rightTop = rightTop ?: ""
                it.color = color ?: ""
                it.italicColor = italicColor ?: ""
            }
        }
        // This download check runs on the caller's thread right away and does not wait for the
        // threadPool database write above.
        if (!bubble.isNullOrEmpty()) {
            val path = AppDirUtils.getSandboxPath(".bubble")
            val fileName = bubble.md5() + ".png"
            val filePath = path + File.separator + fileName
            val imageFile = File(filePath)
            if (!imageFile.exists()) {
                DownloadManager.downloadAsync(
                    bubble,
                    imageFile,
                    onComplete = { result ->
                        when (result) {
                            is Result.Success -> {
                                KLog.i(TAG, "气泡 $bubble 下载成功")
                                // 下载完成
                            }

                            else -> {
                                // 下载失败
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 更新或者插入
     */
    fun insertReplace(info: CharacterInfo, excludeBubble: Boolean = false) {
        if (info.sessionId.isEmpty()) {
            return
        }
        threadPool {
            insertReplaceSync(info, excludeBubble)
        }
    }

    /**
     * Performs the DAO read and write directly, so it must run off the main thread; insertReplace
     * wraps it in threadPool for that reason.
     */
    internal fun insertReplaceSync(info: CharacterInfo, excludeBubble: Boolean) {
        val cacheInfo = characterDao().getCharacter(info.sessionId)
        // With no stored row, the incoming object itself is inserted and becomes the cached entry.
        if (cacheInfo == null) {
            characterDao().insert(info)
            cacheMap[info.sessionId] = info
        } else {
            var hasChange = false
            val ignoreProperties =
                setOf(
                    "bubble",
                    "leftBottom",
                    "leftTop",
                    "rightBottom",
                    "rightTop",
                    "color",
                    "italicColor"
                )

            // Compares every CharacterInfo property except sessionId and copies differing values
            // of mutable ones onto the stored copy; for example, stored nickname "A" and incoming
            // "B" sets nickname to "B" and hasChange to true. Plain equality means a null incoming
            // value overwrites a non-null stored one, and bubble fields are copied here too.
            properties.forEach { prop ->
                if (prop.name == "sessionId") return@forEach
                val cacheValue = prop.get(cacheInfo)
                val infoValue = prop.get(info)
                if (cacheValue != infoValue) {
                    hasChange = true
                    if (prop is KMutableProperty<*>) {
                        prop.setter.call(cacheInfo, infoValue)
                    }
                }
            }

            if (hasChange) {
                // With excludeBubble, only the non-bubble columns are written, and the same fields
                // are copied onto the existing cached object instead of replacing it, so that
                // object's bubble fields stay as they were.
                if (excludeBubble) {
                    characterDao().updateExcludeBubble(
                        cacheInfo.sessionId,
                        cacheInfo.avatar,
                        cacheInfo.nickname,
                        cacheInfo.isOfficial,
                        cacheInfo.forceRevoke,
                        cacheInfo.circleIcon,
                        cacheInfo.icon,
                        cacheInfo.squareIcon
                    )
                    cacheMap[cacheInfo.sessionId]?.apply {
                        this.sessionId = cacheInfo.sessionId
                        this.avatar = cacheInfo.avatar
                        this.nickname = cacheInfo.nickname
                        this.isOfficial = cacheInfo.isOfficial
                        this.forceRevoke = cacheInfo.forceRevoke
                        this.circleIcon = cacheInfo.circleIcon
                        this.icon = cacheInfo.icon
                        this.squareIcon = cacheInfo.squareIcon
                    }
                } else {
                    // Without excludeBubble, the whole merged stored copy is written and replaces
                    // the cached entry.
                    characterDao().update(cacheInfo)
                    cacheMap[cacheInfo.sessionId] = cacheInfo
                }
            }
        }

        // The bubble download is driven by the incoming info and runs whether or not anything
        // changed or excludeBubble was set.
        info.bubble.takeIf { !it.isNullOrEmpty() }?.let { bubble ->
            val path = AppDirUtils.getSandboxPath(".bubble")
            val fileName = bubble.md5() + ".png"
            val filePath = path + File.separator + fileName
            val imageFile = File(filePath)
            if (!imageFile.exists()) {
                DownloadManager.downloadAsync(
                    bubble,
                    imageFile,
                    onComplete = { result ->
                        when (result) {
                            is Result.Success -> {
                                KLog.i(TAG, "点9图 $bubble 下载成功")
                                // 下载完成
                            }

                            else -> {
                                // 下载失败
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 获取 陪聊 - 人物特效信息
     */
    fun requestUserInfo(
        scope: CoroutineScope,
        memberId: String?,
        checkCache: Boolean = true,
        callback: ((CharacterInfo?) -> Unit)? = null
    ) {
        // A null or empty id answers the callback with null at once, on the caller's thread.
        if (memberId.isNullOrEmpty()) {
            callback?.invoke(null)
            return
        }
        Log.i("LiveChatManager", "请求用户信息 memberId = $memberId")
        if (checkCache) {
            val cache = cacheMap[memberId]
            Log.i(
                "LiveChatManager",
                "请求用户信息 avatar = ${cache?.avatar} nickname=${cache?.nickname}"
            )
            // A cache hit needs both a non-empty avatar and a non-empty nickname; a cached record
            // that lacks either still triggers a network request.
            if (cache != null && !cache.avatar.isNullOrEmpty() && !cache.nickname.isNullOrEmpty()) {
                callback?.invoke(cache)
                return
            }
        }
        // The first map runs on Dispatchers.IO_COS_LOVE because of flowOn below it, the second map
        // runs in the scope's context, and launchIn ties the request's lifetime to the given
        // scope.
        hostApi.getChatInfo(memberId)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map {
                Log.i(
                    "LiveChatManager",
                    "请求用户信息 : requestUserInfo ${Thread.currentThread()}"
                )
                // Pay-level and bubble fields come from parsPayLevelInfo; the id, avatar, nickname
                // and official flag are set here because that parser does not read them.
                val info = parsPayLevelInfo(it)
                info.sessionId = memberId
                info.avatar = it.getString("avatar")
                info.nickname = it.getString("nickname")
                info.isOfficial = it.getBooleanValue("isOfficial")
                insertReplace(info)
                // The fresh record is cached immediately, before the threadPool merge scheduled by
                // insertReplace, and that merge may later replace this entry with the merged
                // stored copy.
                cacheMap[memberId] = info
                info
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // The callback receives the parsed record; this map emits Unit, which launchIn
                // discards.
                callback?.invoke(it)
            }
            .catch(CharacterManagerRequestUserInfoClosure3(callback))
            .launchIn(scope)
    }

    /**
     * Computed once when the object is initialised and reused by every merge in insertReplaceSync.
     */
    private val properties = CharacterInfo::class.memberProperties

    /**
     * A missing payLevelInfo or chatBubble object makes every field below it null rather than
     * failing, because each lookup is null-safe.
     */
    fun parsPayLevelInfo(it: JSONObject): CharacterInfo {
        val payLevelMap = it.getJSONObject("payLevelInfo")

        val circleIcon = payLevelMap?.getString("circleIcon") // 圆形马甲

        val icon = payLevelMap?.getString("icon") // 会员马甲

        val squareIcon = payLevelMap?.getString("squareIcon") // 方形马甲
        val chatBubble = payLevelMap?.getJSONObject("chatBubble") // 聊天气泡

        val bubble = chatBubble?.getString("bubble") // 气泡背景图
        val leftTop = chatBubble?.getString("leftTop") // 顶部边框
        val leftBottom = chatBubble?.getString("leftBottom") // 底部边框
        val rightTop = chatBubble?.getString("rightTop") // 顶部边框
        val rightBottom = chatBubble?.getString("rightBottom") // 底部边框
        val color = chatBubble?.getString("color") // 气泡颜色
        val italicColor = chatBubble?.getString("italicColor")  // 斜体颜色

        return CharacterInfo(
            circleIcon = circleIcon,
            icon = icon,
            squareIcon = squareIcon,
            bubble = bubble,
            leftBottom = leftBottom,
            leftTop = leftTop,
            rightBottom = rightBottom,
            rightTop = rightTop,
            color = color,
            italicColor = italicColor
        )
    }
}
