/*
 * Loads a capsule's detail and wires the result into sibling shatters. The capsule id is read from
 * saved data and passed to queryDetail. A failed load shows a toast and closes the activity. A
 * successful load stores the data under string keys and updates the bottom comment, like and list
 * shatters. It then loads either one comment's detail or the comment list.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleLikeShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleCommentViewModel
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.hjq.toast.ToastUtils

class ReqCapsuleDetailShatter : Shatter() {
    /**
     * Both view models come from the activity's scope, so the cast assumes the host is a
     * ComponentActivity.
     */
    private val viewModel by lazy { (activity as ComponentActivity).viewModels<ReqCapsuleDetailViewModel>().value }
    val commentViewModel: CapsuleCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<CapsuleCommentViewModel>().value
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.detailErrorLd.observe(this) {
            ToastUtils.show(it)
            activity.finish()
        }
        viewModel.detailLd.observe(this) {fusion ->
            if (!fusion.second.isConnectStory){
                getShatter<CapsuleBottomShatter>()?.showLoadBtn()
            }
            val common = fusion.first
            val detail = fusion.second
            // These keys are read back later, for example "capsule_detail" in the commentDetailLd
            // observer below.
            saveData("detail_common", common)
            saveData("capsule_detail", detail)
            saveData("loading_data", true)
            saveData("curr_comment_num", common.commentCount)
            getShatter<CapsuleBottomCommentShatter>()?.apply {
                showCommentNumLayout()
                updateBottomCommentNum(common.commentCount)
            }
            getShatter<CapsuleLikeShatter>()?.apply {
                updateLikeIconState(common.isLike, common.likes.toString())
            }
            getShatter<CapsuleRecycleViewShatter>()?.setUpRecycleView()
            val commentId = getSaveData("commentId") as? String
            val replyId = getSaveData("replyId") as? String
            // A saved commentId defers the list refresh to the commentDetailLd observer. Otherwise
            // the list refreshes now, with an empty id when detail.id is null.
            if (!commentId.isNullOrEmpty()){
                commentViewModel.queryCommentDetail(commentId, replyId)
            } else {
                commentViewModel.refreshCommentPageList(detail.id ?: "")
            }
        }
        commentViewModel.commentListLd.observe(this) {
            getShatter<PublicCommentShatter>()?.handlerCommentResult(it)
        }

        commentViewModel.commentDetailLd.observe(this) {
            // An id of 0 is not saved, but the comment list is still refreshed.
            if (it.id != 0L){
                saveData("commentDetail", it)
            }
            val detail = getSaveData("capsule_detail") as CapsuleDetail?
            commentViewModel.refreshCommentPageList(detail?.id ?: "")
        }

        // This runs after every observer is registered. capsuleId is null when nothing was saved
        // or the value is not a String.
        val capsuleId = getSaveData("capsuleId") as? String
        viewModel.queryDetail(capsuleId)
    }
}
