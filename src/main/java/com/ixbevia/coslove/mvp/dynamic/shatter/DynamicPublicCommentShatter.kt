/*
 * Supplies the shared public-comment logic with the views and data of a dynamic's detail page. The
 * list and refresh layout come from the sibling DynamicDetailRecycleViewShatter, the comment count
 * goes to DynamicDetailBottomShatter, and reloads go through the activity-scoped
 * DynamicCommentViewModel.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IPublicCommentShatter
import com.ixbevia.coslove.mvp.dynamic.DynamicCommentViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 动态详情的评论列表：列表和刷新控件来自 [DynamicDetailRecycleViewShatter]，评论由
 * [DynamicCommentViewModel] 按动态 id 加载。
 */
class DynamicPublicCommentShatter : Shatter(), IPublicCommentShatter {

    /**
     * Resolved on first use, so activity must be set and be a ComponentActivity by then;
     * viewModels on the activity yields the same instance for every lookup there.
     */
    private val commentViewModel: DynamicCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<DynamicCommentViewModel>().value
    }

    /**
     * Null while the detail list shatter is not found or its binding is not set.
     */
    override fun getSmartRefreshLayout(): SmartRefreshLayout? =
        findShatter<DynamicDetailRecycleViewShatter>()?.binding?.smartRefreshLayout

    override fun getRecycleView(): RecyclerView? =
        findShatter<DynamicDetailRecycleViewShatter>()?.binding?.recycleView

    override fun updateBottomCommentNum(num: Int) {
        findShatter<DynamicDetailBottomShatter>()?.updateBottomCommentNum(num)
    }

    override fun refreshCommentPageList(sortOrder: String, isChangeSortType: Boolean) {
        // The dynamic id is read from the shatter's saved data under the key "dynamicId".
        val dynamicId = getSaveData<String>("dynamicId")
        commentViewModel.refreshCommentPageList(
            dynamicId,
            sortOrder = sortOrder,
            isChangeSortType = isChangeSortType
        )
    }
}
