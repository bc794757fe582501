/*
 * Supplies the capsule detail comment list to shared comment code: list and refresh views are
 * looked up on CapsuleRecycleViewShatter each time they are asked for, the count goes to
 * CapsuleBottomCommentShatter, and refreshes go to CapsuleCommentViewModel with the saved capsule
 * id.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.detail.CapsuleRecycleViewShatter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 胶囊详情的评论列表：列表和刷新控件来自 [CapsuleRecycleViewShatter]，评论由
 * [CapsuleCommentViewModel] 按胶囊 id 加载。
 */
class CapsulePublicCommentShatter : Shatter(), IPublicCommentShatter {

    /**
     * Taken from the host activity's ViewModelStore, so other code asking the same activity for
     * CapsuleCommentViewModel gets this instance; the cast fails if activity is not a
     * ComponentActivity.
     */
    private val commentViewModel: CapsuleCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<CapsuleCommentViewModel>().value
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? =
        findShatter<CapsuleRecycleViewShatter>()?.binding_2?.smartRefreshLayout

    override fun getRecycleView(): RecyclerView? =
        findShatter<CapsuleRecycleViewShatter>()?.binding_2?.recycleView

    override fun updateBottomCommentNum(num: Int) {
        findShatter<CapsuleBottomCommentShatter>()?.updateBottomCommentNum(num)
    }

    override fun refreshCommentPageList(sortOrder: String, isChangeSortType: Boolean) {
        val capsuleId = getSaveData<String>("capsuleId")
        commentViewModel.refreshCommentPageList(
            capsuleId,
            sortOrder = sortOrder,
            isChangeSortType = isChangeSortType
        )
    }
}
