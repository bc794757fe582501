/*
 * Binds the header row above a capsule's comment list, reading its title, a pending image file and
 * the current comment count from data saved on the shared Shatter. The constructor's commentNum
 * drives the sort controls and the count shown in the title. A separately saved count drives the
 * create-comment layout.
 */
package com.ixbevia.coslove.mvp.capsule.model

import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ItemCapsuleCommentTopBinding
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import java.io.File

class CommentTopModel(private val commentNum: Int = 0, val commentContent: CharSequence? = null, private val shatter: Shatter) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding=holder.getBinding<ItemCapsuleCommentTopBinding>()
        // The sort controls only appear when the constructor count is positive; zero or a negative
        // count hides them.
        binding.sortLayout.isVisible = commentNum>0
        // The title comes from the saved commentTopTitle string, with 评论 passed to orEmpty as the
        // default, followed by the constructor's count in full-width parentheses.
        binding.commentNum.text  = "${(shatter.getSaveData("commentTopTitle") as String?).orEmpty("评论")}（${commentNum.toString().formatBigNum2()}）"
        binding.editBottomCom.text =commentContent
        val imagePath = shatter.getSaveData("upload_image_file") as File?
        // The edit icon is hidden while an image comment with an attached file is pending
        binding.iconEditCom.isVisible = !(commentContent?.startsWith("[图片]")==true && imagePath != null)
        // This local shadows the constructor's commentNum, so the create-comment layout follows
        // the count saved under curr_comment_num rather than the value this model was built with.
        val commentNum =(shatter.getSaveData("curr_comment_num") as Int?).orDef()
        binding.createComLayout.isVisible = commentNum!=0
    }

    /**
     * Partial payload binds leave the views unchanged.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder,payloads:List<Any>) {

    }
}
