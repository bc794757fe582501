/*
 * Shows and updates the comment list of a capsule detail screen. It turns each CommentListResult
 * page into rows: a CommentTopModel header, CommentItemModel and CommentItemReplyModel entries,
 * then a CommentEmptyModel or a trailing CommentBottomModel. It then patches those rows after
 * likes, deletes, blocks, new comments and reply paging. The RecyclerView and SmartRefreshLayout
 * are fetched on every call from the IPublicCommentShatter found through shatterManager(), and
 * keyboard input is handed to CapsuleInputCommentShatter. State is shared with other shatters
 * through saveData/getSaveData keys such as "loading_data", "curr_comment_num", "detail_common",
 * "commentId" and "input_type", while CommentResponse flows are collected in lifecycleScope
 * through the closure wrapper classes.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.mutable
import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ItemCapsuleCommentTopBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.capsule.shatter.ScrollTopIconShatter
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

class PublicCommentShatter : Shatter() {

    /**
     * One CommentResponse per shatter instance; every like, delete, block and reply-paging flow
     * below is created from it.
     */
    private val commentResponse: CommentResponse = CommentResponse()

    /**
     * Resolved on each call rather than cached, so the helpers below see whichever
     * IPublicCommentShatter is registered at that moment, and most of them do nothing while it is
     * absent.
     */
    private fun getCommentShatter(): IPublicCommentShatter? =
        this.shatterManager()?.getShatterTag<IPublicCommentShatter>()

    private fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return getCommentShatter()?.getSmartRefreshLayout()
    }

    private fun getRecycleView(): RecyclerView? {
        return getCommentShatter()?.getRecycleView()
    }

    /**
     * The saved "source" value picks the alternate sort icons and, in notifyReplyList, whole-list
     * refreshes instead of single-row updates.
     */
    private fun isFromFun() : Boolean {
        val source = getSaveData("source") as String?
        return source.isFromFun()
    }

    /**
     * Handlers are attached to the adapter present when this runs, so the list views must already
     * exist by then.
     */
    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        val recycleView = getRecycleView()
        // ScrollTopIconShatter is looked up on every scroll event, not once here, so each scroll
        // delta reaches whichever instance is registered at that time.
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                shatterManager()
                    ?.getShatterTag<ScrollTopIconShatter>()
                    ?.onRecycleViewScrolled(recyclerView, dx, dy)
            }
        })
        handlerCommentItemClick()
    }

    /**
     * Registers two handler sets on the adapter: clicks on view ids inside row layouts, and named
     * custom events that rows raise with a position and a payload.
     */
    private fun handlerCommentItemClick() {
        getRecycleView()?.bindingAdapter?.onClick(
            R.id.emptyGoComment,
            R.id.btnUploadImage,
            R.id.theHot,
            R.id.theNew,
            R.id.layoutLike,
            R.id.editBottomCom
        ) { viewId ->
            when(viewId) {
                R.id.emptyGoComment -> {
                    // 点击去评论
                    scrollToCommentTopPosition()
                    // Input type 0 marks a top-level comment, in contrast to the 1 plus
                    // "reply_comment" saved by openReplyInput below; it is stored before the
                    // keyboard is opened.
                    saveData("input_type", 0)
                    shatterManager()?.getShatterTag<CapsuleInputCommentShatter>()?.showKeyboardImpl()
                }
                R.id.btnUploadImage -> {
                    // 上传图片
                    shatterManager()?.getShatterTag<CapsuleInputCommentShatter>()
                        ?.uploadImage()
                }
                R.id.editBottomCom -> {
                    // 点击去评论
                    val item = model
                    // Only the header row carries commentContent, so taps on other row types do
                    // nothing; the keyboard opens prefilled with that text.
                    if (item is CommentTopModel) {
                        saveData(
                            "input_type",
                            0
                        )
                        shatterManager()?.getShatterTag<CapsuleInputCommentShatter>()
                            ?.showKeyboardImpl(item.commentContent)
                    }
                }
                R.id.layoutLike -> {
                    // The row type picks the request: likeComment for a top-level row, likeReply
                    // for a reply row; both also receive the row's modelPosition.
                    val item = model
                    if (item is CommentItemModel) {
                        PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure1x1(
                            commentResponse.likeComment(modelPosition, item.comment),
                            this@PublicCommentShatter
                        ).launchIn(lifecycleScope)
                    }
                    if (item is CommentItemReplyModel) {
                        PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure1x2(
                            commentResponse.likeReply(modelPosition, item.comment),
                            this@PublicCommentShatter
                        ).launchIn(lifecycleScope)
                    }
                }
                R.id.theHot, R.id.theNew -> {
                    // Worked cases: tapping theHot while currSortType() is "latest" stores "hot"
                    // and reloads with "ASC"; tapping theNew while it is "hot" stores "latest" and
                    // reloads with "DESC". Any other combination only resets the icon.
                    val sortType = if (viewId == R.id.theHot) "latest" else "hot"
                    val reSortType = if (viewId == R.id.theHot) "hot" else "latest"
                    val sortTypeInner = if (viewId == R.id.theHot) "ASC" else "DESC"
                    val sortIcon = if (viewId == R.id.theHot) R.drawable.ic_comment_hot else R.drawable.ic_comment_new
                    val sortIconFun = if (viewId == R.id.theHot) R.drawable.ic_comment_hot_fun else R.drawable.ic_comment_new_fun
                    val binding = getBinding<ItemCapsuleCommentTopBinding>()
                    val isLoadingData = getSaveData("loading_data") as Boolean?
                    val curSortType = shatterManager()
                        ?.getShatterTag<IInputCommentShatter>()
                        ?.currSortType()

                    // A tap during a load is dropped, so reloads never overlap;
                    // handlerCommentResult clears the flag, or updateByChangeSort clears it 300 ms
                    // after rebuilding the rows.
                    if (isLoadingData.orDef()) {
                        return@onClick
                    }
                    // The icon is set before the sort check, so it changes even when no reload
                    // follows.
                    binding.ivSort.setImageResource(if (isFromFun()) sortIconFun else sortIcon)

                    if (curSortType == sortType) {
                        shatterManager()
                            ?.getShatterTag<IInputCommentShatter>()
                            ?.updateSortType(reSortType)
                        saveData("loading_data", true)
                        // Clearing these keys means the reloaded list neither pins the comment
                        // saved in commentDetail nor skips the id saved in commentId.
                        saveData("commentId", null)
                        saveData("commentDetail", null)
                        getCommentShatter()?.refreshCommentPageList(sortTypeInner, true)
                    }
                }
            }
        }

        // Custom events come from the row models by key, each with the row position and the
        // CapsuleComment as payload.
        getRecycleView()?.bindingAdapter?.onCustomizeClick("deleteComment",
            "deleteReply", "openReplyInput", "loadMoreReplyCommentPageList",
            "blockComment", "blockCommentReply"
        ) { cKey, cPos, cData ->
            when(cKey) {
                "deleteComment" -> {
                    // The payload is cast without a check, so any other payload type throws
                    // ClassCastException inside the handler.
                    val comment = cData as CapsuleComment
                    PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x1(
                        commentResponse.deleteComment(cPos, comment),
                        this@PublicCommentShatter, cPos, comment
                    ).launchIn(lifecycleScope)
                }
                "blockComment" -> {
                    val comment = cData as CapsuleComment
                    PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x4(
                        commentResponse.blockComment(cPos, comment),
                        this@PublicCommentShatter, cPos, comment
                    ).launchIn(lifecycleScope)
                }
                "deleteReply" -> {
                    val comment = cData as CapsuleComment
                    PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x2(
                        commentResponse.deleteReply(cPos, comment),
                        this@PublicCommentShatter, cPos, comment
                    ).launchIn(lifecycleScope)
                }
                "blockCommentReply" -> {
                    val comment = cData as CapsuleComment
                    PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x5(
                        commentResponse.blockCommentReply(cPos, comment),
                        this@PublicCommentShatter, cPos, comment
                    ).launchIn(lifecycleScope)
                }
                "openReplyInput" -> {
                    val comment = cData as CapsuleComment
                    // Type 1 together with "reply_comment" tells the input shatter which comment
                    // the reply is for; both are saved before the keyboard opens.
                    saveData("input_type", 1)
                    saveData("reply_comment", comment)
                    shatterManager()?.getShatterTag<CapsuleInputCommentShatter>()?.showKeyboardImpl()
                }
                "loadMoreReplyCommentPageList" -> {
                    val comment = cData as CapsuleComment
                    // Unlike the other requests, this flow has a catch stage, so an upstream
                    // exception goes to PublicCommentShatterHandlerCommentItemClickClosure2x4 with
                    // the position and comment instead of reaching lifecycleScope.
                    PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x3(
                        commentResponse.loadMoreReplyPageList(comment),
                        comment, this@PublicCommentShatter, cPos
                    )
                        .catch(PublicCommentShatterHandlerCommentItemClickClosure2x4(this@PublicCommentShatter, cPos, comment))
                        .launchIn(lifecycleScope)
                }
            }
        }
    }

    /**
     * 处理评论列表结果
     */
    fun handlerCommentResult(it: CommentListResult) {
        // Only OnResult is handled; any other CommentListResult leaves both the list and
        // "loading_data" unchanged.
        if (it is CommentListResult.OnResult) {
            // Returns early because updateByChangeSort clears "loading_data" itself after a 300 ms
            // delay.
            if (it.isChangeSortType) {
                updateByChangeSort(it)
                return
            }
            if (!it.isLoadMore) {
                updateByRefreshCommentList(it)
            } else {
                updateByLoadMoreCommentList(it)
            }
            // For load-more, the flag is cleared here at once, while the rows are added later by
            // the delayed task in updateByLoadMoreCommentList.
            saveData("loading_data", false)
        }
    }

    /**
     * 切换排序
     */
    private fun updateByChangeSort(it: CommentListResult.OnResult) {
        // Rows matched by the three removal predicates are dropped in place from the adapter's
        // list, and the new page is appended after whatever remains; no CommentTopModel is created
        // here.
        val rawsList = getRecycleView()?.mutable
        rawsList?.removeAll(PublicCommentShatterUpdateByChangeSortClosure)
        rawsList?.removeAll(PublicCommentShatterUpdateByChangeSortClosure2)
        rawsList?.removeAll(PublicCommentShatterUpdateByChangeSortClosure3)
        val comments = arrayListOf<Any>()
        // Each comment becomes one item row plus reply rows for indices 0 and 1 only. For example,
        // a comment with five replies yields three rows. The shown reply models are also
        // registered on the parent with addComment, and notifyReplyList later checks against them.
        it.comments.forEach { comment ->
            val commentItemModel = CommentItemModel(comment, this)
            comments.add(commentItemModel)
            comment.replies.forEachIndexed { subIndex, replyComment ->
                if (subIndex < 2) {
                    CommentItemReplyModel(replyComment, this).also { model ->
                        comments.add(model)
                        commentItemModel.addComment(listOf(model))
                    }
                }
            }
        }
        // The trailing CommentBottomModel is the tail that updateByLoadMoreCommentList removes and
        // appends again.
        comments.add(CommentBottomModel())
        getRecycleView()?.addModels(comments)
        runOnUiThread(300) {
            saveData("loading_data", false)
        }
    }

    /**
     * 刷新评论列表
     */
    private fun updateByRefreshCommentList(it: CommentListResult.OnResult) {
        // A missing count falls back to 0 for the header.
        val commentNum = (getSaveData("curr_comment_num") as Int?) ?: 0
        val comments = arrayListOf<Any>()
        comments.add(CommentTopModel(commentNum, shatter = this))
        if (it.comments.isEmpty()) {
            // On an empty page, load-more is turned off and the placeholder takes the place of the
            // bottom tail.
            getSmartRefreshLayout()?.setEnableLoadMore(false)
            comments.add(CommentEmptyModel(this))
        } else {
            getSmartRefreshLayout()?.setEnableLoadMore(true)
            // 指定的评论置顶
            val detailComment = getSaveData("commentDetail") as CapsuleComment?
            if (detailComment != null) {
                // The comment saved as "commentDetail" is placed first, directly under the header,
                // with at most two of its replies, and each of them is checked for flicker.
                val commentItemModel = CommentItemModel(detailComment, this)
                setFlickerIfNeed(detailComment)
                comments.add(commentItemModel)
                detailComment.replies.forEachIndexed { index, replyComment ->
                    if (index < 2) {
                        CommentItemReplyModel(replyComment, this).also {
                            setFlickerIfNeed(replyComment)
                            comments.add(it)
                            commentItemModel.addComment(listOf(it))
                        }
                    }
                }
            }
            it.comments.forEach { comment ->
                if (detailComment != null) {
                    // The pinned comment is skipped by matching id, so it is not shown twice;
                    // load-more compares against the string "commentId" instead.
                    if (comment.id != detailComment.id) {
                        val commentItemModel = CommentItemModel(comment, this)
                        comments.add(commentItemModel)
                        comment.replies.forEachIndexed { subIndex, replyComment ->
                            if (subIndex < 2) {
                                CommentItemReplyModel(replyComment, this).also { model ->
                                    comments.add(model)
                                    commentItemModel.addComment(listOf(model))
                                }
                            }
                        }
                    }
                } else {
                    val commentItemModel = CommentItemModel(comment, this)
                    comments.add(commentItemModel)
                    comment.replies.forEachIndexed { subIndex, replyComment ->
                        if (subIndex < 2) {
                            CommentItemReplyModel(replyComment, this).also { model ->
                                comments.add(model)
                                commentItemModel.addComment(listOf(model))
                            }
                        }
                    }
                }
            }
            comments.add(CommentBottomModel())
        }
        // The header, the comments and the tail are all handed over in one addModels call.
        getRecycleView()?.addModels(comments)
        // 定位到评论时，刷新完后滚动到评论置顶位置
        val position = getSaveData("position") as String?
        if (!position.isNullOrEmpty() && "comment" == position) {
            // The 300 ms delay gives the new rows time to lay out before the scroll reads visible
            // positions.
            runOnUiThread(300) {
                scrollToCommentTopPosition()
            }
        }
    }

    /**
     * 更新加载更多
     */
    private fun updateByLoadMoreCommentList(it: CommentListResult.OnResult) {
        // An empty page adds nothing and keeps the current tail; the caller still clears
        // "loading_data".
        if (it.comments.size == 0) {
            return
        }
        // The rows are built and added 500 ms later on the UI thread, reading "commentId" at that
        // moment rather than when the result arrived.
        runOnUiThread(500) {
            // 和置顶的评论ID进行比较
            val detailCommentId = getSaveData("commentId") as String?
            val comments = arrayListOf<Any>()
            it.comments.forEach { comment ->
                if (!detailCommentId.isNullOrEmpty()) {
                    // 当前这条评论不是置顶的那条评论，则添加
                    if (comment.id.toString() != detailCommentId) {
                        val commentItemModel = CommentItemModel(comment, this)
                        comments.add(commentItemModel)
                        comment.replies.forEachIndexed { subIndex, replyComment ->
                            if (subIndex < 2) {
                                CommentItemReplyModel(replyComment, this).also { model ->
                                    comments.add(model)
                                    commentItemModel.addComment(listOf(model))
                                }
                            }
                        }
                    }
                } else {
                    val commentItemModel = CommentItemModel(comment, this)
                    comments.add(commentItemModel)
                    comment.replies.forEachIndexed { subIndex, replyComment ->
                        if (subIndex < 2) {
                            CommentItemReplyModel(replyComment, this).also { model ->
                                comments.add(model)
                                commentItemModel.addComment(listOf(model))
                            }
                        }
                    }
                }
            }
            // The last element is removed on the assumption that it is the CommentBottomModel
            // tail; the new rows and a fresh tail are added, and the list is set back on the
            // adapter.
            val cacheList = getRecycleView()?.mutable
            // 原来的尾巴CommentBottomModel暂时得先移除
            cacheList?.removeLast()
            cacheList?.addAll(comments)
            cacheList?.add(CommentBottomModel())
            getRecycleView()?.setModels(cacheList)
        }
    }

    /**
     * 需要时标记评论闪烁
     */
    private fun setFlickerIfNeed(detailComment: CapsuleComment) {
        // A saved flag starts the check. Without a "replyId", the comment whose id matches
        // "commentId" is marked; with one, only the item whose id matches "replyId" is marked. For
        // example, commentId "42" and replyId "7" mark only item 7. The flag is cleared on the
        // first match, so at most one item flickers.
        val needFlicker = (getSaveData("comment_flicker_flag") as Boolean?) ?: false
        if (needFlicker) {
            val commentId = getSaveData("commentId") as String?
            val replyId = getSaveData("replyId") as String?
            if (!commentId.isNullOrEmpty()) {
                if (replyId.isNullOrEmpty()) {
                    if (detailComment.id.toString() == commentId) {
                        detailComment.needFlicker = true
                        saveData("comment_flicker_flag", false)
                    }
                } else {
                    if (detailComment.id.toString() == replyId) {
                        detailComment.needFlicker = true
                        saveData("comment_flicker_flag", false)
                    }
                }
            }
        }
    }

    /**
     * 滚到评论置顶
     */
    fun scrollToCommentTopPosition(
        showKeyboard: (() -> Unit)? = null
    ) {
        // detailCount is used as the adapter position of the header row and defaults to 0.
        val commonDetail = getSaveData("detail_common") as DetailCommon?
        val commentTopPosition = commonDetail?.detailCount.orDef()
        // The cast is unchecked, so a missing list or a different layout manager throws here.
        val linearLayoutManager = getRecycleView()?.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
        // Worked case: with first 1, last 6 and target 3, the target is on screen, so the view
        // smooth-scrolls by the top of child 3 − 1 = 2 and brings the header to the top. A target
        // equal to the first visible row, which may be partly cut off, takes the jump branch
        // instead.
        if ((firstVisibleItem + 1 <= commentTopPosition) && (commentTopPosition <= lastVisibleItem)) {
            val scrollTop =
                getRecycleView()?.getChildAt((commentTopPosition - firstVisibleItem))?.top.orDef()
            getRecycleView()?.smoothScrollBy(0, scrollTop)
        } else {
            getRecycleView()?.scrollToPosition(commentTopPosition)
            // When the target lies below the screen, this runs again after 150 ms to finish with a
            // smooth scroll. It recurses while the list keeps moving and the top model is not yet
            // within the visible range.
            if (commentTopPosition > lastVisibleItem) {
                // 如果跳转位置在lastItem的后面，那么先经过scrollToPosition后，会再经过一次smoothScrollBy
                // 所以需要给一个时间间隔，否则拿不到最新的lastVisiblePosition
                runOnUiThread(150) {
                    val layoutManager = getRecycleView()?.layoutManager as? LinearLayoutManager
                    // The earlier lastVisibleItem is captured in the closure, so each retry
                    // compares against the range from before that call's jump.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() != lastVisibleItem) {
                        scrollToCommentTopPosition(showKeyboard)
                    }
                }
            }
        }
        // 弹出键盘
        if (((firstVisibleItem <= commentTopPosition) && (commentTopPosition <= lastVisibleItem) ||
        commentTopPosition < firstVisibleItem)) {
            // Worked case: with first 0 and last 4, a target of 2 or one above the screen opens
            // the keyboard now. A target of 8 does not; the keyboard only opens through the retry
            // call once 8 falls within the visible range.
            showKeyboard?.invoke()
        }
    }

    /**
     * 调整了评论总数，会引起置顶的[CommentTopModel]刷新
     */
    fun updateCommentTopModel() {
        val commonDetail = getSaveData("detail_common") as DetailCommon?
        val commentNum = (getSaveData("curr_comment_num") as Int?).orDef()
        val commentTopPosition = commonDetail?.detailCount.orDef()
        if (commonDetail?.id == null) {
        }
        val rawsList = getRecycleView()?.mutable
        // The header is found by type but replaced at detailCount, so the two must agree.
        val commentTopModel = rawsList?.find {
            it is CommentTopModel
        } as CommentTopModel?
        if (commentTopModel != null) {
            // The "[图片]" marker is stripped, so the refreshed header shows the text without it.
            val commentContent = commentTopModel.commentContent ?: ""
            getRecycleView()?.notifyItemChanged(
                commentTopPosition,
                CommentTopModel(commentNum, commentContent.removePrefix("[图片]"), this)
            )
        }
    }

    /**
     * 选择图片后更新置顶项的评论内容
     */
    fun updateByUploadImage() {
        val rawsList = getRecycleView()?.mutable
        val item = rawsList?.find { it is CommentTopModel } as CommentTopModel?
        if (item != null) {
            // The marker is added at most once, and only while "upload_image_file" is saved: "hi"
            // becomes "[图片]hi", and a second call leaves it as it is.
            var commentContent = item.commentContent ?: ""
            if (!commentContent.startsWith("[图片]") && getSaveData<Any>("upload_image_file") != null) {
                commentContent = "[图片]$commentContent"
            }
            val commonDetail = getSaveData("detail_common") as DetailCommon?
            val currCommentNum = (getSaveData("curr_comment_num") as Int?).orDef()
            val commentTopPosition = commonDetail?.detailCount.orDef()
            getRecycleView()?.notifyItemChanged(
                commentTopPosition,
                CommentTopModel(currCommentNum, commentContent, this)
            )
        }
    }

    /**
     * 删除评论
     */
    fun updateByDeleteComment(pair: Pair<Int, CapsuleComment>) {
        val commonDetail = getSaveData("detail_common") as DetailCommon?
        val commentTopPosition = commonDetail?.detailCount.orDef()
        val currCommentNum = (getSaveData("curr_comment_num") as Int?).orDef()
        // 删除引起“评论”数字发生变化
        val realDeleteNum = Math.max(pair.second.replies.size + 1, 0)
        val realCommentNum = currCommentNum - realDeleteNum
        saveData("curr_comment_num", realCommentNum)
        getCommentShatter()?.updateBottomCommentNum(realCommentNum)
        // 评论数变为0
        if (realCommentNum == 0) {
            val rawsList = getRecycleView()?.mutable
            // Any failure while rebuilding the empty state is swallowed by runCatching, and the
            // method returns either way.
            runCatching {
                rawsList?.removeAll(PublicCommentShatterUpdateByDeleteCommentClosure1x1)
                rawsList?.add(CommentTopModel(realCommentNum, shatter = this))
                rawsList?.add(CommentEmptyModel(this))
                getRecycleView()?.setModels(rawsList)
                getSmartRefreshLayout()?.setEnableLoadMore(false)
            }
            return
        }
        getRecycleView()?.apply {
            // The parent row is removed first, and reply rows whose commentId equals the deleted
            // comment's commentId are then gathered by index from the updated list.
            bindingAdapter?.run {
                // 先移除一级评论
                removeModel(pair.first)
                // 再移除该评论下的二级评论
                val replyRemovePosition = ArrayList<Int>()
                models?.forEachIndexed { index, any ->
                    if (any is CommentItemReplyModel) {
                        if (any.comment.commentId == pair.second.commentId) {
                            replyRemovePosition.add(index)
                        }
                    }
                }
                // Removed from the last one up, so each removal leaves the earlier indices in place.
                replyRemovePosition.asReversed().forEach {
                    removeModel(it)
                }
            }
        }
        // The header is refreshed with the new count after the rows are removed.
        getRecycleView()?.notifyItemChanged(
            commentTopPosition,
            CommentTopModel(realCommentNum, shatter = this)
        )
    }

    /**
     * 删除回复
     */
    fun updateByDeleteCommentReply(pair: Pair<Int, CapsuleComment>) {
        // Only the row at the given position is removed; any failure is swallowed, and the comment
        // count is not adjusted here.
        runCatching {
            getRecycleView()?.bindingAdapter?.apply {
                removeModel(pair.first)
            }
        }
    }

    /**
     * 发表评论成功
     */
    fun updateByCreateComment(it: CreateCommentResult.OnSuccess) {
        try {
            val commonDetail = getSaveData("detail_common") as DetailCommon?
            val currCommentNum = (getSaveData("curr_comment_num") as Int?).orDef()
            val commentTopPosition = commonDetail?.detailCount.orDef()
            if (commonDetail?.id == null) {
            }
            // A non-empty replyId marks the new comment as a reply to a top-level comment or to
            // another reply.
            val isReplyComment = !it.replyId.isNullOrEmpty()
            // 发表的是普通评论
            if (!isReplyComment) {
                // The header is rebuilt with empty content, which clears the text it showed, then
                // the list jumps to it.
                getRecycleView()?.notifyItemChanged(
                    commentTopPosition,
                    CommentTopModel(currCommentNum, "", this)
                )
                getRecycleView()?.scrollToPosition(commentTopPosition)
                // 从空态 -> 评论列表
                getSmartRefreshLayout()?.setEnableLoadMore(true)
                val rawsList = getRecycleView()?.mutable
                val emptyModel = rawsList?.find {
                    it is CommentEmptyModel
                }

                // Coming from the empty state, the rows matching the removal predicate are dropped
                // and the list is rebuilt as header, new comment and tail.
                if (emptyModel != null) {
                    runCatching {
                        rawsList?.removeAll(PublicCommentShatterUpdateByCreateCommentClosure2x1)
                        rawsList?.add(CommentTopModel(currCommentNum, shatter = this))
                        rawsList?.add(CommentItemModel(it.comment, this))
                        rawsList?.add(CommentBottomModel())
                        getRecycleView()?.setModels(rawsList)
                    }
                    return
                }
                // Otherwise the new comment goes directly under the header, at detailCount + 1.
                getRecycleView()?.addModel(
                    commentTopPosition + 1,
                    CommentItemModel(it.comment, this)
                )
                // 更新title的评论数
                getRecycleView()?.notifyItemChanged(
                    commentTopPosition,
                    CommentTopModel(currCommentNum, shatter = this)
                )
            } else {
                // 发表的是回复评论
                val toPosition = findPositionById(it.replyId)
                if (toPosition == -1) {
                    // A reply whose target row is not found only redraws the whole list.
                    getRecycleView()?.adapter?.notifyDataSetChanged()
                } else {
                    val rawsList = getRecycleView()?.mutable
                    val fatherItem = rawsList?.get(toPosition)
                    // If the target is a top-level row, the reply joins its data, goes first in
                    // its tracked reply models, and gets a row directly below it.
                    if (fatherItem is CommentItemModel) {
                        val insertReply = CommentItemReplyModel(it.comment, this)
                        fatherItem.comment.replies.add(it.comment)
                        fatherItem.addComment(listOf(insertReply), 0)
                        rawsList?.add(toPosition + 1, insertReply)
                        getRecycleView()?.bindingAdapter?.run {
                            notifyItemChanged(toPosition)
                            notifyItemInserted(toPosition + 1)
                            notifyItemRangeChanged(toPosition, lastIndex)
                        }
                    } else if (fatherItem is CommentItemReplyModel) {
                        // If the target is itself a reply, the owning top-level row is searched
                        // for. The new model is tracked right after that reply's index and given a
                        // row directly below it. If no owner contains it, nothing changes.
                        val insertReply = CommentItemReplyModel(it.comment, this)
                        rawsList?.forEachIndexed { index, any ->
                            if (any is CommentItemModel) {
                                val addAtFatherInner = any.comment.replies.contains(fatherItem.comment)
                                if (addAtFatherInner) {
                                    val atFatherInnerPosition = any.findReplyPositionById(fatherItem.comment.id.toString())
                                    any.comment.replies.add(it.comment)
                                    any.addComment(listOf(insertReply), atFatherInnerPosition + 1)
                                    rawsList?.add(toPosition + 1, insertReply)
                                    getRecycleView()?.bindingAdapter?.run {
                                        notifyItemChanged(toPosition)
                                        notifyItemInserted(toPosition + 1)
                                        notifyItemRangeChanged(toPosition, lastIndex)
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects position to point at the CommentItemModel for comment; any other row, or another
     * comment there, leads to a full refresh instead.
     */
    fun notifyReplyList(
        position: Int,
        comment: CapsuleComment,
        replies: List<CapsuleComment>
    ) {
        val adapter = getRecycleView()?.adapter as? BindingAdapter ?: return
        val inner = adapter.models?.get(position) as? CommentItemModel
        if (inner?.comment == comment) {
            // The reply count is refreshed first, whether or not any new replies arrived.
            inner.refreshReplyCount()
            if (replies.isNotEmpty()) {
                replies.forEach {
                    // Replies already shown by id are skipped, so only unseen ones are appended to
                    // the comment's data.
                    var find = false
                    for (commentMode in inner.comments) {
                        if (it.id == commentMode.comment.id) {
                            find = true
                            break
                        }
                    }
                    if (!find) {
                        inner.comment.replies.add(it)
                    }
                }
                // 刷新回复列表
                if (!inner.loadLocalComment(
                        adapter,
                        position + inner.comments.size
                ) ) {
                    if (isFromFun()) {
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.notifyItemChanged(position + inner.comments.size)
                    }
                }
            } else {
                if (isFromFun()) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemChanged(position + inner.comments.size)
                }
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the first row, parent or reply, whose id as a string equals commentId, or -1 when
     * commentId is null, empty or not found.
     */
    private fun findPositionById(
        commentId: String?
    ): Int {
        if (commentId.isNullOrEmpty()) {
            return -1
        }
        var toPosition = -1
        getRecycleView()?.models?.let { list ->
            list.forEachIndexed { index, any ->
                if (any is CommentItemModel) {
                    if (any.comment.id.toString() == commentId) {
                        toPosition = index
                        return toPosition
                    }
                } else if (any is CommentItemReplyModel) {
                    if (any.comment.id.toString() == commentId) {
                        toPosition = index
                        return toPosition
                    }
                }
            }
        }
        return toPosition
    }

    fun setEnableLoadMore(enable: Boolean) {
        getSmartRefreshLayout()?.setEnableLoadMore(enable)
    }

    /**
     * Rewrites the avatar URL on every parent and reply row authored by the current user, then
     * redraws the whole list.
     */
    fun notifySelfAvatar() {
        val adapter = getRecycleView()?.adapter as? BindingAdapter
        adapter?.models?.forEach {
            if (it is CommentItemModel) {
                if (it.comment.userId.isMe()) {
                    it.comment.userAvatarUrl = UserManager.getInstance().userAvatar.toString()
                }
            } else if (it is CommentItemReplyModel) {
                if (it.comment.userId.isMe()) {
                    it.comment.userAvatarUrl = UserManager.getInstance().userAvatar.toString()
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Passes the row data and payload flag through to the RecyclerView extension of the same name.
     */
    fun notifyItemChanged(position: Int, data: Any?, payload: Boolean = false) {
        getRecycleView()?.notifyItemChanged(position, data, payload)
    }

    fun notifyItemChanged(position: Int) {
        getRecycleView()?.adapter?.notifyItemChanged(position)
    }

    fun notifyAllChange() {
        getRecycleView()?.adapter?.notifyDataSetChanged()
    }

    fun scrollToPosition(position: Int) {
        getRecycleView()?.scrollToPosition(position)
    }

}
