/*
 * Bridges a story's comment screen to the shared comment backend: each public call builds a
 * request flow from CommentResponse or the host API, launches it in viewModelScope, and reports
 * the outcome through one of the LiveData fields for the UI to observe. Refresh and load-more both
 * land in commentListLd, while create, delete, like and detail requests each have their own
 * LiveData. Failures are caught per flow, printed, shown as a toast when they carry a message
 * (except image upload), and turned into a fallback value so observers still receive an update.
 * Flows are cancelled with the ViewModel's scope.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class StoryCommentViewModel : ViewModel() {

    /**
     * One CommentResponse instance is reused by every request in this ViewModel, so refresh,
     * load-more and mutations all go through the same object.
     */
    private val commentResponse = CommentResponse()

    val commentListLd = MutableLiveData<CommentListResult>()
    val createCommentLd = MutableLiveData<CreateCommentResult>()
    val deleteCommentLd = MutableLiveData<Pair<Int, CapsuleComment>?>()
    val likeCommentLd = MutableLiveData<Pair<Int, CapsuleComment>?>()
    val commentDetailLd = MutableLiveData<CapsuleComment?>()

    /**
     * Default sort for refresh and load-more; reassigning it changes what later calls request
     * unless a caller passes sortType explicitly.
     */
    var currSortType = "hot"

    /**
     * Passed as the type argument on list requests and on top-level comment creation, but not on
     * replies.
     */
    private val type = 4


    fun refreshCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        commentResponse.refreshCommentPageList(
            type = type,
            id = id,
            sortType = sortType,
            sortOrder = sortOrder
        ).let { StoryCommentViewModelRefreshCommentPageListInlinedMapClosure(it, this, isChangeSortType) }
            .catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                // On refresh failure an empty list is emitted with the last flag false, so
                // observers can tell it apart from a failed load-more, which sends true.
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, ArrayList(), false)
            }
            .launchIn(viewModelScope)
    }

    fun loadMoreCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // This call may return null; the safe-call chain then skips launching entirely and no
        // LiveData is updated.
        commentResponse.loadMoreCommentPageList(
            type = type,
            id = id,
            sortType = sortType,
            sortOrder = sortOrder
        )?.let { StoryCommentViewModelLoadMoreCommentPageListInlinedMapClosure(it, this, isChangeSortType) }?.catch {
            it.printStackTrace()
            if (!it.message.isNullOrEmpty()) {
                ToastUtils.show(it.message)
            }
            commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, ArrayList(), true)
        }?.launchIn(viewModelScope)
    }



    /**
     * 评论详情
     */
    fun queryCommentDetail(commentId: String?,replyId: String?){
        // A null or empty commentId returns before any request, so commentDetailLd receives
        // nothing for it.
        if(commentId.isNullOrEmpty()){
            return
        }
        getHostApi().getCommentDetail(commentId,replyId).run {
            // 根据类型选择 FastJson 或 Gson 解析
            if (CapsuleComment::class is JSONObject) {
                StoryCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(this, this)
            } else {
                StoryCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(this, this)
            }
        }.let { StoryCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(it) }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                // A failed detail lookup emits an empty CapsuleComment rather than null, so
                // observers get a non-null object on error.
                commentDetailLd.value = CapsuleComment()
            }
            .let { StoryCommentViewModelQueryCommentDetailInlinedMapClosure(it, this) }.launchIn(viewModelScope)

    }

    /**
     * 创建评论
     */
    fun createComment(sourceId: String?, content: String, imgUrl: String?, reply: CapsuleComment?) {
        // Without a reply target, the comment is created against sourceId; otherwise it is sent as
        // a reply using the target's commentId and replyId, and the reply object is handed to the
        // result mapping.
        if (reply == null) {
            commentResponse.createComment(type, sourceId, content, imgUrl).onStart(
                StoryCommentViewModelCreateCommentClosure(imgUrl, this)
            ).catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                createCommentLd.value = CreateCommentResult.OnFailure(it.message)
            }.let { StoryCommentViewModelCreateCommentInlinedMapClosure(it, this) }.launchIn(viewModelScope)
        } else {
            commentResponse.createReplyComment(
                reply.commentId,
                reply.replyId.toString(),
                content,
                imgUrl
            ).onStart(
                StoryCommentViewModelCreateCommentClosure4(imgUrl, this)
            ).catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                createCommentLd.postValue(CreateCommentResult.OnFailure(it.message))
            }.let { StoryCommentViewModelCreateCommentInlinedMapClosure2(it, this, reply) }.launchIn(viewModelScope)
        }

    }

    /**
     * 请求会员信息
     */
    internal fun requestMemberInfo(comment: CapsuleComment,replyId: String? = null){
        // The comment's userId is looked up through CharacterManager within this ViewModel's
        // scope, and the callback receives both the comment and the optional replyId.
        CharacterManager.requestUserInfo(viewModelScope, comment.userId, false, StoryCommentViewModelRequestMemberInfoClosure(comment,this,replyId))
    }


    /**
     * 删除评论
     */
    fun deleteComment(position: Int, comment: CapsuleComment) {
        // Position and comment are forwarded with the result so observers of deleteCommentLd can
        // locate the removed row.
        commentResponse.deleteComment(position, comment).let { StoryCommentViewModelDeleteCommentInlinedMapClosure(it, this, position, comment) }.launchIn(viewModelScope)
    }

    /**
     * 点赞评论
     */
    fun likeComment(position: Int, comment: CapsuleComment) {
        commentResponse.likeComment(position, comment).let { StoryCommentViewModelLikeCommentInlinedMapClosure(it, this) }.launchIn(viewModelScope)
    }

    /**
     * 带图片的评论
     */
    fun createCommentWithImage(sourceId: String?,file: File,content: String,replyId: CapsuleComment?){
        // The image upload runs first; OnStart is emitted when collection begins, and the upload
        // result feeds the follow-up mapping with sourceId, content and the reply target. Unlike
        // other paths, a failure here shows no toast.
        commentResponse.createCommentWithImage(file).onStart {
            createCommentLd.value = CreateCommentResult.OnStart
        }.catch {
            it.printStackTrace()
            createCommentLd.value = CreateCommentResult.OnFailure(it.message)
        }.let { StoryCommentViewModelCreateCommentWithImageInlinedMapClosure(it, this, sourceId, content, replyId) }.launchIn(viewModelScope)
    }

    /**
     * 选择图片
     */
    fun selectCommentImage(context: FragmentActivity,callBack: (File)->Unit){
        // Image picking is delegated entirely; the callback receives the chosen File, which
        // callers can then pass to createCommentWithImage.
        commentResponse.selectCommentImage(context,callBack)
    }

}
