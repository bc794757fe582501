/*
 * Takes each config object and stores its background-image and role-image style arrays as Gson
 * JSON strings in KvModel. It then emits Unit to mark that they are saved.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.GsonUtil

import kotlinx.coroutines.flow.FlowCollector

class GenConfigStyleCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<JSONObject> {
    override suspend fun emit(it: JSONObject) {
        // getJSONArray returns null for a missing key, and Gson serializes null as the text
        // "null", which is what gets stored.
        val aiCreateBgImgStyle = it.getJSONArray("bgImgStyles")
        val aiCreateBgImgStyleJsonStr = GsonUtil.gson.toJson(aiCreateBgImgStyle)
        KvModel.aiCreateBgImgStyle = aiCreateBgImgStyleJsonStr
        val aiCreateRoleImgStyle = it.getJSONArray("imgStyles")
        val aiCreateRoleImgStyleJsonStr = GsonUtil.gson.toJson(aiCreateRoleImgStyle)
        KvModel.aiCreateRoleImgStyle = aiCreateRoleImgStyleJsonStr
        // This runs only after both values are written, so downstream sees Unit once both styles
        // are stored.
        collector.emit(Unit)
    }
}
