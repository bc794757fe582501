/*
 * Declares the comment input contract and its result callback; implementers publish comments with
 * or without an uploaded image and keep sort type, keyboard, list items and load-more state in
 * step.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import android.view.View
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import java.io.File

/**
 * 发表评论的结果回调
 */
fun interface CreateCommentResultCallback {
    fun onResult(result: CreateCommentResult)
}

/**
 * 评论输入的契约：各详情页（胶囊、故事、剧场、动态）实现评论的发布、排序、键盘和列表刷新。
 */
interface IInputCommentShatter {

    fun setCreateCommentCallback(callback: CreateCommentResultCallback)

    /** 先上传图片 [file]，再发布带图评论；[replyId] 为回复的评论，为空时是一级评论 */
    fun createCommentWithImage(sourceId: String?, file: File, content: String, replyId: CapsuleComment?)

    fun createComment(sourceId: String?, content: String, imgUrl: String?, replyId: CapsuleComment?)

    /** 当前评论排序方式 */
    fun currSortType(): String?

    fun updateSortType(type: String)

    fun showKeyboardImpl(view: View)

    fun hideKeyboardImpl(view: View)

    /**
     * payload defaults to false, so callers may omit it.
     */
    fun notifyItemChanged(position: Int, data: Any?, payload: Boolean = false)

    fun updateCommentTopModel()

    /** 发布后重置输入区 */
    fun resetAfterPush()

    /** 发布成功：[num] 为发布前的评论数 */
    fun onCreateCommentSuccess(num: Int, it: CreateCommentResult.OnSuccess)

    fun setEnableLoadMore(enable: Boolean)

    fun updateByUploadImage()
}
