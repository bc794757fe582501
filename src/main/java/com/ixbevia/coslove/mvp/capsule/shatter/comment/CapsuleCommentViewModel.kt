/*
 * Exposes capsule comment actions (list paging, detail lookup, creating and replying, delete, like
 * and image upload) to views through the five LiveData fields below. Each action gets a Flow from
 * commentResponse or hostApi and hands it, with this view model, to a matching helper class. It
 * then attaches a catch that logs, toasts any non-empty message and publishes a fallback value.
 * Finally it collects in viewModelScope, so work stops when the view model is cleared.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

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
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.Flow

class CapsuleCommentViewModel : ViewModel() {

    /**
     * Source of every flow here except the comment detail, which comes from hostApi.
     */
    private val commentResponse = CommentResponse()

    val commentListLd: MutableLiveData<CommentListResult> = MutableLiveData()
    val createCommentLd: MutableLiveData<CreateCommentResult> = MutableLiveData()
    val deleteCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()
    val likeCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()
    val commentDetailLd = MutableLiveData<CapsuleComment>()

    /**
     * Read as a default argument at each call, so changing it changes the sort used by later
     * refresh and load-more calls that omit sortType.
     */
    var currSortType = "hot"


    fun refreshCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // The catch sits after the helper, so it also catches exceptions thrown inside the helper,
        // not only request errors.
        CapsuleCommentViewModelRefreshCommentPageListInlinedMapClosure(
            commentResponse.refreshCommentPageList(1, id, sortType, sortOrder), this, isChangeSortType
        )
            .catch {
                it.printStackTrace()
                if (it.message?.isNotEmpty() == true) {
                    ToastUtils.show(it.message)
                }
                // On failure an empty list is still published, so observers can end their loading
                // state; this differs from load-more only in the final false.
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, arrayListOf(),false)
            }.launchIn(viewModelScope)
    }

    fun loadMoreCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // If no flow is returned, the safe calls skip the rest, so nothing is launched and
        // commentListLd is not updated.
        commentResponse.loadMoreCommentPageList(1, id, sortType, sortOrder)
            ?.let { CapsuleCommentViewModelLoadMoreCommentPageListInlinedMapClosure(it, this, isChangeSortType) }
            ?.catch {
                it.printStackTrace()
                if (it.message?.isNotEmpty() == true) {
                    ToastUtils.show(it.message)
                }
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, arrayListOf(),true)
            }?.launchIn(viewModelScope)
    }

    fun queryCommentDetail(commentId: String?, replyId: String?) {
        // A null or empty id returns without touching commentDetailLd, so observers get no signal
        // at all.
        if (commentId.isNullOrEmpty()) return
        val detailFlow: Flow<String> = hostApi.getCommentDetail(commentId, replyId)
        // Parse with fastjson or Gson depending on the target type
        val httpDataFlow: Flow<BaseHttpData<CapsuleComment>> = if (CapsuleComment::class is JSONObject) {
            CapsuleCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(detailFlow, detailFlow)
        } else {
            CapsuleCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(detailFlow, detailFlow)
        }
        // flowOn moves only the upstream request, parsing and code check to IO_COS_LOVE; the catch
        // and helper run in the collector's context, so setting value here happens on
        // viewModelScope's main dispatcher.
        CapsuleCommentViewModelQueryCommentDetailInlinedMapClosure(
            CapsuleCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(httpDataFlow)
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch {
                    it.printStackTrace()
                    if (it.message?.isNotEmpty() == true) {
                        ToastUtils.show(it.message)
                    }
                    // An empty CapsuleComment is published instead of nothing, so an observer
                    // still hears about the failure.
                    commentDetailLd.value = CapsuleComment()
                }, this
        ).launchIn(viewModelScope)
    }


    /**
     * With no reply target, a top-level comment is created on sourceId; otherwise the reply is
     * sent against the target's commentId and replyId. In both cases an onStart step using imgUrl
     * runs before the request.
     */
    fun createComment(sourceId: String?, content: String, imgUrl: String?, reply: CapsuleComment?) {
        if (reply == null) {
            CapsuleCommentViewModelCreateCommentInlinedMapClosure(
                commentResponse.createComment(1, sourceId, content, imgUrl)
                    .onStart(CapsuleCommentViewModelCreateCommentClosure(imgUrl, this))
                    .catch {
                        it.printStackTrace()
                        if (it.message?.isNotEmpty() == true) {
                            ToastUtils.show(it.message)
                        }
                        createCommentLd.value = CreateCommentResult.OnFailure(it.message)
                    }, this
            ).launchIn(viewModelScope)
        } else {
            CapsuleCommentViewModelCreateCommentInlinedMapClosure2(
                commentResponse.createReplyComment(reply.commentId, reply.replyId.toString(), content, imgUrl)
                    .onStart(CapsuleCommentViewModelCreateCommentClosure4(imgUrl, this))
                    .catch {
                        it.printStackTrace()
                        if (it.message?.isNotEmpty() == true) {
                            ToastUtils.show(it.message)
                        }
                        // postValue queues the update to the main thread, so an observer may see
                        // it later than the direct value assignment in the top-level branch.
                        createCommentLd.postValue(CreateCommentResult.OnFailure(it.message))
                    }, this, reply
            ).launchIn(viewModelScope)
        }
    }

    /**
     * Looks up the commenter by comment.userId in viewModelScope; the callback receives the
     * comment, this view model and replyId.
     */
    internal fun requestMemberInfo(comment: CapsuleComment, replyId: String? = null) {
        CharacterManager.requestUserInfo(
            viewModelScope, comment.userId, false,
            CapsuleCommentViewModelRequestMemberInfoClosure(comment, this, replyId)
        )
    }

    /**
     * The list position is passed both to the request and to the helper, so the result can be tied
     * back to the row it came from.
     */
    fun deleteComment(position: Int, comment: CapsuleComment) {
        CapsuleCommentViewModelDeleteCommentInlinedMapClosure(
            commentResponse.deleteComment(position, comment), this, position, comment
        ).launchIn(viewModelScope)
    }

    fun likeComment(position: Int, comment: CapsuleComment) {
        CapsuleCommentViewModelLikeCommentInlinedMapClosure(
            commentResponse.likeComment(position, comment), this
        ).launchIn(viewModelScope)
    }

    /**
     * Only the file goes to the upload call; sourceId, content and the reply target are handed to
     * the helper that follows it. Unlike the other failure paths, this catch does not show a
     * toast.
     */
    fun createCommentWithImage(sourceId: String?, file: File, content: String, replyId: CapsuleComment?) {
        CapsuleCommentViewModelCreateCommentWithImageInlinedMapClosure(
            commentResponse.createCommentWithImage(file)
                .onStart {
                    createCommentLd.value = CreateCommentResult.OnStart
                }.catch {
                    it.printStackTrace()
                    createCommentLd.value = CreateCommentResult.OnFailure(it.message)
                }, this, sourceId, content, replyId
        ).launchIn(viewModelScope)
    }

    /**
     * Delegates picking to commentResponse; the picked File reaches callBack and can then be
     * passed to createCommentWithImage.
     */
    fun selectCommentImage(context: FragmentActivity, callBack: (File) -> Unit) {
        commentResponse.selectCommentImage(context, callBack)
    }
}
