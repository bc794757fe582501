/*
 * Caches role data, extra role info, chat-group bases and online status in memory, keyed by role
 * string. Lookups only read these maps and never fetch. refRoleInfo and getRoleInfoFromHttp fill
 * roleList from the host API, refreshAllRoleInfo fills it from the Room database, and the scoped
 * addRoleInfo merges into the database before caching. Each loader runs its source work on
 * IO_COS_LOVE and is started with launchIn, so its results arrive after the call returns.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.AIChatGroupBase
import com.ixbevia.coslove.manager.db.bean.RoleExtraInfo
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asHttpDataFastJson
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object RoleInfoManager {
    val roleList = HashMap<String, RoleInfo>()
    val roleExtraList = HashMap<String, RoleExtraInfo>()
    val aiChatGroupBaseList = HashMap<String, AIChatGroupBase>()

    /**
     * Maps role to the integer the server reports for it. Only getOnlineStatusList fills it.
     */
    val onlineStatusList = HashMap<String, Int>()

    fun clear() {
        roleList.clear()
        roleExtraList.clear()
        aiChatGroupBaseList.clear()
        onlineStatusList.clear()
    }

    /**
     * Fetches only on a cache miss. The result is written asynchronously, so calling getRoleInfo
     * right after this still returns null.
     */
    fun refRoleInfo(role: String?) {
        if (role != null) {
            if (getRoleInfo(role) == null) {
                getRoleInfoFromHttp(role)
            }
        }
    }

    /**
     * The callback gets the parsed role, or null when the role is empty (answered at once, with no
     * request) or when any stage fails. It runs in MainScope.
     */
    fun getRoleInfoFromHttp(role: String?, callback: ((RoleInfo?) -> Unit)? = null) {
        if (role.isNullOrEmpty()) {
            callback?.invoke(null)
            return
        }
        RoleInfoManager.getHostApi()
            .getRoleInfo(role)
            .asHttpDataFastJson<JSONObject>()
            .checkCodeOnly()
            .map {
                it.toJavaObject(RoleInfo::class.java)
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                callback?.invoke(null)
            }
            .map { info ->
                // cache the fetched role before handing it to the caller
                if (info != null) {
                    roleList[role] = info
                }
                callback?.invoke(info)
            }
            .launchIn(MainScope())
    }

    fun getRoleInfo(role: String?): RoleInfo? {
        if (role.isNullOrEmpty()) {
            return null
        }
        return roleList[role]
    }

    /**
     * The extension and the member function would both have the JVM signature getRoleInfo(String),
     * so one of them needs a distinct JVM name.
     */
    @JvmName("getRoleInfoOf")
    fun String?.getRoleInfo(): RoleInfo? = getRoleInfo(this)

    fun getRoleExtraInfo(role: String?): RoleExtraInfo? {
        if (role.isNullOrEmpty()) {
            return null
        }
        return roleExtraList[role]
    }

    /**
     * Info without a role is dropped. A second save for the same role replaces the first.
     */
    fun saveRoleExtraInfo(info: RoleExtraInfo) {
        info.role?.let {
            roleExtraList[it] = info
        }
    }


    /**
     * Null, empty or unreported roles all read as 0.
     */
    fun getOnlineStatus(role: String?): Int {
        if (role.isNullOrEmpty()) {
            return 0
        }
        return onlineStatusList[role].orDef(0)
    }

    @JvmName("getOnlineStatusOf")
    fun String?.getOnlineStatus(): Int = getOnlineStatus(this)

    /**
     * Merges every stored row into roleList by role. Entries missing from the database are kept,
     * not removed.
     */
    fun refreshAllRoleInfo(scope: CoroutineScope) {
        CosLoveRoomDb.roleDao()
            .getAllRoleInfo()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }
            .map { list ->
                list.forEach { info ->
                    addRoleInfo(info)
                }
            }
            .launchIn(scope)
    }


    fun addRoleInfo(info: RoleInfo) {
        info.role?.let {
            roleList[it] = info
        }
    }

    /**
     * Rejects input without a role, nickname or avatar. A role with no stored row is inserted as
     * given. Otherwise the stored row takes the new values, is written back only when one differs,
     * and is then cached.
     */
    fun addRoleInfo(scope: CoroutineScope, role: String?, info: RoleInfo) {
        if (role.isNullOrEmpty() || info.nickname.isNullOrEmpty() || info.avatarUrl.isNullOrEmpty()) {
            return
        }
        flow {
            val roleDao = CosLoveRoomDb.roleDao()
            val xRoleInfo = roleDao.getRoleInfo(role)
            xRoleInfo?.appearNovels = info.appearNovels

            if (xRoleInfo == null) {
                roleDao.insert(info)
                emit(info)
                return@flow
            }
            var hasChange = false
            if (info.nickname != xRoleInfo.nickname) {
                xRoleInfo.nickname = info.nickname
                hasChange = true
            }
            if (info.avatarUrl != xRoleInfo.avatarUrl) {
                xRoleInfo.avatarUrl = info.avatarUrl
                hasChange = true
            }
            // An exclusive value of -1, an empty background and empty tags leave the stored value
            // alone. For example, incoming -1 against a stored 1 keeps 1. Description, type, sex
            // and the other fields overwrite even with null.
            if (info.exclusive != -1 && info.exclusive != xRoleInfo.exclusive) {
                xRoleInfo.exclusive = info.exclusive
                hasChange = true
            }

            if (info.type != xRoleInfo.type) {
                hasChange = true
                xRoleInfo.type = info.type
            }
            if (info.sex != xRoleInfo.sex) {
                hasChange = true
                xRoleInfo.sex = info.sex
            }

            if (info.description != xRoleInfo.description) {
                hasChange = true
                xRoleInfo.description = info.description
            }
            if (!info.background.isNullOrEmpty() && info.background != xRoleInfo.background) {
                hasChange = true
                xRoleInfo.background = info.background
            }
            if (!info.tags.isNullOrEmpty() && info.tags != xRoleInfo.tags) {
                hasChange = true
                xRoleInfo.tags = info.tags
            }
            if (info.intimacy != xRoleInfo.intimacy) {
                hasChange = true
                xRoleInfo.intimacy = info.intimacy
            }
            if (info.chatMode != xRoleInfo.chatMode) {
                hasChange = true
                xRoleInfo.chatMode = info.chatMode
            }
            if (info.modeParam != xRoleInfo.modeParam) {
                hasChange = true
                xRoleInfo.modeParam = info.modeParam
            }
            if (hasChange) {
                roleDao.update(xRoleInfo)
            }
            // The stored row is emitted even when nothing changed, so the cache holds the
            // database's object rather than the caller's.
            emit(xRoleInfo)
        }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }
            .map {
                // Keyed by the row's own role field, not by the role argument.
                it.role?.let { r ->
                    roleList[r] = it
                }
            }.launchIn(scope)
    }

    /**
     * Adds each key of the response with its integer value. Roles missing from a response keep
     * their old value. Because this map comes before flowOn, the writes happen on IO_COS_LOVE.
     */
    fun getOnlineStatusList(scope: CoroutineScope) {
        getHostApi()
            .getOnlineStatusList()
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { json ->
                json.keys.forEach { key ->
                    onlineStatusList[key] = json.getIntValue(key)
                }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }
            .launchIn(scope)
    }


    const val TAG = "RoleInfoManager"
}
