/*
 * Hosts a search screen that switches between a people search and a group search, each shown as a
 * fragment in one container. A SearchTypeShatter held by the ShatterManager owns the sort and
 * classification panels, and its saved values ("sortType", "classification", "showState") are the
 * shared state that this activity reads when it builds a fragment or runs a search. initView
 * stores the defaults, starts the shatter, subscribes to the category list and then requests it,
 * before showing the people fragment. Searches go through doForSearch, which may route a
 * configured keyword to a page, and otherwise through doSearchImpl to whichever fragment is
 * active.
 */
package com.ixbevia.coslove.mvp.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivitySearchBinding
import com.ixbevia.coslove.mvp.search.shatter.SearchTypeShatter
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar

class SearchActivity : BaseBindingActivity<ActivitySearchBinding>(), IShatterActivity {
    private val searchVM by viewModels<SearchVM>()
    /**
     * Owns the shatters added in initView; getSaveData and saveData on it are the only store for
     * sort, classification and panel state.
     */
    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager
    /**
     * Each holds the most recently created fragment of its mode; doSearchImpl calls into these and
     * skips the call while the field is still null.
     */
    private var searchAIFragment: SearchAIFragment? = null
    private var searchGroupFragment: SearchGroupFragment? = null
    /**
     * True while the people fragment is active. The two mode buttons flip it, and doSearchImpl
     * uses it to pick the fragment to call.
     */
    private var isSearchPeople = true

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@SearchActivity)) {
                    navigationBarColor(R.color.white)
                    navigationBarDarkIcon(true)
                }
            }
            .init()

        // The defaults are saved before the shatter is added and started, so they are already in
        // place when it starts; "showState" 0 is the collapsed state in upDateToolBar.
        shatterManager.saveData("sortType", "\u9ed8\u8ba4\u6392\u5e8f")
        shatterManager.saveData("showState", 0)

        shatterManager
            .addShatter(binding.typeShatterLayout, SearchTypeShatter())
            .start()

        // The observer is registered before getCategoryList is requested, so the shatter receives
        // the category list and the toolbar row becomes visible.
        observerToRefreshUI()

        initListener()

        searchVM.getCategoryList()

        val keyWork = intent?.getStringExtra("keyWork") ?: ""
        if (keyWork.isNotEmpty()) {
            binding.etSearch.setText(keyWork)
        }

        // The first fragment always uses people mode, with the intent keyword, or an empty one if
        // the extra is missing.
        showSearchAIFragment(keyWork)
    }

    /**
     * runCatching swallows any exception from the transaction; the field is assigned before
     * replace, so it holds the new instance even if committing fails.
     */
    private fun showSearchAIFragment(keyWork: String) = runCatching {
        supportFragmentManager.beginTransaction().apply {
            searchAIFragment = SearchAIFragment.newInstance(
                keyWork = keyWork,
                categoryIds = getCategoryIds(),
                sortType = getSortType()
            )

            replace(R.id.fragment_container, searchAIFragment!!)
            commitAllowingStateLoss()
        }
    }

    private fun showSearchGroupFragment(keyWork: String) = runCatching {
        supportFragmentManager.beginTransaction().apply {
            searchGroupFragment = SearchGroupFragment.newInstance(
                keyWork = keyWork,
                categoryIds = getCategoryIds(),
                sortType = getSortType()
            )

            replace(R.id.fragment_container, searchGroupFragment!!)
            commitAllowingStateLoss()
        }
    }

    private fun initListener() {
        binding.clBack.setOnClickListener {
            finish()
        }

        binding.tvSearch.clickWithTrigger {
            doForSearch()
        }

        // Returns true to consume only the IME search action; other actions fall through to
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doForSearch()
                true
            } else false
        }

        binding.btnSort.setOnClickListener {
            shatterManager.getShatter<SearchTypeShatter>()?.clickSort()

            KeyboardUtils.hideSoftInput(this)
        }

        binding.btnClassification.setOnClickListener {
            shatterManager.getShatter<SearchTypeShatter>()?.clickClassification()
            KeyboardUtils.hideSoftInput(this)
        }

        // Clicking while already in people mode does nothing. A real switch clears the saved
        // classification so the new fragment and later searches start without a category filter.
        binding.btnSearchPeople.setOnClickListener {
            if (isSearchPeople) {
            } else {
                isSearchPeople = true

                shatterManager.saveData("classification", "")
                searchVM.getCategoryList()

                val searchKey = binding.etSearch.text.toString()
                showSearchAIFragment(searchKey)

                binding.ivSearchSelect.setImageResource(R.drawable.ic_search_man)
            }
        }

        // Mirrors the people button: it acts only when leaving people mode, clears the
        // classification and loads the group category list.
        binding.btnSearchGroup.setOnClickListener {
            if (isSearchPeople) {
                isSearchPeople = false

                shatterManager.saveData("classification", "")
                searchVM.getAiGroupCategoryList()

                val searchKey = binding.etSearch.text.toString()
                showSearchGroupFragment(searchKey)

                binding.ivSearchSelect.setImageResource(R.drawable.ic_search_group)
            } else {
            }
        }
    }

    fun doForSearch() {
        KeyboardUtils.hideSoftInput(this)

        // A null "showState" also differs from 0 here, so the panels are collapsed whenever the
        // state is missing or is not 0.
        if ((shatterManager.getSaveData("showState") as Int?) != 0) {
            shatterManager.getShatter<SearchTypeShatter>()?.collapseAll()
        }

        val searchKey = binding.etSearch.text.toString()

        // An empty query only hides the keyboard and collapses the panels, without searching.
        if (searchKey.isEmpty()) {
            return
        }

        // Keywords configured with a url open that page instead of searching
        val keywordsStr = KvModel.keywords
        if (keywordsStr.isNotEmpty()) {
            // With duplicate keywords in the JSON array, the later entry's url wins. Entries that
            // are not JSON objects are skipped. The return inside the inline lambda exits
            // doForSearch, so the final doSearchImpl call runs only when no keywords are stored.
            runCatching {
                val jsonArray = JSON.parseArray(keywordsStr)
                val keyMap = HashMap<String, String>()
                repeat(jsonArray.size) { i ->
                    (jsonArray[i] as? JSONObject)?.let { jsonObject ->
                        val keyword = jsonObject.getString("keyword")
                        val url = jsonObject.getString("url")
                        keyMap[keyword] = url
                    }
                }

                if (keyMap.containsKey(searchKey)) {
                    Router.go(keyMap[searchKey] ?: "")
                } else {
                    doSearchImpl(searchKey)
                }

                return
            }.onFailure {
                doSearchImpl(searchKey)
                return
            }
        }

        doSearchImpl(searchKey)
    }

    private fun doSearchImpl(searchKey: String) {
        if (isSearchPeople) {
            // Category ids and sort are read fresh for each search, so changes made in the panels
            // after the fragment was created still apply.
            searchAIFragment?.doSearch(
                searchKey = searchKey,
                categoryIds = getCategoryIds(),
                sortField = getSortType()
            )
        } else {
            searchGroupFragment?.doSearch(
                searchKey = searchKey,
                categoryIds = getCategoryIds(),
                sortType = getSortType()
            )
        }
    }

    /**
     * Maps the saved display label to a sort key. For example, the second label given to
     * initCategory maps to "hot". A null or unrecognised label maps to "score", the same as the
     * default label.
     */
    private fun getSortType(): String {
        val sortType = shatterManager.getSaveData("sortType") as String?

        val sort = when (sortType) {
            "\u70ed\u5ea6\u6700\u9ad8" -> "hot"
            "\u6700\u65b0\u521b\u5efa" -> "latest"
            "\u9ed8\u8ba4\u6392\u5e8f" -> "score"
            else -> "score"
        }

        return sort
    }

    /**
     * Returns an empty string when no classification has been saved, which is also the value
     * stored on every mode switch.
     */
    private fun getCategoryIds(): String = (shatterManager.getSaveData("classification") as String?) ?: ""

    private fun observerToRefreshUI() {
        searchVM.multiClassifyListLd.observe(this) {
            shatterManager.getShatter<SearchTypeShatter>()?.initCategory(
                it,
                listOf("\u9ed8\u8ba4\u6392\u5e8f", "\u70ed\u5ea6\u6700\u9ad8", "\u6700\u65b0\u521b\u5efa")
            )
            binding.llType.visibility = View.VISIBLE
        }
    }

    /**
     * Restyles the toolbar for "showState" 0 (both panels closed), 1 (classification highlighted,
     * arrow up) or 2 (sort highlighted, arrow up). Any other value, including null, leaves the
     * views unchanged.
     */
    fun upDateToolBar() {
        val state = shatterManager.getSaveData("showState") as Int?
        val sortType = shatterManager.getSaveData("sortType") as String?

        when (state) {
            0 -> {
                binding.llInputAndClassification.setBackgroundResource(R.drawable.bg_shape_search_toolbar)
                binding.tvClassification.setTextColor(Color.parseColor("#252220"))
                binding.ivClassification.setImageResource(R.drawable.ic_arrow_search_down)

                binding.tvSort.setTextColor(Color.parseColor("#252220"))
                // Shows the saved sort label as given, not the key that getSortType derives from
                // it.
                binding.tvSort.text = sortType
                binding.ivSort.setImageResource(R.drawable.ic_arrow_search_down)
            }
            1 -> {
                binding.llInputAndClassification.setBackgroundResource(R.color.white)
                binding.tvClassification.setTextColor(Color.parseColor("#5250F7"))
                binding.ivClassification.setImageResource(R.drawable.ic_arrow_search_up)

                binding.tvSort.setTextColor(Color.parseColor("#252220"))
                binding.tvSort.text = sortType
                binding.ivSort.setImageResource(R.drawable.ic_arrow_search_down)
            }
            2 -> {
                binding.llInputAndClassification.setBackgroundResource(R.color.white)
                binding.tvClassification.setTextColor(Color.parseColor("#252220"))
                binding.ivClassification.setImageResource(R.drawable.ic_arrow_search_down)

                binding.tvSort.setTextColor(Color.parseColor("#5250F7"))
                binding.tvSort.text = sortType
                binding.ivSort.setImageResource(R.drawable.ic_arrow_search_up)
            }
        }
    }
}
