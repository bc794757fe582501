/*
 * The list side of comments: implementers hand out the refresh layout and list, either of which
 * may be null, set the bottom comment count and reload comments for a sort order.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 评论列表的契约：提供列表和刷新控件，并按排序方式刷新评论
 */
interface IPublicCommentShatter {

    fun getSmartRefreshLayout(): SmartRefreshLayout?

    fun getRecycleView(): RecyclerView?

    fun updateBottomCommentNum(num: Int)

    fun refreshCommentPageList(sortOrder: String, isChangeSortType: Boolean)
}
