/*
 * Search entry screen that styles the system bars, opens the keyboard on the search box, and
 * starts a search from the button or the keyboard's search action. A search first checks the
 * keyword table stored in KvModel.keywords: an exact match is routed to its url through Router,
 * and anything else goes to the /main/search route. initView also starts loading the banner and
 * hot-list advertise positions. These are parsed and reshaped on an IO dispatcher, and each
 * section is shown only when it has items.
 */
package com.ixbevia.coslove.mvp.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.SearchMiddleBanner
import com.ixbevia.coslove.bean.SearchMiddleHot
import com.ixbevia.coslove.databinding.ActivitySearchMiddleBinding
import com.ixbevia.coslove.http.requester.advertiseApi
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.keyboardmutual.showKeyboard
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib_router.ARouterUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class SearchMiddleActivity : BaseBindingActivity<ActivitySearchMiddleBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).apply {
            if (ImmersionBar.hasNavigationBar(this@SearchMiddleActivity)) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
        }.init()
        runOnUiThread(200) {
            binding.etSearch.showKeyboard()
        }
        binding.clBack.setOnClickListener {
            finish()
        }
        binding.tvSearch.clickWithTrigger {
            //搜索事件
            doForSearch()
        }
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        // Only the IME search action is consumed by returning true; other editor actions return
        // false, so their default handling still runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doForSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        //填充搜索入口
        requestSearchInfo()
    }

    /**
     * Hides the keyboard first, then shows a toast and stops when the box is empty.
     * KvModel.keywords is read as a JSON array of objects with keyword and url fields. For
     * example, with [{"keyword":"a","url":"u"}], input a routes to u and input b goes to
     * doSearchImpl.
     */
    internal fun doForSearch() {
        KeyboardUtils.hideSoftInput(this@SearchMiddleActivity)
        if (binding.etSearch.text.isNullOrEmpty())
            ToastUtils.showToast(this@SearchMiddleActivity, "请输入内容")
        else {
            val searchKeyword = binding.etSearch.text.toString()
            val keyWords = KvModel.keywords
            if (keyWords.isNotEmpty()) {
                try {
                    val jsonArray = JSON.parseArray(keyWords)
                    val map = HashMap<String, String>()
                    // Elements that are not objects are skipped, and a repeated keyword keeps the
                    // url of its last entry because later puts overwrite earlier ones.
                    for (index in 0 until jsonArray.size) {
                        val obj = jsonArray[index]
                        if (obj is JSONObject) {
                            map[obj.getString("keyword")] = obj.getString("url")
                        }
                    }
                    // Matching is exact, so extra spaces or a different letter case make the
                    // keyword miss.
                    if (map.containsKey(searchKeyword)) {
                        // The value can still be null when that entry had no url, and then an
                        // empty string is routed.
                        Router.go(map[searchKeyword] ?: "")
                    } else {
                        doSearchImpl(searchKeyword)
                    }
                } catch (throwable: Throwable) {
                    // A stored keyword string that fails to parse falls back to a plain search
                    // instead of failing the click.
                    doSearchImpl(searchKeyword)
                }
            } else {
                doSearchImpl(searchKeyword)
            }
        }
    }

    private fun doSearchImpl(searchKeyword: String) {
        val bundle = Bundle()
        bundle.put("keyWork", searchKeyword)
        ARouterUtils.go("/main/search", bundle)
    }

    /**
     * Builds a cold pipeline and launches it in lifecycleScope, so it is cancelled with the
     * activity. flowOn moves the parsing and reshaping maps onto IO_COS_LOVE, while the final map
     * that touches views runs on the scope's main-thread context.
     */
    private fun requestSearchInfo() {
        // Both advertise positions are asked for in one call, comma separated, and come back as
        // two arrays under the same keys in "positions".
        val searchInfo = advertiseApi
            .advertise("coslove_search_banner,coslove_search_hot")
        //FastJson 与 Gson 解析互为兜底，此处判断决定先用哪一个
        val httpData: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            SearchInfoFastJsonFlow(searchInfo, searchInfo)
        } else {
            SearchInfoGsonFlow(searchInfo, searchInfo)
        }
        httpData
            .map { it.data }
            .catch {
                //请求或解析失败时不展示搜索入口
            }
            .map { jo: JSONObject? ->
                if (jo == null) {
                    // A null data passes through unchanged, so the UI stage below skips it and
                    // shows nothing.
                    return@map jo
                }
                // Each position's items are under "positions", each item's fields in its
                // contentObj. An item parsed by Gson is a plain map, so each is turned into a
                // JSONObject first. A missing array is treated as empty, so the parse yields an
                // empty list instead of failing.
                val positions = jo.getJSONObject("positions") ?: JSONObject()
                // For example, {"coslove_search_banner":[{"contentObj":{...}}]} yields one
                // SearchMiddleBanner, and an item without contentObj is dropped by mapNotNull.
                val searchBannerList = (positions.getJSONArray("coslove_search_banner") ?: JSONArray())
                    .mapNotNull { (JSON.toJSON(it) as? JSONObject)?.getJSONObject("contentObj")?.toJavaObject(SearchMiddleBanner::class.java) }
                val searchHotList = (positions.getJSONArray("coslove_search_hot") ?: JSONArray())
                    .mapNotNull { (JSON.toJSON(it) as? JSONObject)?.getJSONObject("contentObj")?.toJavaObject(SearchMiddleHot::class.java) }
                // The lists are written back into the same JSONObject under new keys, so the next
                // stage receives them together with the original response fields.
                jo.apply {
                    this["searchBannerList"] = searchBannerList
                    this["searchHotList"] = searchHotList
                }
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // Each section is set up only when its list is non-empty; otherwise its views are
                // left untouched.
                when (it) {
                    null -> {}
                    else -> {
                        it.run {
                            (this["searchBannerList"] as List<*>).takeIf { list -> list.isNotEmpty() }?.let {
                                setUpBanner(this["searchBannerList"] as List<SearchMiddleBanner>)
                            }
                            (this["searchHotList"] as List<*>).takeIf { list -> list.isNotEmpty() }?.let {
                                setUpHotRecycleView(this["searchHotList"] as List<SearchMiddleHot>)
                            }
                        }
                    }
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Called at most once per load, and only with a non-empty list.
     */
    private fun setUpBanner(searchMiddleBannerList: List<SearchMiddleBanner>) {
        binding.vSingleBanner.isVisible = true
        binding.vSingleBanner.setAdapter(SearchBannerAdapter(searchMiddleBannerList))
            .setIndicator(CircleIndicator(this@SearchMiddleActivity))
    }

    /**
     * Called at most once per load with a non-empty list. It reveals the title and list, registers
     * item_search_hot for SearchMiddleHot rows bound by SearchHotBinder, and then assigns the
     * models.
     */
    private fun setUpHotRecycleView(searchMiddleHotList: List<SearchMiddleHot>) {
        binding.title1.isVisible = true
        binding.recycleView.isVisible = true
        binding.recycleView.linear().setup {
            addType<SearchMiddleHot>(R.layout.item_search_hot)
            onBind(SearchHotBinder(this@SearchMiddleActivity))
        }.models = searchMiddleHotList
    }
}
