/*
 * Keeps, per user id, the log-upload version sent by the server, and uploads the local logs once
 * whenever that version differs from the one stored for the current user. Until updateConfig has
 * run, the list is empty and triggerCheckUploadLogs does nothing.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.log.KLogManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog

/**
 * 自动上报日志配置：服务端按用户配置版本号，版本号和本地不同时上报一次本地日志
 */
object AutoUploadLogsConfig {

    // uid 到配置版本号
    @Volatile
    private var configs: List<Pair<String, String>> = emptyList()

    fun updateConfig(json: JSONObject) {
        val result = arrayListOf<Pair<String, String>>()
        val infos = json.getJSONObject("positions").getJSONArray("auto_upload_logs_android")
        if (infos != null) for (i in 0 until infos.size) {
            val info = infos.get(i)
            if (info == null || info !is JSONObject) {
                continue
            }
            val uid = info.getJSONObject("contentObj")?.getString("uid")
            val version = info.getJSONObject("contentObj")?.getString("version")
            // Entries that lack either value are dropped, so a blank uid or version never triggers
            // an upload.
            if (!uid.isNullOrEmpty() && !version.isNullOrEmpty()) {
                result.add(uid to version)
            }
        }
        // The whole list is replaced in one assignment, and the field is volatile, so a check on
        // another thread sees either the old list or the new one.
        configs = result
    }

    fun triggerCheckUploadLogs() {
        val uid = UserManager.instance.memberId
        // 本地配置
        val localVer: String? = KvModel.autoUploadLogsVersion[uid]
        // 当前用户有上报的配置
        configs.find {
            it.first == uid
        }?.let {
            // A user with no stored version reads null here, which differs from any server
            // version, so the first config seen for a user always uploads once.
            if (it.second != localVer) {
                KLog.i("MainMV", "===配置自动上报===")
                // 服务配置和本地不一样-上报本地日志
                KLogManager.submitLog()
                // 更新本地配置
                KvModel.autoUploadLogsVersion[uid] = it.second
            }
        }
    }
}
