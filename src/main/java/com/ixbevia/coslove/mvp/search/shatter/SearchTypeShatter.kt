/*
 * Runs the drop-down panel under the search page's tabs, which shows either a four-column category
 * grid or a sort list over a dimmed backdrop. State lives in the shatter's saved data rather than
 * in fields: the open mode in "showState", the chosen sort name in "sortType" and the applied
 * category ids in "classification". initView builds both lists and their listeners, initCategory
 * fills them, and clickClassification, clickSort and collapseAll all change the view through
 * switchState. Category taps only flip Category.isSelect, and Apply copies those picks into saved
 * data. Both Apply and picking a sort collapse the panel and call SearchActivity.doForSearch.
 */
package com.ixbevia.coslove.mvp.search.shatter

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Category
import com.ixbevia.coslove.databinding.ItemSearchSortBinding
import com.ixbevia.coslove.databinding.ItemTagGroupSearchBinding
import com.ixbevia.coslove.databinding.ItemTagGroupTittleSearchBinding
import com.ixbevia.coslove.databinding.ShatterSearchTypeBinding
import com.ixbevia.coslove.mvp.search.SearchActivity

/**
 * 搜索页的分类、排序下拉面板
 *
 * 通过 saveData 共享：showState（0 收起，1 分类展开，2 排序展开）、sortType（排序名称）、
 * classification（选中的分类id，逗号分隔）
 */
class SearchTypeShatter : Shatter() {

    companion object {
        private const val STATE_COLLAPSE = 0
        private const val STATE_CLASSIFICATION = 1
        private const val STATE_SORT = 2

        /**
         * 分类的标题行
         */
        private const val ITEM_TYPE_TITLE = 1
    }

    private val binding: ShatterSearchTypeBinding
        get() = viewBindings<ShatterSearchTypeBinding>()

    /**
     * Nullable so that click lambdas built inside setup can refer back to the adapter; they are
     * assigned once setup returns, before any click can happen.
     */
    private var classifyAdapter: BindingAdapter? = null
    private var sortAdapter: BindingAdapter? = null

    private var sortList: List<String> = emptyList()

    override fun getLayoutResId(): Int = R.layout.shatter_search_type

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Seeds the collapsed state, so the first tap on either tab opens its panel.
        saveData("showState", STATE_COLLAPSE)
        binding.flType.isVisible = false

        // Title rows and tag rows share the Category model, and itemType picks the layout, so one
        // list can hold group headers and their tags.
        classifyAdapter = binding.rvClassification.grid(4).setup {
            addType<Category> {
                if (itemType == ITEM_TYPE_TITLE) R.layout.item_tag_group_tittle_search else R.layout.item_tag_group_search
            }
            onBind {
                val category = getModel<Category>()
                if (category.itemType == ITEM_TYPE_TITLE) {
                    getBinding<ItemTagGroupTittleSearchBinding>().tvTittle.text = category.name
                } else {
                    getBinding<ItemTagGroupSearchBinding>().tvClassifyName.apply {
                        text = category.name
                        isSelected = category.isSelect
                        setTextColor(Color.parseColor(if (category.isSelect) "#5250F7" else "#252220"))
                    }
                    // Only the in-memory flag changes here; nothing is saved until Apply.
                    // Selecting two tags and then tapping the backdrop loses both picks, because
                    // switchState reloads the saved ids when the panel reopens.
                    itemClicked {
                        category.isSelect = !category.isSelect
                        classifyAdapter?.notifyItemChanged(layoutPosition)
                    }
                }
            }
        }
        classifyAdapter?.itemTouchHelper = null

        sortAdapter = binding.rvSort.linear().setup {
            addType<String>(R.layout.item_search_sort)
            onBind {
                val sortName = getModel<String>()
                // Selection is matched by name against the saved sortType, so two options with the
                // same name would both be highlighted.
                val isSelect = sortName == getSaveData<String>("sortType")
                getBinding<ItemSearchSortBinding>().tvSort.apply {
                    text = sortName
                    setTextColor(Color.parseColor(if (isSelect) "#5250F7" else "#252220"))
                }
                itemClicked {
                    saveData("sortType", sortName)
                    // Refreshes every row because the position of the previously highlighted
                    // option is not tracked.
                    sortAdapter?.notifyDataSetChanged()
                    collapseAll()
                    (activity as? SearchActivity)?.doForSearch()
                }
            }
        }

        binding.tvReset.setOnClickListener {
            // Reset clears only the on-screen picks; "classification" keeps its old value until
            // Apply is tapped.
            classifyAdapter?.models?.forEach { (it as? Category)?.isSelect = false }
            classifyAdapter?.notifyDataSetChanged()
        }
        binding.tvApply.setOnClickListener {
            // Saves the picks as comma-joined ids, for example "3,7" when the tags with ids 3 and
            // 7 are selected.
            saveData("classification", selectedCategoryIds())
            collapseAll()
            (activity as? SearchActivity)?.doForSearch()
        }
        // Tapping the dimmed area below the panel closes it.
        binding.flType.setOnClickListener { collapseAll() }
        // Swallows taps on the panel content so they do not reach flType, which would collapse the
        // panel.
        binding.clContent.setOnClickListener { }
    }

    /**
     * 设置分类和排序选项；切换搜索类型后分类重新加载，之前的选择随之清空
     */
    fun initCategory(categories: List<Category>?, sortList: List<String>) {
        this.sortList = sortList
        // An existing sort choice is kept; only when none is saved does it default to the first
        // option, or to "" if the list is empty.
        if (getSaveData<String>("sortType").isNullOrEmpty()) {
            saveData("sortType", sortList.firstOrNull() ?: "")
        }
        // "" splits into a single empty piece, which is filtered out, so with nothing saved no
        // category is marked.
        val selectedIds = (getSaveData<String>("classification") ?: "").split(",").filter { it.isNotEmpty() }
        categories?.forEach { it.isSelect = it.categoryId in selectedIds }
        // A null category list shows as an empty grid.
        binding.rvClassification.models = categories.orEmpty()
        binding.rvSort.models = sortList
        (activity as? SearchActivity)?.upDateToolBar()
    }

    fun clickClassification() {
        // A missing state counts as collapsed. Tapping the open tab again closes it, and tapping
        // the other tab switches over directly; for example, state 2 followed by
        // clickClassification gives 1.
        val state = getSaveData<Int>("showState") ?: STATE_COLLAPSE
        switchState(if (state == STATE_CLASSIFICATION) STATE_COLLAPSE else STATE_CLASSIFICATION)
    }

    fun clickSort() {
        val state = getSaveData<Int>("showState") ?: STATE_COLLAPSE
        switchState(if (state == STATE_SORT) STATE_COLLAPSE else STATE_SORT)
    }

    fun collapseAll() {
        switchState(STATE_COLLAPSE)
    }

    private fun switchState(state: Int) {
        saveData("showState", state)
        // The backdrop shows in either open mode, and the Reset/Apply bar shows only with the
        // category grid.
        binding.flType.isVisible = state != STATE_COLLAPSE
        binding.clClassification.isVisible = state == STATE_CLASSIFICATION
        binding.llBottomBar.isVisible = state == STATE_CLASSIFICATION
        binding.clSort.isVisible = state == STATE_SORT
        if (state == STATE_CLASSIFICATION) {
            // Reopening shows the applied selection, dropping picks that were never applied.
            val selectedIds = (getSaveData<String>("classification") ?: "").split(",").filter { it.isNotEmpty() }
            classifyAdapter?.models?.forEach {
                (it as? Category)?.let { category -> category.isSelect = category.categoryId in selectedIds }
            }
            classifyAdapter?.notifyDataSetChanged()
        }
        (activity as? SearchActivity)?.upDateToolBar()
    }

    /**
     * Title rows and null ids are skipped. With nothing selected the result is "", which matches
     * what initCategory and switchState parse as no selection.
     */
    private fun selectedCategoryIds(): String =
        classifyAdapter?.models
            ?.filterIsInstance<Category>()
            ?.filter { it.isSelect && it.itemType != ITEM_TYPE_TITLE }
            ?.mapNotNull { it.categoryId }
            ?.joinToString(",")
            ?: ""
}
