/*
 * Turns each server list of (uid, version) pairs into one Unit? emission. For the current member
 * it compares the server version with the locally stored one. If they differ, it uploads local
 * logs and stores the new version.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.log.KLogManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class QueryAutoUploadLogsConfigCollector(private val collector: FlowCollector<Unit?>) :
    FlowCollector<List<Pair<String, String>>> {
    override suspend fun emit(value: List<Pair<String, String>>) {
        val uid = UserManager.getInstance().memberId
        // 本地配置
        val localVer: String? = KvModel.autoUploadLogsVersion[uid]
        // 当前用户有上报的配置
        collector.emit(value.find {
            it.first == uid
        }?.let {
            // With no stored version, localVer is null, so the first matching config always
            // triggers an upload.
            if (it.second != localVer) {
                KLog.i("MainMV", "===配置自动上报===")
                // 服务配置和本地不一样-上报本地日志
                KLogManager.submitLog()
                // 更新本地配置
                KvModel.autoUploadLogsVersion[uid] = it.second
            }
        })
    }


}
