/*
 * Bridges a comment-input component to the story detail screen. Comment creation and the sort type
 * go to a StoryCommentViewModel shared through the activity, and list and bottom-bar updates go to
 * sibling shatters found in the shatter cache. Creation results reach the caller only through the
 * callback from setCreateCommentCallback, which receives createCommentLd values once initData has
 * started observing. The callback is cleared in onDestroy, and the keyboard methods require the
 * host activity to be a StoryDetailActivity.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CreateCommentResultCallback
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.storychat.detail.StoryCommentViewModel
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import java.io.File

class StoryInputCommentImpl : Shatter(), IInputCommentShatter {
    /**
     * Obtained via activity.viewModels, so the instance is scoped to the activity and shared with
     * other users of it there; lazy defers the lookup until first use, when activity must already
     * be attached.
     */
    val viewModel: StoryCommentViewModel by lazy { activity.viewModels<StoryCommentViewModel>().value }

    // Looks a shatter up by class name; for interfaces it falls back to the first cached entry
    // that matches and caches it under that name.
    private inline fun <reified T : Shatter> findShatter(): T? {
        // Fragment-hosted shatters search the fragment's manager and activity-hosted ones the
        // activity's; if that manager is missing, the lookup yields null.
        val shatterCache = if (fragment == null) {
            shatterManager?.shatterCache ?: return null
        } else {
            shatterManagerFragment?.shatterCache ?: return null
        }
        val name = T::class.java.simpleName
        var shatter = shatterCache.getShatter(name)
        if (shatter == null && T::class.java.isInterface) {
            shatter = shatterCache.cacheMap.entries.firstOrNull {
                it.value == null || it.value is T
            }?.apply {
                shatterCache.cacheMap[name] = value
            }?.value
        }
        // The final type check returns null when the entry found under the name is not a T.
        return if (shatter is T) shatter else null
    }

    private var createCommentCallback: CreateCommentResultCallback? = null
    override fun setCreateCommentCallback(callback: CreateCommentResultCallback) {
        createCommentCallback = callback
    }

    override fun createCommentWithImage(
        sourceId: String?,
        file: File,
        content: String,
        replyId: CapsuleComment?
    ) {
        viewModel.createCommentWithImage(sourceId, file, content, replyId)
    }

    override fun createComment(
        sourceId: String?,
        content: String,
        imgUrl: String?,
        replyId: CapsuleComment?
    ) {
        viewModel.createComment(sourceId, content, imgUrl, replyId)
    }

    override fun currSortType(): String {
        return viewModel.currSortType
    }

    override fun updateSortType(type: String) {
        viewModel.currSortType = type
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Observing with this shatter as lifecycle owner ties delivery to its lifecycle; a result
        // emitted while no callback is set is dropped.
        viewModel.createCommentLd.observe(this) {
            createCommentCallback?.onResult(it)
        }
    }

    override fun showKeyboardImpl(view: View) {
        // Focus is requested before showing the keyboard so input goes to this view.
        view.requestFocus()
        (activity as StoryDetailActivity).showKeyboard(view)
    }

    override fun hideKeyboardImpl(view: View) {
        (activity as StoryDetailActivity).hideKeyboard(view)
    }

    /**
     * The payload flag is not forwarded; only position and data reach PublicCommentShatter.
     */
    override fun notifyItemChanged(position: Int, data: Any?, payload: Boolean) {
        findShatter<PublicCommentShatter>()?.notifyItemChanged(position, data)
    }

    override fun updateCommentTopModel() {
        findShatter<PublicCommentShatter>()?.updateCommentTopModel()
    }

    override fun resetAfterPush() {
        findShatter<StoryBottomShatter>()?.resetAfterPush()
    }

    /**
     * num is the count before this comment, so 4 becomes 5 in the bottom bar; either update is
     * skipped silently if its shatter is not found.
     */
    override fun onCreateCommentSuccess(num: Int, it: CreateCommentResult.OnSuccess) {
        findShatter<StoryBottomShatter>()?.updateBottomCommentNum(num + 1)
        findShatter<PublicCommentShatter>()?.updateByCreateComment(it)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        findShatter<PublicCommentShatter>()?.setEnableLoadMore(enable)
    }

    override fun updateByUploadImage() {
        findShatter<PublicCommentShatter>()?.updateByUploadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        createCommentCallback = null
    }
}
