/*
 * Settings page for the love guide: the user picks a sex, the adapter holds the category order,
 * and the page shows the remaining energy. initView snapshots the stored tags and sex from
 * LoveGuideTagManager and gives the adapter copies of the tags. saveSetting writes back only what
 * differs from that snapshot, then moves the snapshot forward. It runs on the close tap and again
 * in onDestroyView, so the second call finds nothing new. An order change also tells the
 * activity-scoped LoveGuideVM to restart at the first category and wait for a manual start.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.InputType
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.bean.SwitchInputTypeEvent
import com.ixbevia.coslove.databinding.FragmentLoveGuideSettingBinding
import com.ixbevia.coslove.databinding.ItemLoveGuideOrderTagBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.live.chatprivate.manager.LoveGuideTagManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

/**
 * 恋爱军师设置：选择性别、长按拖动调整分类顺序、查看剩余精力
 */
class LoveGuideSettingFragment : BaseBindingFragmentX<FragmentLoveGuideSettingBinding>() {

    private var mLoveGuideVM: LoveGuideVM? = null

    private var tagAdapter: BindingAdapter? = null

    private var originTags: List<Lists> = emptyList()

    private var originSex: String = LoveGuideTagManager.SEX_MALE

    private var curSex: String = LoveGuideTagManager.SEX_MALE

    override fun initView(savedInstanceState: Bundle?) {
        // The provider is scoped to the activity, so this fragment shares its LoveGuideVM with the
        // activity's other fragments.
        mLoveGuideVM = ViewModelProvider(requireActivity()).get(LoveGuideVM::class.java)
        originTags = LoveGuideTagManager.getInstance().getTags()
        originSex = LoveGuideTagManager.getInstance().getSex()
        // Both start equal, so closing without touching the sex buttons saves no sex.
        curSex = originSex
        initRecyclerView()
        updateSexUI()
        initListener()
        // No info, or a null residue, shows 0.
        mLoveGuideVM?.energyLd?.observe(this) { info ->
            binding?.tvEnergy?.text = (info?.residue ?: 0).toString()
        }
        // Observing first means the reply to this request is displayed.
        mLoveGuideVM?.requestEnergy()
    }

    private fun initRecyclerView() {
        tagAdapter = binding?.rcy?.grid(4)?.setup {
            addType<Lists>(R.layout.item_love_guide_order_tag)
            onBind {
                getBinding<ItemLoveGuideOrderTagBinding>().tvTittle.text = getModel<Lists>().desc
            }
        }
        // Fresh copies, so dragging never reorders the manager's list before it is saved.
        tagAdapter?.models = originTags.map { Lists(it.desc, it.id) }
    }

    private fun initListener() {
        binding?.apply {
            // Saves before posting the event, so whatever handles the switch back to the guide
            // reads the new settings.
            ivClose.clickWithTrigger {
                saveSetting()
                EventBusUtils.post(SwitchInputTypeEvent(InputType.loveGuide))
            }
            llMale.clickWithTrigger {
                curSex = LoveGuideTagManager.SEX_MALE
                updateSexUI()
            }
            llFemale.clickWithTrigger {
                curSex = LoveGuideTagManager.SEX_FEMALE
                updateSexUI()
            }
            llEnterEnergy.clickWithTrigger {
                // Members are sent the chat purchase type, everyone else the membership type.
                val type = if (UserManager.getInstance().isMember()) "chat" else "member"
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", type).webParams("scences", "love_guide")
                // Nothing opens if the fragment has no context.
                context?.also { BrowserDialog(it, url).show() }
            }
        }
    }

    private fun updateSexUI() {
        binding?.apply {
            // Any value other than SEX_MALE is shown as female.
            val isMale = curSex == LoveGuideTagManager.SEX_MALE
            ivMale.isSelected = isMale
            ivFemale.isSelected = !isMale
            tvMale.setTextColor(Color.parseColor(if (isMale) "#5250f7" else "#666666"))
            tvFemale.setTextColor(Color.parseColor(if (isMale) "#666666" else "#5250f7"))
        }
    }

    /**
     * 保存性别和分类顺序；顺序变化后回到第一个分类，并等待用户手动开始获取
     */
    private fun saveSetting() {
        if (curSex != originSex) {
            LoveGuideTagManager.getInstance().setSex(curSex)
        }
        // With no adapter the order is not saved, though a changed sex already was.
        val newTags = tagAdapter?.models?.filterIsInstance<Lists>() ?: return
        // Only the id sequences are compared. For example, [1,2,3] against [2,1,3] counts as
        // changed, while a renamed desc with the same ids does not.
        val isOrderChanged = newTags.map { it.id } != originTags.map { it.id }
        if (isOrderChanged) {
            KLog.i("ChatPrivate", "恋爱军师分类顺序调整 $newTags")
            LoveGuideTagManager.getInstance().saveTags(newTags)
            mLoveGuideVM?.apply {
                // With showPreContentType at 1, LoveGuideVM.loveGuideDetail reports status 4
                // instead of sending a request.
                curSelectPos = 0
                showPreContentType = 1
            }
        }
        // Moving the snapshot forward keeps the second save in onDestroyView from repeating the
        // write.
        if (isOrderChanged || curSex != originSex) {
            originTags = newTags
            originSex = curSex
        }
    }

    override fun onDestroyView() {
        saveSetting()
        super.onDestroyView()
    }
}
