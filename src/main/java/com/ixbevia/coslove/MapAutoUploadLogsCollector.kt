/*
 * Reduces each incoming JSONObject to a list of uid-version pairs read from the contentObj of each
 * entry in positions.auto_upload_logs_android, emitting exactly one list per input value.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class MapAutoUploadLogsCollector<T>(
    private val collector: FlowCollector<List<Pair<String?, String?>>>,
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val json = value as JSONObject
        val result: ArrayList<Pair<String?, String?>> = arrayListOf()
        val infos = json.getJSONObject("positions").getJSONArray("auto_upload_logs_android")
        // A missing array leaves result empty, so an empty list is still emitted downstream.
        if (infos != null) for (i in 0 until infos.size) {
            val info = infos.get(i)
            // Entries that are null or not JSON objects are skipped.
            if (info == null || info !is JSONObject) {
                continue
            }
            // A missing contentObj makes both uid and version null, so the check below drops that
            // entry.
            val uid = info.getJSONObject("contentObj")?.getString("uid")
            val version = info.getJSONObject("contentObj")?.getString("version")
            // Only entries carrying both uid and version are kept
            if (!uid.isNullOrEmpty() && !version.isNullOrEmpty()) {
                result.add(uid to version)
            }
        }
        collector.emit(result)
    }
}
