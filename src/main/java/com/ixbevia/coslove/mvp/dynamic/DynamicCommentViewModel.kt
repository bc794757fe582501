/*
 * Runs the comment operations of a view model and reports their results through LiveData fields
 * that the UI observes. Each public method builds a flow from CommentResponse or the host API and
 * adds error handling that prints the stack trace, shows the message as a toast if it has one, and
 * publishes a fallback or failure value. It then launches the flow in viewModelScope, so work
 * stops when the view model is cleared. The list, load-more and top-level create calls all pass
 * the fixed type 5. requestMemberInfo is called per comment from collectors such as
 * CreateCommentMapCollector.
 */
package com.ixbevia.coslove.mvp.dynamic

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
import com.ixbevia.coslove.utils.kt.asHttpDataFastJson
import com.ixbevia.coslove.utils.kt.asHttpDataGson
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.hjq.toast.ToastUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DynamicCommentViewModel : ViewModel() {

    /**
     * Refresh and load-more both go through this single instance.
     */
    private val commentResponse = CommentResponse()

    val commentListLd = MutableLiveData<CommentListResult>()

    val createCommentLd = MutableLiveData<CreateCommentResult>()
    val deleteCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()
    val likeCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()
    val commentDetailLd = MutableLiveData<CapsuleComment>()

    /**
     * Default arguments are evaluated on each call, so changing this changes the sort used by
     * later calls that omit sortType.
     */
    var currSortType = "hot"

    /**
     * Passed to the list and top-level create requests, but not to createReplyComment.
     */
    private val type = 5

    fun refreshCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // The catch sits after the mapping wrapper, so errors thrown while mapping results also
        // reach this handler.
        commentResponse.refreshCommentPageList(type, id, sortType, sortOrder)
            .let { DynamicCommentViewModelRefreshCommentPageListInlinedMapClosure(it, this, isChangeSortType) }
            .catch {
                it.printStackTrace()

                if (it.message.isNullOrEmpty().not()) {
                    ToastUtils.show(it.message)
                }

                // On failure this publishes an empty list so observers still get a result;
                // load-more does the same but passes true as the last argument.
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, arrayListOf(), false)
            }
            .launchIn(viewModelScope)
    }

    fun loadMoreCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // loadMoreCommentPageList may return null, and in that case nothing is launched and no
        // LiveData changes.
        commentResponse.loadMoreCommentPageList(type, id, sortType, sortOrder)?.let { LoadMoreCommentsMap(it, this, isChangeSortType) }
            ?.catch {
                it.printStackTrace()

                if (it.message.isNullOrEmpty().not()) {
                    ToastUtils.show(it.message)
                }

                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, arrayListOf(), true)
            }
            ?.launchIn(viewModelScope)
    }

    fun queryCommentDetail(commentId: String?, replyId: String?) {
        // A null or empty id returns at once, so commentDetailLd is not updated for it.
        if (commentId.isNullOrEmpty()) {
            return
        }

        val response = getHostApi().getCommentDetail(commentId, replyId)
        // The parser is chosen by the target type
        val typeResponse = when (CapsuleComment::class) {
            is JSONObject -> response.asHttpDataFastJson<CapsuleComment>()
            else -> response.asHttpDataGson<CapsuleComment>()
        }

        // flowOn moves only the upstream request and code check onto IO_COS_LOVE. The catch and
        // everything below it stay in viewModelScope's main context, so setting .value there is
        // done on the main thread.
        typeResponse.checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()

                if (it.message.isNullOrEmpty().not()) {
                    ToastUtils.show(it.message)
                }

                // An empty CapsuleComment stands for a failed detail load.
                commentDetailLd.value = CapsuleComment()
            }
            .let { DynamicCommentViewModelQueryCommentDetailInlinedMapClosure(it, this) }
            .launchIn(viewModelScope)
    }

    fun createCommentWithImage(sourceId: String?, file: File, content: String, replyId: CapsuleComment?) {
        // onStart publishes OnStart before the upload begins. A failed upload publishes OnFailure,
        // and no toast is shown here.
        commentResponse.createCommentWithImage(file)
            .onStart { createCommentLd.value = CreateCommentResult.OnStart }
            .catch {
                it.printStackTrace()

                createCommentLd.value = CreateCommentResult.OnFailure(it.message)
            }
            .let { CreateCommentWithImageMap(it, this, sourceId, content, replyId) }
            .launchIn(viewModelScope)
    }

    fun createComment(sourceId: String?, content: String, imgUrl: String?, reply: CapsuleComment?) {
        // A null reply creates a top-level comment. Otherwise the reply request uses the reply's
        // commentId and replyId.
        if (reply == null) {
            commentResponse.createComment(type, sourceId, content, imgUrl)
                .onStart { CreateCommentStartFirst(imgUrl, this@DynamicCommentViewModel)(this) }
                .catch {
                    it.printStackTrace()

                    if (it.message.isNullOrEmpty().not()) {
                        ToastUtils.show(it.message)
                    }

                    createCommentLd.value = CreateCommentResult.OnFailure(it.message)
                }
                .let { CreateCommentMap1(it, this) }
                .launchIn(viewModelScope)
        } else {
            commentResponse.createReplyComment(
                reply.commentId,
                reply.replyId.toString(),
                content,
                imgUrl
            )
                .onStart { CreateCommentStartSecond(imgUrl, this@DynamicCommentViewModel)(this) }
                .catch {
                    it.printStackTrace()

                    if (it.message.isNullOrEmpty().not()) {
                        ToastUtils.show(it.message)
                    }

                    // postValue is used here instead of .value and delivers the failure on the
                    // main thread later.
                    createCommentLd.postValue(CreateCommentResult.OnFailure(it.message))
                }
                .let { CreateCommentMap2(it, this, reply) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Internal, so collectors in the same module can call it for each comment. The user info is
     * requested in viewModelScope with the comment's userId.
     */
    internal fun requestMemberInfo(capsuleComment: CapsuleComment, replyId: String? = null) {
        CharacterManager.requestUserInfo(
            viewModelScope,
            capsuleComment.userId,
            false,
            DynamicCommentViewModelRequestMemberInfoClosure(capsuleComment, this, replyId)
        )
    }
}
