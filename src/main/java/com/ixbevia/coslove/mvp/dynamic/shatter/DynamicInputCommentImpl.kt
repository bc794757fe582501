/*
 * Connects comment input to a DynamicCommentViewModel scoped to the host activity, forwarding
 * comment creation and sort-type reads and writes to it. After initData, each result on
 * createCommentLd goes to whichever callback is registered at that moment. Follow-up UI work goes
 * to sibling shatters found in the shared shatter cache, and a call is dropped when the sibling is
 * absent. Keyboard calls require the host to be a DynamicDetailActivity.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CreateCommentResultCallback
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.dynamic.DynamicCommentViewModel
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import java.io.File

class DynamicInputCommentImpl : Shatter(),IInputCommentShatter{
    /**
     * Resolved on first use, so the activity is read only then; viewModels returns the
     * activity-scoped instance that other users of that activity share.
     */
    private val viewModel : DynamicCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<DynamicCommentViewModel>().value
    }
    private var createCommentCallback : CreateCommentResultCallback?=null
    override fun setCreateCommentCallback(callback: CreateCommentResultCallback) {
        createCommentCallback = callback
    }

    // Looks up a sibling shatter by its simple class name; for interface types it falls back to
    // the first cached instance of that type and caches it under the name.
    private inline fun <reified T> lookupShatter(): T? {
        // Uses the activity's manager when this shatter has no fragment, otherwise the fragment's;
        // with neither available, every lookup yields null.
        val cache = (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache) ?: return null
        val tag = T::class.java.simpleName
        var shatter = cache.getShatter(tag)
        if (T::class.java.isInterface && shatter == null) {
            // When several cached shatters implement the interface, the one picked depends on the
            // map's iteration order.
            val entry = cache.cacheMap.entries.firstOrNull { it.value is T } ?: return null
            shatter = entry.value
            cache.cacheMap[tag] = shatter
        }
        return shatter as? T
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
        viewModel.createComment(sourceId, content, null, replyId)
    }

    override fun currSortType(): String? {
        return viewModel.currSortType
    }

    override fun updateSortType(type : String) {
        viewModel.currSortType = type
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The callback is read at delivery time, so one registered after initData still receives
        // later results.
        viewModel.createCommentLd.observe(this){
            createCommentCallback?.onResult(it)
        }
    }

    override fun showKeyboardImpl(view: View) {
        // Focus comes first so the keyboard attaches to this view.
        view.requestFocus()

        (activity as DynamicDetailActivity).showKeyboard(view)
    }
    override fun hideKeyboardImpl(view: View) {
        (activity as DynamicDetailActivity).hideKeyboard(view)
    }
    /**
     * payload is not passed on; only position and data reach the comment list.
     */
    override fun notifyItemChanged(position : Int,data: Any?,payload : Boolean){
        lookupShatter<PublicCommentShatter>()?.notifyItemChanged(position,data)
    }

    override fun updateCommentTopModel(){
        lookupShatter<PublicCommentShatter>()?.updateCommentTopModel()
    }

    override fun resetAfterPush() {
        lookupShatter<DynamicDetailBottomShatter>()?.resetAfterPush()
    }

    override fun onCreateCommentSuccess(num: Int, it: CreateCommentResult.OnSuccess) {
        // num is treated as the count before this comment, so 12 shows as 13.
        lookupShatter<DynamicDetailBottomShatter>()?.updateBottomCommentNum(num + 1)
        lookupShatter<PublicCommentShatter>()?.updateByCreateComment(it)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        lookupShatter<PublicCommentShatter>()?.setEnableLoadMore(enable)
    }

    override fun updateByUploadImage() {
        lookupShatter<PublicCommentShatter>()?.updateByUploadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cleared, later results skip onResult through the safe call.
        createCommentCallback = null
    }
}
