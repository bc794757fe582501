/*
 * Binds the hot list to rvHot, and tapping an item copies its keyword into etSearch before calling
 * doForSearch.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.SearchMiddleHot
import com.ixbevia.coslove.databinding.ActivitySearchMiddleBinding

/**
 * 设置热点recycleView
 */
fun SearchMiddleActivity.setUpHotRecycleView(list: List<SearchMiddleHot>) {
    binding?.rvHot?.inflateRecycleView<SearchMiddleHot>()?.data(list)?.bindData {
        itemProvider = HotTypeItemProvider{
            (binding as ActivitySearchMiddleBinding).etSearch.setText(it.keyword)
            doForSearch()
        }
    }
}
