/*
 * Fetches the search page info and fills the banner and hot-keyword views from it. The raw
 * response is requested on IO, nulls are dropped, the rest goes through asHttpData, and then
 * checkCode either unwraps the data or shows the error and ends the flow. The data's positions
 * object yields a banner list and a hot list, which are paired and passed to setUpBanner and
 * setUpHotRecycleView. The final collect drives the whole chain, so nothing runs until it is
 * reached.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SearchMiddleBanner
import com.ixbevia.coslove.bean.SearchMiddleHot
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 请求搜索页信息
 */
fun SearchMiddleActivity.requestSearchInfo() {
    runMain {
        // The request call sits inside the flow's block, so it runs when the flow is collected,
        // on IO through flowOn, and a failure reaches checkCode's catch.
        flow<BaseHttpData<JSONObject>?> {
            emit(HttpClient.INSTANCE.newRequest(Apis.UrlMeta.API_searchInfo).query().json())
        }.flowOn(Dispatchers.IO)
            .filterNotNull()
            .asHttpData<JSONObject>()
            .checkCode()
            .map {
                // A missing array leaves list null, so the ?.forEach below adds nothing, and
                // entries that are not JSON objects are skipped.
                val list = it.getJSONObject("positions").getJSONArray("coslove_search_banner")
                val banners: MutableList<SearchMiddleBanner> = mutableListOf()
                list?.forEach { banner ->
                    if (banner is JSONObject) {
                        banners.add(
                            SearchMiddleBanner(
                                banner.getJSONObject("contentObj").getString("img"),
                                banner.getJSONObject("contentObj").getString("url")
                            )
                        )
                    }
                }

                val hotList = it.getJSONObject("positions").getJSONArray("coslove_search_hot")
                val hots: MutableList<SearchMiddleHot> = mutableListOf()
                hotList?.forEach { hot ->
                    if (hot is JSONObject) {
                        hots.add(
                            SearchMiddleHot(
                                hot.getJSONObject("contentObj").getString("num"),
                                hot.getJSONObject("contentObj").getString("keyword")
                            )
                        )
                    }
                }

                // For example, two banner objects and no hot array give Pair(two banners, empty
                // list), so only setUpBanner runs below.
                Pair(banners, hots)
            }
            .map {
                // An empty list leaves that view as it was instead of giving it empty content.
                if (it.first.isNotEmpty()) setUpBanner(it.first)
                if (it.second.isNotEmpty()) setUpHotRecycleView(it.second)
            }
            .collect()
    }
}
