/*
 * Turns one page of comment JSON into a pair of the total-count string and a list of
 * CapsuleComment, emitted once after the whole page is read. Each list element is parsed with
 * Gson, falling back to FastJson if Gson throws, and then gets flag and reply fields copied from
 * the raw JSON that the parser does not fill in. The shared CommentResponse is updated along the
 * way: commentTotalPage is written here, and commentPageNo is only read, so the caller must set
 * the page number before collecting. noMoreData is only ever set to true here and never reset.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.ToReplayRole
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class CommentMapCollector(
    val collector: FlowCollector<Pair<String, List<CapsuleComment>>>,
    val commentResponse: CommentResponse
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        value.apply {
            // A missing "pages" key gives 0, which later counts as no more data.
            commentResponse.commentTotalPage = getIntValue("pages")
            // The total is kept as the raw string value, so it is null when the key is absent.
            val totalComment = getString("total")
            val commList = arrayListOf<CapsuleComment>()
            // Null elements and elements that are not JSONObject are skipped, so commList can be
            // shorter than the raw array.
            getJSONArray("list").forEachIndexed { index, any ->
                any?.let {
                    if (it is JSONObject) {
                        val fromJson = GsonUtil.gson.run {
                            try {
                                this.fromJson(it.toJSONString(), CapsuleComment::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                                // If FastJson also fails, its exception leaves emit and ends the
                                // collection.
                                JSON.parseObject(it.toJSONString(), CapsuleComment::class.java)
                                    .apply {
                                        KLog.i(
                                            "fromJson",
                                            "换成 FastJson 解析 = $this"
                                        )
                                    }
                            }
                        }
                        fromJson.apply {
                            // getIntValue yields 0 for a missing key, so absent isLike, isSelf or
                            // isVip flags read as 0.
                            like = it.getIntValue("isLike")
                            self = it.getIntValue("isSelf")
                            vip = it.getIntValue("isVip")
                            commentId = id.toString()
                            // Counts the replies the parser produced, before any reply fields are
                            // patched below.
                            defaultCommentCount = replies.size
                            // Copy the per-reply flags that are not mapped by the parser
                            it.getJSONArray("replies")?.forEachIndexed { index, any ->
                                any?.let {
                                    if (it is JSONObject) {
                                        // Replies are matched by position to the parsed list. Any
                                        // Throwable for one reply, such as a parsed list shorter
                                        // than the raw array, is swallowed, and that reply keeps
                                        // its parsed values.
                                        try {
                                            (this.replies.get(index) as CapsuleComment).like =
                                                it.getIntValue("isLike")
                                            (this.replies.get(index) as CapsuleComment).self =
                                                it.getIntValue("isSelf")
                                            (this.replies.get(index) as CapsuleComment).vip =
                                                it.getIntValue("isVip")
                                            // toReplyRole is replaced only when the key exists and
                                            // holds an object; otherwise the parser's value stays.
                                            if (it.containsKey("toReplyRole")) {
                                                val toReplyRole =
                                                    it.getJSONObject("toReplyRole")
                                                if (toReplyRole != null) {
                                                    val role = ToReplayRole().apply {
                                                        this.nickname =
                                                            toReplyRole.getString("nickname")
                                                        this.avatar =
                                                            toReplyRole.getString("avatar")
                                                        this.roleId =
                                                            toReplyRole.getString("roleId")
                                                        this.role = toReplyRole.getString("role")
                                                    }
                                                    (this.replies.get(index) as CapsuleComment).toReplyRole =
                                                        role
                                                }
                                            }
                                        } catch (e: Throwable) {
                                        }
                                    }
                                }
                            }
                            commList.add(this)
                        }
                    }
                }
            }
            // For example, page 3 of 3 sets noMoreData, and so do totals of 0 or 1 whatever the
            // page is. Page 2 of 5 leaves the flag as it was.
            if (commentResponse.commentPageNo == commentResponse.commentTotalPage || commentResponse.commentTotalPage == 0 || commentResponse.commentTotalPage == 1) {
                commentResponse.noMoreData = true
            }

            collector.emit(Pair(totalComment, commList))
        }
    }
}
