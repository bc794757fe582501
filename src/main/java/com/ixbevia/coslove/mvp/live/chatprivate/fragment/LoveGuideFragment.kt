/*
 * Hosts the love-guide panel: a horizontal category list and an energy bar fed by LoveGuideVM,
 * with LoveGuideDetailFragment placed in flContent. initView gets the view model and wires the
 * list, observers and buttons, then asks for tags, energy and detail. Category taps arrive through
 * onTypeSelected, which moves the selection in the view model and requests that category's detail.
 * The back and settings buttons post a SwitchInputTypeEvent and leave the actual switch to whoever
 * handles it.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.InputType
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.bean.SwitchInputTypeEvent
import com.ixbevia.coslove.databinding.FragmentLoveGuideBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

/**
 * 恋爱军师面板：顶部分类、能量条，下方为推荐回复 [LoveGuideDetailFragment]
 */
class LoveGuideFragment : BaseBindingFragmentX<FragmentLoveGuideBinding>() {

    /**
     * Taken from the activity's ViewModelStore, so every fragment of that activity asking for
     * LoveGuideVM gets this same instance.
     */
    internal var mLoveGuideVM: LoveGuideVM? = null

    private var typeAdapter: BindingAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        mLoveGuideVM = ViewModelProvider(requireActivity()).get(LoveGuideVM::class.java)
        initRecyclerView()
        observerToRefreshUI()
        initListener()
        // commitAllowingStateLoss lets the swap go through even after the state has been saved, at
        // the cost of not keeping it across a restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContent, LoveGuideDetailFragment())
            .commitAllowingStateLoss()
        // Observers are already registered here, so the results of these three requests reach the
        // list and the energy bar.
        mLoveGuideVM?.refreshTags()
        mLoveGuideVM?.requestEnergy()
        mLoveGuideVM?.loveGuideDetail()
    }

    private fun initRecyclerView() {
        typeAdapter = binding?.rcy?.linear(LinearLayoutManager.HORIZONTAL)?.setup {
            addType<Lists>(R.layout.item_love_guide_type)
            onBind(LoveGuideFragmentInitRecyclerViewClosure1x1x1(this@LoveGuideFragment))
        }
        // Categories are only reordered in the setting panel, not here.
        typeAdapter?.itemTouchHelper = null
    }

    private fun observerToRefreshUI() {
        mLoveGuideVM?.tagsLd?.observe(this) {
            // Replaces the whole list each time the tags change.
            typeAdapter?.models = it
        }
        mLoveGuideVM?.energyLd?.observe(this) { info ->
            val binding = binding ?: return@observe
            info ?: return@observe
            binding.energyView.setProgress(info.percent)
            // A residue of 0 swaps the bar for the no-energy image; any other value shows the bar
            // at info.percent.
            binding.ivNoEnergy.visibility = if (info.residue == 0) View.VISIBLE else View.GONE
            binding.energyView.visibility = if (info.residue == 0) View.GONE else View.VISIBLE
        }
    }

    private fun initListener() {
        binding?.apply {
            ivLoveGuideSetting.clickWithTrigger {
                EventBusUtils.post(SwitchInputTypeEvent(InputType.loveGuideSetting))
            }
            llBack.clickWithTrigger {
                EventBusUtils.post(SwitchInputTypeEvent(InputType.none))
            }
            ivBack.clickWithTrigger {
                EventBusUtils.post(SwitchInputTypeEvent(InputType.none))
            }
        }
    }

    /**
     * 切换分类后刷新选中样式并请求该分类的推荐回复
     */
    internal fun onTypeSelected(position: Int, item: Lists) {
        // Tapping the category that is already selected does nothing, so no repeat request is
        // sent.
        if (mLoveGuideVM?.curSelectPos == position) return
        mLoveGuideVM?.selectType(position, item)
        // A full refresh, because both the old and the new selected rows change look.
        typeAdapter?.notifyDataSetChanged()
        mLoveGuideVM?.loveGuideDetail()
    }
}
