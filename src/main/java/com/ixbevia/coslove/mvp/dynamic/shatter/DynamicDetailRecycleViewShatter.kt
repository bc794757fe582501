/*
 * Runs a dynamic-detail section: a pull-to-load RecyclerView that shows the dynamic's detail row
 * followed by comment rows. initData reads "dynamicId" from saved data and closes the screen with
 * a toast when it is missing. Otherwise it subscribes to three LiveData streams and then requests
 * the detail. Comment-detail emissions trigger a refresh of the comment list, and comment-list
 * results go to a PublicCommentShatter looked up in the shatter cache. Load-more fetches the next
 * comment page, and destroy clears DynamicUnlockManager.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.databinding.ShatterDynamicDetailContentBinding
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.dynamic.DynamicCommentViewModel
import com.ixbevia.coslove.mvp.dynamic.DynamicUnlockManager
import com.ixbevia.coslove.mvp.dynamic.DynamicViewModel
import com.ixbevia.coslove.mvp.dynamic.isFromFun as isSourceFromFun
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter

class DynamicDetailRecycleViewShatter : Shatter() {

    var dynamicInfo: DynamicInfo? = null

    /**
     * Both view models come from the activity's ViewModelStore, so other code fetching the same
     * class from this activity gets the same instance; the cast throws if the activity is not a
     * ComponentActivity.
     */
    private val viewModel: DynamicViewModel by lazy {
        (activity as ComponentActivity).viewModels<DynamicViewModel>().value
    }
    internal val commentViewModel: DynamicCommentViewModel by lazy {
        (activity as ComponentActivity).viewModels<DynamicCommentViewModel>().value
    }

    /**
     * Re-reads the saved "source" value on every access rather than caching it.
     */
    internal val isFromFun: Boolean
        get() = (getSaveData("source") as String?).isSourceFromFun()

    // Binds the content view lazily and caches the binding on the shatter
    val binding: ShatterDynamicDetailContentBinding
        get() {
            if (viewBinding == null) {
                // bind is a static method, so it is invoked with a null receiver; the reflective
                // call happens only while viewBinding is still null.
                val method = ShatterDynamicDetailContentBinding::class.java.getMethod("bind", View::class.java)
                val binding = method.invoke(null, containView) as ShatterDynamicDetailContentBinding
                viewBinding = binding
                return binding
            }
            return viewBinding as ShatterDynamicDetailContentBinding
        }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_dynamic_detail_content
    }

    override fun initView(containView: View?, bundle: Intent?) {
        super.initView(containView, bundle)
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity))
        // Each load-more request uses the dynamicId saved at that moment, which may be null.
        binding.smartRefreshLayout.setOnLoadMoreListener {
            commentViewModel.loadMoreCommentPageList(getSaveData("dynamicId") as String?)
            // The footer is closed after 300 ms whether or not the page request has finished.
            it.finishLoadMore(300)
        }
        // The list starts empty; onBind hands every row binding to a closure that holds this
        // shatter.
        binding.recycleView.linear().noAnim().setup {
            addType<DynamicInfo>(R.layout.layout_dynamic_detail)
            addType<CommentTopModel>(R.layout.item_capsule_comment_top)
            addType<CommentEmptyModel>(R.layout.item_capsule_comment_empty)
            addType<CommentItemModel>(R.layout.item_capsule_item_comment)
            addType<CommentItemReplyModel>(R.layout.item_capsule_item_comment_reply)
            addType<CommentBottomModel>(R.layout.item_capsule_comment_bottom)
            onBind(DynamicDetailRecycleViewShatterInitViewClosure2x1(this@DynamicDetailRecycleViewShatter))
        }.models = mutableListOf()
    }

    override fun initData(bundle: Intent?) {
        super.initData(bundle)
        val dynamicId = getSaveData("dynamicId") as String?
        if (dynamicId.isNullOrEmpty()) {
            ToastUtils.show("动态信息加载失败")
            finish()
            return
        }
        viewModel.detailLd.observe(
            this as LifecycleOwner,
            DynamicDetailRecycleViewShatterSamAndroidxLifecycleObserverClosure0(
                { it: DynamicInfo? -> it?.let(DynamicDetailRecycleViewShatterInitDataClosure(dynamicId, this)) }
            )
        )
        commentViewModel.commentDetailLd.observe(
            this as LifecycleOwner,
            DynamicDetailRecycleViewShatterSamAndroidxLifecycleObserverClosure0 { it: CapsuleComment ->
                if (it.id != 0L) {
                    saveData("commentDetail", it)
                }
                // Falls back to "" when no "detail_common" has been saved.
                commentViewModel.refreshCommentPageList(
                    (this.getSaveData("detail_common") as DetailCommon?)?.id ?: ""
                )
            }
        )
        commentViewModel.commentListLd.observe(
            this as LifecycleOwner,
            DynamicDetailRecycleViewShatterSamAndroidxLifecycleObserverClosure0 { result: CommentListResult ->
                val publicCommentShatter = if (fragment == null) {
                    shatterManager?.let { findPublicCommentShatter(it.shatterCache) }
                } else {
                    shatterManagerFragment?.let { findPublicCommentShatter(it.shatterCache) }
                }
                publicCommentShatter?.handlerCommentResult(result)
            }
        )
        // Sent only after all three observers are registered.
        viewModel.dynamicDetail(dynamicId)
    }

    // Looks up the comment shatter by its simple name; for interfaces falls back to scanning the cache
    private fun findPublicCommentShatter(shatterCache: ShatterCache): PublicCommentShatter? {
        val tag = PublicCommentShatter::class.java.simpleName
        var shatter = shatterCache.getShatter(tag)
        // On a miss, the first cache entry whose value is null or is a PublicCommentShatter is
        // taken and stored under the tag, so later lookups hit directly; with no such entry the
        // method returns null.
        if (PublicCommentShatter::class.java.isInterface && shatter == null) {
            val entry = shatterCache.cacheMap.entries.firstOrNull {
                it.value == null || it.value is PublicCommentShatter
            } ?: return null
            shatter = entry.value
            shatterCache.cacheMap[tag] = shatter
        }
        // A value of any other type yields null instead of throwing.
        return shatter as? PublicCommentShatter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the unlock state kept by DynamicUnlockManager when this section is destroyed.
        DynamicUnlockManager.clear()
    }

}
