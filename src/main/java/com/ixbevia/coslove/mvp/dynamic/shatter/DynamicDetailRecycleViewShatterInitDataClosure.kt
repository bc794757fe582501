/*
 * Applies a loaded DynamicInfo to the detail page. It fills in a missing id, stores the info on
 * the owner and shows it as the only RecyclerView item. It saves the comment count, a DetailCommon
 * and a loading flag through the owner's saveData. It fetches the title and bottom shatters from
 * the fragment-side or activity-side manager, depending on owner.fragment. Finally it queries
 * either one saved comment (with an optional reply) or the first comment page.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.utils.kt.memberId

/**
 * 动态信息处理器
 *
 * 用于处理动态详情的初始化和展示逻辑，包括：
 * 1. 保存页面所需的动态详情数据和通用信息；
 * 2. 根据是否为 Fragment 方式调用，获取对应的 TitleShatter 和 BottomShatter；
 * 3. 根据评论ID判断加载评论详情或评论列表；
 * 4. 设置数据加载状态。
 *
 * 通过 by lazy 获取对应的 Shatter，支持 Fragment 和非 Fragment 两种模式。
 *
 * ### 示例：
 * ```
 * handler.invoke(dynamicInfo)
 * ```
 *
 * @param dynamicId 动态ID
 * @param owner DynamicDetailRecycleViewShatter 实例，用于访问数据存储、ViewModel 和 RecyclerView 适配器等资源
 */
internal class DynamicDetailRecycleViewShatterInitDataClosure(
    private val dynamicId: String,
    private val owner: DynamicDetailRecycleViewShatter
) : (DynamicInfo) -> Unit {

    override fun invoke(it: DynamicInfo) {

        // Falls back to the constructor id, so DetailCommon.id and refreshCommentPageList below
        // still get an id when the loaded info has none.
        if (it.dynamicId.isNullOrEmpty()) it.dynamicId = dynamicId
        owner.dynamicInfo = it
        // 保存评论数量
        owner.saveData("curr_comment_num", it.comments)

        //设置RecycleView数据
        val cDataList = arrayListOf<DynamicInfo>()
        cDataList.add(it)
        owner.binding.recycleView.setModels(cDataList)

        //保存通用信息
        val detailCommon = DetailCommon()
        detailCommon.id = it.dynamicId
        // Always 1, because cDataList holds only this single item.
        detailCommon.detailCount = cDataList.size
        detailCommon.userId = owner.memberId()
        owner.saveData("detail_common", detailCommon)

        //保存评论数量
        owner.saveData("curr_comment_num", it.comments)
        //设置页面元素
        val shatter by lazy(LazyThreadSafetyMode.NONE) {

            // A null fragment selects the activity-side manager; if the chosen manager is null,
            // shatter is null and title setup is skipped.
            if (owner.fragment == null) {
                //非fragment
                owner.shatterManager?.getShatter(DynamicDetailTitleShatter::class.java)
            } else {
                //fragment调用
                owner.shatterManagerFragment?.getShatter(DynamicDetailTitleShatter::class.java)
            }
        }
        // A null roleName becomes an empty title.
        shatter?.setUpDynamicTitle(it.roleName ?: "")

        val shatter2 by lazy(LazyThreadSafetyMode.NONE) {

            if (owner.fragment == null) {
                //非fragment
                owner.shatterManager?.getShatter(DynamicDetailBottomShatter::class.java)
            } else {
                //fragment调用
                owner.shatterManagerFragment?.getShatter(DynamicDetailBottomShatter::class.java)
            }
        }
        shatter2?.setUpBottomLayout(it)

        //获取评论id
        val commentId = owner.getSaveData("commentId") as? String
        //获取评论的回复id
        val reply = owner.getSaveData("replyId") as? String
        //查询页面内容, 且判断是否指定评论 /评论回复查询
        if (!commentId.isNullOrEmpty()) {
            //评论ID不为空则直接查询评论详情
            owner.commentViewModel.queryCommentDetail(commentId, reply)
        } else {
            //查询第一页评论
            owner.commentViewModel.refreshCommentPageList(it.dynamicId)
        }

        // Saved last, after the comment query has been started.
        owner.saveData("loading_data", true)

    }
}
