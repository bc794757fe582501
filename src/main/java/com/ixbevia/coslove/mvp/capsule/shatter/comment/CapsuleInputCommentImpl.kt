/*
 * Connects the capsule detail screen's comment input to a shared view model and to sibling
 * shatters. Create and sort calls go to CapsuleCommentViewModel, and results posted to
 * createCommentLd reach the registered callback once initData has begun observing. Keyboard calls
 * require the host activity to be a CapsuleDetailActivity. List and bottom-bar updates are sent to
 * PublicCommentShatter or CapsuleBottomCommentShatter when getViewSafe finds them, and are skipped
 * otherwise.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.CapsuleDetailActivity
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomCommentShatter
import java.io.File

class CapsuleInputCommentImpl : Shatter(), IInputCommentShatter {

    /**
     * Resolved lazily from the host activity, so it is tied to the activity's scope and is first
     * created on use rather than at construction.
     */
    val viewModel: CapsuleCommentViewModel by lazy {
        activity.viewModels<CapsuleCommentViewModel>().value
    }

    private var createCommentCallback: CreateCommentResultCallback? = null
    override fun setCreateCommentCallback(callback: CreateCommentResultCallback) {
        this.createCommentCallback = callback
    }

    override fun createCommentWithImage(sourceId: String?, file: File, content: String, replyId:CapsuleComment?) {
        viewModel.createCommentWithImage(sourceId, file, content,replyId)
    }

    override fun createComment(sourceId: String?, content: String, imgUrl: String?, replyId: CapsuleComment?) {
        viewModel.createComment(sourceId,content,null,replyId)
    }

    override fun currSortType(): String {
        return viewModel.currSortType
    }

    override fun updateSortType(type: String) {
        viewModel.currSortType = type
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The callback field is read when each result arrives, so a callback set after initData
        // still gets later results.
        viewModel.createCommentLd.observe(this) {
            createCommentCallback?.onResult(it)
        }
    }

    override fun showKeyboardImpl(view: View) {
        view.requestFocus()
        // This cast throws ClassCastException if the shatter is hosted by any other activity.
        val activity = activity as CapsuleDetailActivity
        activity.showKeyboard(view)
    }

    override fun hideKeyboardImpl(view: View ) {
        val activity = activity as CapsuleDetailActivity
        activity.hideKeyboard(view)
    }

    override fun notifyItemChanged(position: Int, data: Any?, payload: Boolean) {
        getViewSafe<PublicCommentShatter>()
            ?.notifyItemChanged(position, data)
    }

    override fun updateCommentTopModel() {
        getViewSafe<PublicCommentShatter>()
            ?.updateCommentTopModel()
    }

    override fun resetAfterPush() {
        getViewSafe<CapsuleBottomCommentShatter>()
            ?.resetAfterPush()
    }

    override fun onCreateCommentSuccess(num: Int, it: CreateCommentResult.OnSuccess) {
        getViewSafe<CapsuleBottomCommentShatter>()?.run {
            // The count passed in is the one before posting, so 4 becomes 5 to include the new
            // comment.
            updateBottomCommentNum(num + 1)
            binding_2?.optLayout?.visibility = View.VISIBLE
        }
        getViewSafe<PublicCommentShatter>()
            ?.updateByCreateComment(it)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        getViewSafe<PublicCommentShatter>()
            ?.setEnableLoadMore(enable)
    }

    override fun updateByUploadImage() {
        getViewSafe<PublicCommentShatter>()
            ?.updateByUploadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback keeps this shatter from holding its caller after destruction.
        createCommentCallback = null
    }

}
