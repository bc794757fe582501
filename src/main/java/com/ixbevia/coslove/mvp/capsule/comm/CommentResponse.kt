/*
 * Wraps the capsule comment features as Kotlin flows: paging, likes, deletes, blocks, replies,
 * image upload, stone info and memory capsule creation. Each request is built from an ArrayMap
 * body or plain arguments and sent through hostApi or memberApi. The result is unwrapped with
 * asHttpData and runs on the IO_COS_LOVE dispatcher. Comment paging keeps its state on the
 * instance, so one CommentResponse should serve one comment list. Calls that take a position emit
 * it paired with the comment so the caller can update that row, and their empty catch blocks turn
 * a failure into a flow that completes without emitting.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.http.requester.memberApi
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.io.File

class CommentResponse {
    /**
     * Sent as the page size on every top-level comment page request.
     */
    private val commentPageSize = 20
    /**
     * One-based page index, read when a page request is built rather than when the flow is
     * collected.
     */
    internal var commentPageNo = 1
    var noMoreData = false
    /**
     * Overwritten from the response's pages field each time a comment page is collected, and
     * starts at 1 until then.
     */
    var commentTotalPage = 1

    companion object {
        const val TAG = "CommentResponse"
    }

    fun selectCommentImage(context: FragmentActivity, callBack: (file: File) -> Unit) {
        // Only the first picked path is used, and an empty pick never calls back.
        PhotoAlbum.from(context).jump { if (it.isNotEmpty()) callBack(File(it[0])) }
    }

    fun refreshCommentPageList(
        type: Int, id: String?, sortType: String, sortOrder: String
    ): Flow<Pair<String, List<CapsuleComment>>> {
        // Resetting before the call matters because commentPageList reads commentPageNo
        // immediately as a request argument.
        commentPageNo = 1
        return commentPageList(type, id, sortType, sortOrder)
    }

    fun loadMoreCommentPageList(
        type: Int, id: String?, sortType: String, sortOrder: String
    ): Flow<Pair<String, List<CapsuleComment>>>? {
        // With commentTotalPage 3 and commentPageNo 3, the index goes to 4, is clamped back to 3
        // and null is returned, so callers must treat null as no further page. Before any page has
        // been collected the total is still 1, so this always returns null.
        if (++commentPageNo > commentTotalPage) {
            commentPageNo = commentTotalPage
            return null
        }
        return commentPageList(type, id, sortType, sortOrder)
    }

    private fun commentPageList(
        type: Int, id: String?, sortType: String, sortOrder: String
    ): Flow<Pair<String, List<CapsuleComment>>> {
        // A null id is sent as an empty string.
        return hostApi.commentPageList(
            type, id ?: "", sortType, commentPageNo, commentPageSize, sortOrder
        )
            .asHttpData<JSONObject>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .map {
                // The page object is parsed again from its string form, and commentTotalPage is
                // updated as a side effect during collection.
                JSON.parseObject(it.getString("page")).let { page ->
                    commentTotalPage = page.getIntValue("pages")
                    // Records are serialized and parsed back into typed CapsuleComment objects,
                    // then emitted paired with the total count as a string.
                    JSON.parseArray(page.getJSONArray("records").toJSONString(), CapsuleComment::class.java)
                        .let { records ->
                            page.getString("total") to records
                        }
                }
            }
    }

    fun likeComment(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            // An isLike value of 1 sends an unlike request; any other value, including 0, sends a
            // like. On success the comment's like state and count are flipped and it is emitted
            // with its position, so the caller can redraw the row.
            when (comment.isLike) {
                1 -> hostApi.commentUnLike(it.toRequestBody())
                else -> hostApi.commentLike(it.toRequestBody())
            }
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { CommentResponseLikeCommentInlinedMapClosure(it) }
            .let { CommentResponseLikeCommentInlinedMapClosure2(it, comment, position) }
            .catch { }
    }

    /**
     * The response body is discarded by the empty map, and the catch drops any exception, so
     * position and comment are emitted only when the request finishes without throwing.
     */
    fun deleteComment(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            hostApi.deleteComment(it.toRequestBody())
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { }
            .catch { }
            .map {
                position to comment
            }
    }

    fun createComment(
        type: Int, sourceId: String?, content: String, imgUrl: String?
    ): Flow<CapsuleComment> {
        // sourceId may be put as null, while imgUrl is added only when it is non-null and
        // non-empty, so a text-only comment omits the key.
        return ArrayMap<String, Any?>().apply {
            put("type", type)
            put("sourceId", sourceId)
            put("content", content)
            if (imgUrl?.isNotEmpty() == true) {
                put("imgUrl", imgUrl)
            }
        }.let {
            hostApi.createComment(it.toRequestBody())
        }.asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // The data object is serialized and parsed into CapsuleComment so the caller gets
                // the created comment as the server returned it.
                JSON.parseObject(it.toJSONString(), CapsuleComment::class.java)
            }
    }

    fun createReplyComment(
        commentId: String?, replyId: String?, content: String, imgUrl: String?
    ): Flow<CapsuleComment> {
        // Same shape as createComment, except that it targets a parent comment, and a reply target
        // can be given through replyId.
        return ArrayMap<String, Any?>().apply {
            put("commentId", commentId)
            put("content", content)
            put("replyId", replyId)
            if (imgUrl?.isNotEmpty() == true) {
                put("imgUrl", imgUrl)
            }
        }.let { map ->
            hostApi.createReplyComment(map.toRequestBody())
        }.asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { data ->
                JSON.parseObject(data.toJSONString(), CapsuleComment::class.java)
            }
    }

    /**
     * Uploads the file as multipart with fixed isPublic and scene fields, then emits the fileUrl
     * string, which can be passed as imgUrl when creating a comment or reply.
     */
    fun createCommentWithImage(file: File): Flow<String> {
        return ArrayMap<String, Any>().apply {
            put("isPublic", true)
            put("scene", "comment")
        }.let {
            hostApi.uploadImage(it, file.toMultipartBodyPart())
        }.asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                it.getString("fileUrl")
            }
    }

    fun requestStoneInfo(): Flow<StoneInfo> {
        // The catch sits upstream of flowOn, so any failure, including one raised by
        // checkCodeOnly, leaves an empty flow.
        return memberApi.requestStoneInfo()
            .asHttpData<StoneInfo>()
            .checkCodeOnly()
            .catch { }
            .flowOn(Dispatchers.IO_COS_LOVE)
    }

    fun createMemoryCapsule(
        role: String,
        title: String,
        type: Int,
        anonymousStatus: Int,
        description: String,
        sourceId: String,
        sourceType: Int,
        coverList: List<ChatMsgInfo>,
        allList: List<ChatMsgInfo>
    ): Flow<BaseHttpData<JSONObject>> = flow {
        // Emitting the map inside flow delays building the body until collection, and
        // flatMapConcat then runs the single request. There is no checkCodeOnly here, so the
        // caller receives the raw BaseHttpData and must check its code.
        emit(ArrayMap<String, Any>().apply {
            put("role", role)
            put("title", title)
            put("type", type)
            put("anonymousStatus", anonymousStatus)
            put("description", description)
            put("sourceId", sourceId)
            put("sourceType", sourceType)
            put("coverList", coverList)
            put("allList", allList)
        })
    }.flatMapConcat {
        hostApi.createMemoryCapsule(it.toRequestBody()).asHttpData<JSONObject>()
    }.flowOn(Dispatchers.IO_COS_LOVE)

    fun loadMoreReplyPageList(fatherComment: CapsuleComment): Flow<List<CapsuleComment>> {
        val id = fatherComment.id.toString()
        // Uses the page stored on the parent comment with a fixed size of 10, and this method does
        // not advance that page.
        return hostApi.getReplyCommentPageList(id, fatherComment.page, 10)
            .asHttpData<JSONObject>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .map { data ->
                JSON.parseArray(data.getString("records"), CapsuleComment::class.java)
            }
    }

    /**
     * Same discard-then-emit pattern as deleteComment, using the reply delete endpoint.
     */
    fun deleteReply(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            hostApi.deleteReplyComment(it.toRequestBody())
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { }
            .catch { }
            .map {
                position to comment
            }
    }

    /**
     * Same discard-then-emit pattern as deleteComment, using the comment block endpoint.
     */
    fun blockComment(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            hostApi.blockComment(it.toRequestBody())
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { }
            .catch { }
            .map {
                position to comment
            }
    }

    /**
     * Same discard-then-emit pattern as deleteComment, using the reply block endpoint.
     */
    fun blockCommentReply(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            hostApi.blockCommentReply(it.toRequestBody())
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { }
            .catch { }
            .map {
                position to comment
            }
    }

    fun likeReply(position: Int, comment: CapsuleComment): Flow<Pair<Int, CapsuleComment>> {
        return ArrayMap<String, Any>().apply {
            put("id", comment.id)
        }.let {
            // As with comments, an isLike value of 1 sends the reply unlike request and any other
            // value sends a like.
            when (comment.isLike) {
                1 -> hostApi.commentReplyUnLike(it.toRequestBody())
                else -> hostApi.commentReplyLike(it.toRequestBody())
            }
        }.asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { CommentResponseLikeReplyInlinedMapClosure(it) }
            .let { CommentResponseLikeReplyInlinedMapClosure2(it, comment, position) }
            .catch { }
    }
}
