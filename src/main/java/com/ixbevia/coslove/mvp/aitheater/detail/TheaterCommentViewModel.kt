/*
 * Holds the comment-section state for a theater detail screen and runs its network calls. Each
 * public method gets a Flow from the shared CommentResponse, wraps it in a closure object, and
 * launches it in viewModelScope, so the work stops when the ViewModel is cleared. Most chains add
 * a catch step that prints the trace, shows a toast when the message is non-empty, and posts a
 * fallback value. Results reach the UI through the MutableLiveData fields: list, create, delete,
 * like and detail.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class TheaterCommentViewModel : ViewModel() {

    /**
     * One instance serves every request, so refresh, load-more, create, delete, like and image
     * selection all go through the same object.
     */
    private val commentResponse = CommentResponse()
    /**
     * Passed as the first argument to the list and top-level create calls. The reply, delete and
     * like calls do not take it.
     */
    val type = 3

    /**
     * 评论列表
     */
    val commentListLd = MutableLiveData<CommentListResult>()

    /**
     * 创建评论
     */
    val createCommentLd = MutableLiveData<CreateCommentResult>()

    /**
     * 删除评论
     */
    val deleteCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()

    /**
     * 点赞评论
     */
    val likeCommentLd = MutableLiveData<Pair<Int, CapsuleComment>>()

    /**
     * 评论详情
     */
    val commentDetailLd = MutableLiveData<CapsuleComment>()

    /**
     * 当前排序方式
     */
    var currSortType = "hot"

    /**
     * 刷新评论列表
     *
     * @param id 胶囊id
     * @param sortType 排序方式
     * @param sortOrder 排序顺序
     */
    fun refreshCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // The refresh flow is wrapped together with this ViewModel and isChangeSortType before
        // catch is chained. Because of that order, exceptions from the wrapped steps also reach
        // the handler below.
        TheaterCommentViewModelRefreshCommentPageListInlinedMapClosure(
            this.commentResponse.refreshCommentPageList(type, id, sortType, sortOrder),
            this,
            isChangeSortType
        )
            .catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                // On failure, an empty list is posted with "0" and a final false. The load-more
                // handler posts the same shape with true, so that flag tells the two failure cases
                // apart.
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, ArrayList(), false)
            }
            .launchIn(viewModelScope)
    }

    /**
     * 加载更多评论列表
     *
     * @param id 胶囊id
     * @param sortType 排序方式
     * @param sortOrder 排序顺序
     */
    fun loadMoreCommentPageList(
        id: String?,
        sortType: String = currSortType,
        sortOrder: String = "ASC",
        isChangeSortType: Boolean = false
    ) {
        // When the response returns null, the safe calls skip everything. Nothing is launched and
        // commentListLd gets no value.
        this.commentResponse.loadMoreCommentPageList(type, id, sortType, sortOrder)
            ?.let { TheaterCommentViewModelLoadMoreCommentPageListInlinedMapClosure(it, this, isChangeSortType) }
            ?.catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                // Same fallback as refresh, but the last argument is true.
                commentListLd.value = CommentListResult.OnResult("0", isChangeSortType, ArrayList(), true)
            }
            ?.launchIn(viewModelScope)
    }

    /**
     * 查询一级|楼中楼评论信息
     *
     * @param commentId 一级评论id
     * @param replyId 楼中楼评论id
     */
    fun queryCommentDetail(commentId: String?, replyId: String?) {
        // Returns with no LiveData update, so an observer waiting on commentDetailLd hears nothing
        // for a null or empty id.
        if (commentId.isNullOrEmpty()) {
            return
        }
        val detailFlow = hostApi.getCommentDetail(commentId, replyId)
        // FastJson 或 Gson 解析
        val httpDataFlow: Flow<BaseHttpData<CapsuleComment>> = if (CapsuleComment::class is JSONObject) {
            TheaterCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(detailFlow, detailFlow)
        } else {
            TheaterCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(detailFlow, detailFlow)
        }
        // flowOn sits after the code-check closure and before catch. The request and the check
        // therefore run on IO_COS_LOVE, while catch and the final map run in viewModelScope's
        // main-thread context, where setting .value directly is allowed.
        val caughtFlow = TheaterCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(httpDataFlow)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                // A failure posts an empty CapsuleComment instead of leaving the previous detail
                // in place.
                commentDetailLd.value = CapsuleComment()
            }
        TheaterCommentViewModelQueryCommentDetailInlinedMapClosure(caughtFlow, this)
            .launchIn(viewModelScope)
    }

    /**
     * 发表评论、回复
     *
     * @param sourceId 胶囊id
     * @param content 内容
     * @param imgUrl 图片url
     * @param reply 一级评论 or 楼中楼评论
     */
    fun createComment(
        sourceId: String?,
        content: String,
        imgUrl: String?,
        reply: CapsuleComment?
    ) {
        // 首先判断是评论还是回复
        if (reply == null) { // 评论
            // A top-level comment is tied to sourceId and type. The onStart closure receives
            // imgUrl and this ViewModel.
            val caughtFlow = this.commentResponse.createComment(type, sourceId, content, imgUrl)
                .onStart(TheaterCommentViewModelCreateCommentClosure(imgUrl, this))
                .catch {
                    it.printStackTrace()
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                    // Set synchronously, since catch runs in viewModelScope's main context.
                    createCommentLd.value = CreateCommentResult.OnFailure(it.message)
                }
            TheaterCommentViewModelCreateCommentInlinedMapClosure(caughtFlow, this)
                .launchIn(viewModelScope)
        } else { // 回复
            // A reply uses the target comment's commentId and replyId instead of sourceId and
            // type. The reply object is also handed to the map closure below.
            val caughtFlow = this.commentResponse.createReplyComment(reply.commentId, reply.replyId.toString(), content, imgUrl)
                .onStart(TheaterCommentViewModelCreateCommentClosure4(imgUrl, this))
                .catch {
                    it.printStackTrace()
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                    // postValue hands the failure to the main thread later, unlike the immediate
                    // .value used in the top-level branch.
                    createCommentLd.postValue(CreateCommentResult.OnFailure(it.message))
                }
            TheaterCommentViewModelCreateCommentInlinedMapClosure2(caughtFlow, this, reply)
                .launchIn(viewModelScope)
        }
    }

    /**
     * 请求用户信息
     *
     * @param comment 评论、回复bean
     * @param replyId 楼中楼评论id
     */
    internal fun requestMemberInfo(comment: CapsuleComment, replyId: String? = null) {
        // The user lookup is keyed by comment.userId and runs in viewModelScope. The closure gets
        // the comment, this ViewModel and replyId.
        CharacterManager.requestUserInfo(
            viewModelScope,
            comment.userId,
            false,
            TheaterCommentViewModelRequestMemberInfoClosure(comment, this, replyId)
        )
    }

    /**
     * 删除评论
     *
     * @param position 评论列表中的position
     * @param comment 评论bean
     */
    fun deleteComment(position: Int, comment: CapsuleComment) {
        // position is passed both to the request and to the closure, next to the comment it refers
        // to.
        TheaterCommentViewModelDeleteCommentInlinedMapClosure(
            this.commentResponse.deleteComment(position, comment),
            this,
            position,
            comment
        )
            .launchIn(viewModelScope)
    }

    /**
     * 点赞评论
     *
     * @param position 评论列表中的position
     * @param comment 评论bean
     */
    fun likeComment(position: Int, comment: CapsuleComment) {
        // The closure receives only the response flow and this ViewModel. The position and comment
        // go only into the request.
        TheaterCommentViewModelLikeCommentInlinedMapClosure(this.commentResponse.likeComment(position, comment), this)
            .launchIn(viewModelScope)
    }

    /**
     * 发表带图片评论、回复
     *
     * @param sourceId 胶囊id
     * @param file img文件
     * @param content 内容
     * @param replyId 一级评论 or 楼中楼评论
     */
    fun createCommentWithImage(
        sourceId: String?,
        file: File,
        content: String,
        replyId: CapsuleComment?
    ) {
        // Only the file goes into this first request. sourceId, content and replyId are given to
        // the map closure that runs on its result, so the comment step depends on the upload's
        // output.
        val caughtFlow = this.commentResponse.createCommentWithImage(file)
            .onStart { createCommentLd.value = CreateCommentResult.OnStart }
            .catch {
                it.printStackTrace()
                // Unlike the other handlers, this one shows no toast. It only posts OnFailure with
                // the message.
                createCommentLd.value = CreateCommentResult.OnFailure(it.message)
            }
        TheaterCommentViewModelCreateCommentWithImageInlinedMapClosure(caughtFlow, this, sourceId, content, replyId)
            .launchIn(viewModelScope)
    }

    /**
     * 选择评论img
     *
     * @param context activity
     * @param callBack 回调
     */
    fun selectCommentImage(context: FragmentActivity, callBack: (file: File) -> Unit) {
        // Passes the activity and callback straight through. The callback receives the chosen
        // File.
        this.commentResponse.selectCommentImage(context, callBack)
    }

}
