/*
 * Maps each JSON object to its url string and emits it downstream; fastjson's getString gives null
 * when the key is absent.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class UploadImgUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        collector.emit(value.getString("url"))
    }

}
