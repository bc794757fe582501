/*
 * Helpers that walk a fastjson JSONArray by index, giving the callback only non-null elements of
 * the requested type, and that read a named array from a response's data.positions object.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

inline fun<reified T: Any> JSONArray.forEachX(action: (T) -> Unit){
    (0 until size).forEach {
        val item = get(it)
        if (item == null) return@forEach
        if (item !is T) return@forEach
        action(item)
    }
}

inline fun<reified T: Any> JSONArray.forEachIndexX(action: (index: Int, T) -> Unit){
    (0 until size).forEach { index ->
        val item = get(index)
        if (item == null) return@forEach
        // Skipped elements leave gaps, so the indices passed to action follow positions in the
        // array, not a running count.
        if (item !is T) return@forEach
        action(index, item)
    }
}

fun String.parseConfigArray(key: String): JSONArray {
    val jsonObj = JSONObject.parseObject(this).getJSONObject("data")
    // If data or positions is absent, the next chained call throws a NullPointerException.
    val positions = jsonObj.getJSONObject("positions")
    val array = positions.getJSONArray(key)
    return array
}
