/*
 * Holds constant string keys for comment, reply, image-upload, loading and position values. The
 * keys must stay distinct from one another, because two equal strings would address the same entry
 * wherever they are used as keys.
 */
package com.ixbevia.coslove.mvp.capsule.comm

object CommonKey {
    const val commentId = "commentId"
    const val commentDetail = "commentDetail"
    const val replyId = "replyId"
    const val detail_common = "detail_common"
    const val replyComment = "reply_comment"
    const val upload_image_file = "upload_image_file"
    const val upload_image_file_reply = "upload_image_file_reply"
    const val loading_data = "loading_data"
    const val comment_flicker_flag = "comment_flicker_flag"
    const val curr_comment_num = "curr_comment_num"
    const val position = "position"
    const val chat_role = "chat_role"
    const val commentTopTitle = "commentTopTitle"
    const val inputType = "input_type"
}
