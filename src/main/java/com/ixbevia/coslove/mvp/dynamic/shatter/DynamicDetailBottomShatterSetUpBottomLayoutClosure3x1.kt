/*
 * Opens the comment-input keyboard after storing input_type 0 on the detail shatter.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter

/**
 * 显示评论输入键盘
 */
internal class DynamicDetailBottomShatterSetUpBottomLayoutClosure3x1(private val detailShatter: DynamicDetailBottomShatter) :
    Function0<Unit> {

    override fun invoke() {
        detailShatter.saveData("input_type", 0)
        // Does nothing when no CapsuleInputCommentShatter is found.
        detailShatter.getShatter<CapsuleInputCommentShatter>()?.showKeyboardImpl()
    }

}
