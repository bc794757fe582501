/*
 * Runs the comment controls on a capsule's bottom bar, using the bar's binding borrowed from
 * CapsuleBottomShatter. That shatter is found through the activity manager when fragment is null,
 * otherwise through the fragment manager. initView makes both comment controls scroll
 * PublicCommentShatter to its comments. updateBottomCommentNum and resetAfterPush switch between
 * the empty-state button and the icon-with-count display.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import android.content.Intent
import android.view.View

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCapsuleBottomBarBinding
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.teltevia.glidedslib.loadImage

class CapsuleBottomCommentShatter : Shatter() {

    // The bottom bar views belong to CapsuleBottomShatter
    val binding_2: ShatterCapsuleBottomBarBinding?
        get() {
            // This is looked up on every access, not cached, so it stays null until
            // CapsuleBottomShatter is registered, and every view call then does nothing.
            return (if(fragment==null){
                shatterManager?.findShatter<CapsuleBottomShatter>()
            }else{
                shatterManagerFragment?.findShatter<CapsuleBottomShatter>()
            })?.getBinding()
        }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        val click = View.OnClickListener {
            val shatter = if (fragment == null)
                shatterManager?.findShatter<PublicCommentShatter>()
            else
                shatterManagerFragment?.findShatter<PublicCommentShatter>()
            // Once the comments are on screen, the input opens for a new comment.
            shatter?.scrollToCommentTopPosition(CapsuleBottomCommentShatterInitViewClosure1x1(this))
        }
        // If binding_2 is null at this point, no listeners are attached and clicks later do
        // nothing.
        binding_2?.goComment?.setOnClickListener(click)
        binding_2?.commentNumLayout?.setOnClickListener(click)
    }

    fun showCommentNumLayout() {
        binding_2?.commentNumLayout?.visibility = View.VISIBLE
    }

    /**
     * 发布评论之后 更新评论按钮
     */
    fun resetAfterPush() {
        // This only acts in the zero-comment state. For example, if a count of 5 is shown, nothing
        // changes; after the first published comment, the count becomes "1".
        if (binding_2?.goComment?.visibility == View.VISIBLE) {
            binding_2?.goComment?.visibility = View.GONE
            binding_2?.commentIv?.visibility = View.VISIBLE
            binding_2?.commentCount?.visibility = View.VISIBLE
            binding_2?.commentCount?.text = "1"
        }
    }

    /**
     * 更新底部评论数
     */
    fun updateBottomCommentNum(num: Int) {
        // Zero shows the go-comment button. The nonzero branch leaves goComment's visibility
        // unchanged.
        if (num == 0) {
            binding_2?.commentIv?.visibility = View.GONE
            binding_2?.commentCount?.visibility = View.GONE
            binding_2?.goComment?.visibility = View.VISIBLE
            binding_2?.goComment.loadImage("ic_capsule_go_comment_small.png".asOnline())
        } else {
            binding_2?.commentIv?.visibility = View.VISIBLE
            binding_2?.commentCount?.visibility = View.VISIBLE
            binding_2?.commentCount?.text = num.toString().formatBigNum2()
        }
    }
}
