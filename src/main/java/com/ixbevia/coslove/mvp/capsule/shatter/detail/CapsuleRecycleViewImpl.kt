/*
 * Sets up the capsule detail list and fills its capsule part. initRecycleView registers every row
 * type, capsule and comment alike, on a linear list with no item animation and an empty model
 * list; setUpRecycleView then sets the models to the saved CapsuleDetail's header, summary row,
 * one row per chat message and a bottom row. Comment load-more goes to the activity-scoped
 * CapsuleCommentViewModel.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.mvp.capsule.model.CapsuleDetailBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CapsuleDetailItemModel
import com.ixbevia.coslove.mvp.capsule.model.CapsuleDetailTopModel
import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleCommentViewModel

/**
 * 胶囊详情列表：胶囊头部、聊天记录的顶部、聊天记录、尾部（DetailCommon.detailCount 条），之后是评论区（评论由
 * PublicCommentShatter 追加）
 */
class CapsuleRecycleViewImpl : Shatter(), IRecycleViewShatter {

    private val commentViewModel: CapsuleCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<CapsuleCommentViewModel>().value
    }

    override fun initRecycleView(recycleView: RecyclerView) {
        // Registering the comment types here lets comment models be appended to this same list
        // later.
        recycleView.linear().noAnim().setup {
            addType<CapsuleDetailTopModel>(R.layout.item_capsule_detail_top)
            addType<CapsuleDetail>(R.layout.item_capsule_detail_top_item)
            addType<CapsuleDetailItemModel>(R.layout.item_capsule_detail_item)
            addType<CapsuleDetailBottomModel>(R.layout.item_capsule_detail_bottom_item)
            addType<CommentTopModel>(R.layout.item_capsule_comment_top)
            addType<CommentEmptyModel>(R.layout.item_capsule_comment_empty)
            addType<CommentItemModel>(R.layout.item_capsule_item_comment)
            addType<CommentItemReplyModel>(R.layout.item_capsule_item_comment_reply)
            addType<CommentBottomModel>(R.layout.item_capsule_comment_bottom)
        }.models = mutableListOf()
    }

    /**
     * 用保存的胶囊详情生成列表的胶囊部分
     */
    override fun setUpRecycleView(recycleView: RecyclerView) {
        // Without a saved capsule_detail the list is left unchanged.
        val detail = getSaveData<CapsuleDetail>("capsule_detail") ?: return
        val models = mutableListOf<Any?>()
        models.add(CapsuleDetailTopModel(detail))
        models.add(detail)
        // For three chat messages lastIndex is 2, so only the third row gets true as its last
        // flag; no messages gives -1 and adds no rows.
        val lastIndex = detail.chatMsg.lastIndex
        detail.chatMsg.forEachIndexed { index, chatMsg ->
            models.add(CapsuleDetailItemModel(detail, chatMsg, index == lastIndex))
        }
        models.add(CapsuleDetailBottomModel(detail))
        recycleView.models = models
    }

    override fun loadMoreCommentPageList(capsuleId: String?) {
        commentViewModel.loadMoreCommentPageList(capsuleId)
    }
}
