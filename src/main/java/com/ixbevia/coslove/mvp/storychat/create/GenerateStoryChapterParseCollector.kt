/*
 * Converts one generated-chapter JSON object into its content text and an ordered list of (role,
 * msg) prologue pairs, then forwards that pair.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class GenerateStoryChapterParseCollector(
    private val collector: FlowCollector<Pair<String, List<Pair<String, String>>>>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // A missing content key becomes an empty string, so the first part is never null.
        val content = value.getString("content") ?: ""
        val prologuesArray = value.getJSONArray("prologues")
        val prologues = ArrayList<Pair<String, String>>()
        // Without a prologues array the list stays empty rather than null.
        if (prologuesArray != null) {
            for (index in 0 until prologuesArray.size) {
                val item = prologuesArray[index]
                // Entries that are not objects are skipped. For example, [{"role":"a","msg":"hi"},
                // 5] gives one pair, and role or msg may still be null.
                if (item != null && item is JSONObject) {
                    prologues.add(Pair(item.getString("role"), item.getString("msg")))
                }
            }
        }
        collector.emit(Pair(content, prologues))
    }
}
