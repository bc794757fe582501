/*
 * Contract for a comment-list provider: it prepares and fills a RecyclerView supplied by the host
 * and loads further pages for a capsule id that may be null.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.recyclerview.widget.RecyclerView

interface IRecycleViewShatter {
    /**
     * 初始化列表
     */
    fun initRecycleView(recycleView:RecyclerView)
    /**
     * 设置数据
     */
    fun setUpRecycleView(recycleView:RecyclerView)

    /**
     * 分页请求
     * @param capsuleId 胶囊id
     */
    fun loadMoreCommentPageList(capsuleId:String?)
}
