/*
 * Turns the checked data object into a list of DynamicImage plus the integer status field, and
 * passes that pair downstream. Each array entry is parsed with Gson and, if Gson throws, parsed
 * again with fastjson.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class DynamicUnlockImagesCollector(
    private val collector: FlowCollector<Pair<List<DynamicImage>, Int>>
) : FlowCollector<JSONObject?> {
    override suspend fun emit(value: JSONObject?) {
        // A null data object throws NullPointerException here, which ends the collection.
        value!!.let {
            val imgs = ArrayList<DynamicImage>()
            // A missing imgs array yields an empty list; entries that are null or not JSON objects
            // are skipped.
            imgs.addAll(it.getJSONArray("imgs")?.let { js ->
                ArrayList<DynamicImage>().apply {
                    for (i in 0 until js.size) {
                        js.get(i)?.takeIf { item -> item is JSONObject }?.let {
                            val imgContent = (it as JSONObject).toJSONString()
                            try {
                                add(GsonUtil.getGson().fromJson(imgContent, DynamicImage::class.java))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                                add(JSON.parseObject(imgContent, DynamicImage::class.java).apply {
                                    KLog.i("fromJson", "换成 FastJson 解析 = $this")
                                })
                            }
                        }
                    }
                }
            } ?: emptyList())
            // getIntValue gives 0 when status is absent.
            collector.emit(Pair(imgs, it.getIntValue("status")))
        }
    }
}
