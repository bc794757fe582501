/*
 * Shows a capsule's comment list but leaves the list logic to the IRecycleViewShatter held by the
 * matching shatter manager. initView hands that implementation the RecyclerView for setup, frees
 * images in recycled comment rows, and adds a load-more footer that asks for the next page using
 * the id of the DetailCommon saved under "detail_common". setUpRecycleView later passes the same
 * RecyclerView for filling. All view access goes through binding_2, which binds once and keeps the
 * result in viewBinding.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import android.content.Intent
import android.view.View

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ShatterCapsuleCenterDetailBinding
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clearGlide
import com.gcssloop.widget.RCImageView
import com.scwang.smart.refresh.footer.ClassicsFooter

class CapsuleRecycleViewShatter:Shatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_capsule_center_detail
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        initRecycleView()
    }

    /**
     * 获取评论列表的实现
     */
    private fun getRecycleViewImpl():IRecycleViewShatter?{
        // The manager is chosen by whether a fragment is attached; if that manager is null or
        // holds no implementation, every caller silently does nothing.
        return if (fragment == null) {
            shatterManager?.getShatter<IRecycleViewShatter>()
        } else {
            shatterManagerFragment?.getShatter<IRecycleViewShatter>()
        }
    }

    /**
     * 获取当前胶囊的评论区域
     */
    val binding_2: ShatterCapsuleCenterDetailBinding
        get() = (viewBinding ?: ShatterCapsuleCenterDetailBinding::class.java.let {
        // On first access this calls the binding class's static bind(View) by reflection on
        // containView and caches the result in viewBinding, so later reads reuse it.
        val stringBuider = StringBuilder("bind")
        val inflate = it.getMethod(stringBuider.toString(), View::class.java)
        (inflate.invoke(null,containView) as ShatterCapsuleCenterDetailBinding).apply {
            viewBinding = this
        }
    }) as ShatterCapsuleCenterDetailBinding

    private fun initRecycleView(){
        LogUtils.i("当前的数据是啥？：")
        getRecycleViewImpl()?.apply {
            initRecycleView(binding_2.recycleView)
        }
        // Recycled comment rows drop their image and Glide request, so a reused holder neither
        // shows nor keeps loading a stale picture; other view types are left alone.
        binding_2.recycleView.addRecyclerListener {
            val tag = it as? BindingAdapter.BindingViewHolder ?: return@addRecyclerListener
            when (tag.itemViewType) {
                R.layout.item_capsule_item_comment -> {
                    val findView = tag.findView<RCImageView>(R.id.commentImage)
                    if (findView.visibility == View.VISIBLE) {
                        findView.setImageDrawable(null)
                        findView.clearGlide()
                    }
                }
            }
        }
      
        //上拉加载更多
        binding_2.smartRefreshLayout.run {
            setRefreshFooter(ClassicsFooter(activity))
            setOnLoadMoreListener {
                // With no saved detail, a null id is passed on.
                val common = getSaveData("detail_common") as DetailCommon?
                getRecycleViewImpl()?.loadMoreCommentPageList(common?.id)
                // The footer closes after 300 ms whether or not the page request has finished.
                it.finishLoadMore(300)
            }
        }
    }

    /**
     * 开始工作
     */
    fun setUpRecycleView(){
        getRecycleViewImpl()?.apply {
            setUpRecycleView(binding_2.recycleView)
        }
    }
}
