/*
 * Maps each upstream value, which must be a fastjson JSONObject, to a Pair of the DynamicImage
 * entries parsed from "imgs" and the integer "status", and emits that pair to the wrapped
 * collector.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询动态 状态结果 解析
 */
class DynamicDrawStatusMapCollector<T>(private val collector: FlowCollector<Pair<List<DynamicImage>, @JvmSuppressWildcards Int>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonObject = value as JSONObject


        val images = mutableListOf<DynamicImage>()

        // When "imgs" is missing, the list stays empty and a pair carrying only the status is
        // still emitted.
        val imgs = jsonObject.getJSONArray("imgs")
        if (imgs != null) {

            for (index in 0 until imgs.size) {

                val img = imgs[index]
                // Null entries and non-object entries are skipped, so the list can be shorter than
                // the array.
                if (img != null && img is JSONObject) {

                    val json = img.toJSONString()
                    // Gson 解析失败时改用 FastJson
                    val result = try {
                        GsonUtil.getGson().fromJson(json, DynamicImage::class.java)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                        // If Gson fails, the same JSON text is parsed again with fastjson; an
                        // exception thrown here is not caught and leaves emit.
                        val parsed = JSON.parseObject(json, DynamicImage::class.java)
                        KLog.i("fromJson", "换成 FastJson 解析 = $parsed")
                        parsed
                    }

                    images.add(result)
                }
            }

        }

        // getIntValue gives 0 when "status" is absent.
        val status = jsonObject.getIntValue("status")
        collector.emit(Pair(images, status))
    }
}
