/*
 * Rebuilds the shared emoji registry in EmojiManager from the emojiList array of a payload. Each
 * object element is decoded into EmojiInfo, by Gson or by FastJson when Gson throws. It is
 * appended to the list and, if it has a meaning, indexed in the map. Downstream then gets Unit, or
 * null when the array is missing.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.EmojiInfo
import com.ixbevia.coslove.manager.EmojiManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class EmojiListMapCollector<T>(
    private val collector: FlowCollector<Unit?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as JSONObject

        // The list is cleared so repeated loads don't pile up, but emojiMap is not, so keys from
        // earlier loads stay until overwritten.
        EmojiManager.list.clear()
        // The emitted value is what let returns: Unit after the loop, or null when emojiList is
        // absent and ?.let is skipped.
        collector.emit(value.getJSONArray("emojiList")?.let {
            for (i in 0 until it.size) {
                val emojiObj = it[i]
                // Null elements and non-object elements such as bare numbers or strings are
                // skipped.
                if (emojiObj != null && emojiObj is JSONObject) {
                    val jsonStr = emojiObj.toJSONString()
                    val info = try {
                        com.ixbevia.coslove.utils.GsonUtil.gson.fromJson(
                            jsonStr,
                            EmojiInfo::class.java
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                        val fastJsonInfo = JSON.parseObject(jsonStr, EmojiInfo::class.java)
                        KLog.i("fromJson", "换成 FastJson 解析 = $fastJsonInfo")
                        fastJsonInfo
                    }
                    EmojiManager.list.add(info)
                    // Two entries with the same meaning both stay in the list, while the map keeps
                    // only the later one.
                    info.meaning?.let { key ->
                        EmojiManager.emojiMap.put(key, info)
                    }
                }
            }
        })
    }
}
