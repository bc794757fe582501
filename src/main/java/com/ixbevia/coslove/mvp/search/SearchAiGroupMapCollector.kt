/*
 * Turns each upstream value, a FastJson object holding a "list" array and "pageNo"/"pages"
 * counters, into SearchGroup items. It optionally reports a search_result show event. It then
 * publishes the items and an end-of-pages flag to the view model, and emits Unit downstream. Each
 * element is parsed with Gson, falling back to FastJson only when Gson throws.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SearchGroup
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

import kotlinx.coroutines.flow.FlowCollector

class SearchAiGroupMapCollector(
    private val collector: FlowCollector<Unit>,
    private val needReport: Boolean,
    private val keyWord: String,
    private val vm: SearchVM,
    private val isRefresh: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Fails for null or any value that is not a JSONObject.
        val json = value as JSONObject
        var groups = mutableListOf<SearchGroup>()
        val jsonArray = json.getJSONArray("list")
        // A missing "list" leaves groups empty, and an empty result is still published; null and
        // non-object elements are skipped.
        jsonArray?.forEach {
            if (it != null && it is JSONObject) {
                val jsonStr = it.toJSONString()
                // Gson first, FastJson if Gson fails
                val group = try {
                    GsonUtil.getGson().fromJson(jsonStr, SearchGroup::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    // If FastJson also throws, the exception leaves emit and nothing is published.
                    val result = JSON.parseObject(jsonStr, SearchGroup::class.java)
                    KLog.i("fromJson", "换成 FastJson 解析 = $result")
                    result
                }
                groups.add(group)
            }
        }

        val pageNo = json.getLongValue("pageNo")
        val pages = json.getLongValue("pages")
        // Missing keys read as 0, so 0 < 0 counts as the last page; pageNo 2 of 3 pages gives
        // hasNext true.
        val hasNext = pageNo < pages

        if (needReport) {
            reportEvent(
                "show", "search_result", "search_result",
                "key_word", keyWord,
                "result_number", groups.size.orDef().toString(),
                "search_type", "ai_groupchat"
            )
        }

        // The last argument is 1 on the last page and 0 otherwise.
        vm.searchGroupResultLd.value = SearchVM.SearchGroupResult(isRefresh, groups, if (!hasNext) 1 else 0)
        collector.emit(Unit)
    }
}
