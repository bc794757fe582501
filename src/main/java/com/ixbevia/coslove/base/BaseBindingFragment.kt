/*
 * Lazy-load gate: lazyLoadData runs once, when onActivityCreated has run and the visibility hint
 * is true, with whichever of the two arrives last triggering it.
 */
package com.ixbevia.coslove.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingFragmentX<VB>() {
    private var isViewCreated = false
    private var isVisibleToUser = false
    private var isDataLoaded = false

    protected open fun lazyLoadData() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

        tryLoadData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.isViewCreated = true

        tryLoadData()
    }
    /**
     * 加载数据
     */
    private fun tryLoadData() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoadData()
            // The flag is never reset here, so later hint changes or a recreated view do not load
            // data again.
            isDataLoaded = true
        }
    }
}
