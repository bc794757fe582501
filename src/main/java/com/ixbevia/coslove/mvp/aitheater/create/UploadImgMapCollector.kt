/*
 * Reads the "url" field of each value and forwards it, so any value that is not a JSONObject fails
 * the cast.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class UploadImgMapCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as JSONObject).getString("url"))
    }
}
