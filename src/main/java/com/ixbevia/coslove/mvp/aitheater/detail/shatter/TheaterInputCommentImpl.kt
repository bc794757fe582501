/*
 * Connects a comment input to a TheaterCommentViewModel shared through the host activity, and to
 * sibling shatters on the same screen. New comments go straight to the view model. Its
 * createCommentLd results come back to the registered callback once initData has attached the
 * observer. Operations on the comment list find the PublicCommentShatter by its simple class name,
 * in the activity's shatter cache or, when a fragment is set, the fragment's cache. They do
 * nothing if that shatter is absent or of another type.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.aitheater.detail.AITheaterDetailActivity
import com.ixbevia.coslove.mvp.aitheater.detail.TheaterCommentViewModel
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CreateCommentResultCallback
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import java.io.File

class TheaterInputCommentImpl : Shatter(), IInputCommentShatter {
    /**
     * Scoped to the activity's ViewModelStore, so any shatter that asks for this class from the
     * same activity gets the same instance. The lazy cast runs on first use and throws if the host
     * is not a ComponentActivity.
     */
    val viewModel by lazy { (activity as ComponentActivity).viewModels<TheaterCommentViewModel>().value }

    /**
     * Results that arrive while this is null are dropped, so the caller should register it before
     * submitting.
     */
    private var createCommentCallback: CreateCommentResultCallback? = null

    override fun setCreateCommentCallback(callback: CreateCommentResultCallback) {
        this.createCommentCallback = callback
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

    override fun currSortType(): String? = viewModel.currSortType

    override fun updateSortType(type: String) {
        viewModel.currSortType = type
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The observer is tied to this shatter's lifecycle. LiveData replays its latest value to a
        // new observer, so a result posted earlier can reach the callback as soon as this
        // attaches.
        viewModel.createCommentLd.observe(this) {
            createCommentCallback?.onResult(it)
        }
    }

    /**
     * Focus comes first so the activity opens the keyboard for this view. The cast throws under
     * any host other than AITheaterDetailActivity.
     */
    override fun showKeyboardImpl(view: View) {
        view.requestFocus()

        (activity as AITheaterDetailActivity).showKeyboard(view)
    }

    override fun hideKeyboardImpl(view: View) {
        (activity as AITheaterDetailActivity).hideKeyboard(view)
    }


    override fun resetAfterPush() {
    }

    override fun notifyItemChanged(position: Int, data: Any?, payload: Boolean) {
        // Entries are keyed by simple class name. A fragment-hosted instance must search its
        // fragment's manager, because the activity's cache may not hold that fragment's shatters.
        val shatter = if (fragment == null) shatterManager?.shatterCache?.getShatter(
            PublicCommentShatter::class.java.simpleName
        ) else shatterManagerFragment?.shatterCache?.getShatter(PublicCommentShatter::class.java.simpleName)
        if (shatter != null && shatter is PublicCommentShatter) {
            shatter.notifyItemChanged(position, data)
        }
    }

    override fun updateCommentTopModel() {
        val shatter = if (fragment == null) shatterManager?.shatterCache?.getShatter(
            PublicCommentShatter::class.java.simpleName
        ) else shatterManagerFragment?.shatterCache?.getShatter(PublicCommentShatter::class.java.simpleName)
        if (shatter != null && shatter is PublicCommentShatter) {
            shatter.updateCommentTopModel()
        }
    }

    /**
     * Only the comment list receives the success result. The list shatter is found by the same
     * name-based lookup as the other methods.
     */
    override fun onCreateCommentSuccess(num: Int, it: CreateCommentResult.OnSuccess) {
        val bottomShatter = if (fragment == null) {
            shatterManager?.shatterCache?.getShatter(TheaterBottomShatter::class.java.simpleName)
        } else {
            shatterManagerFragment?.shatterCache?.getShatter(TheaterBottomShatter::class.java.simpleName)
        }
        val insideShatter = if (fragment == null) shatterManager?.shatterCache?.getShatter(
            PublicCommentShatter::class.java.simpleName
        ) else shatterManagerFragment?.shatterCache?.getShatter(PublicCommentShatter::class.java.simpleName)
        if (insideShatter is PublicCommentShatter) {
            insideShatter.updateByCreateComment(it)
        }
    }

    override fun setEnableLoadMore(enable: Boolean) {
        val shatter = if (fragment == null) shatterManager?.shatterCache?.getShatter(
            PublicCommentShatter::class.java.simpleName
        ) else shatterManagerFragment?.shatterCache?.getShatter(PublicCommentShatter::class.java.simpleName)
        if (shatter != null && shatter is PublicCommentShatter) {
            shatter.setEnableLoadMore(enable)
        }
    }

    override fun updateByUploadImage() {
        val shatter = if (fragment == null) shatterManager?.shatterCache?.getShatter(
            PublicCommentShatter::class.java.simpleName
        ) else shatterManagerFragment?.shatterCache?.getShatter(PublicCommentShatter::class.java.simpleName)
        if (shatter != null && shatter is PublicCommentShatter) {
            shatter.updateByUploadImage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback means no later emission is forwarded and the listener is no longer
        // referenced after destroy.
        createCommentCallback = null
    }
}
