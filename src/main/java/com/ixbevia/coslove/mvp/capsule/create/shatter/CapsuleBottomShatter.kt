/*
 * Drives the bottom panel of the capsule-creation screen: a publish-publicly checkbox, a reward
 * line and a save button. Checkbox changes are forwarded to CapsuleBaseInfoShatter so it shows or
 * hides its status section, and the save button hands off to CapsuleSaveShatter. initData requests
 * stone info and rebuilds the reward text whenever stoneLd emits.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleBottomBinding
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan

class CapsuleBottomShatter : Shatter() {
    /**
     * viewModels() is scoped to the activity, so this shares one instance with any other shatter
     * on the same activity.
     */
    private val viewModel: CreateCapsuleViewModel by lazy {
        (activity as ComponentActivity).viewModels<CreateCapsuleViewModel>().value
    }
    override fun getLayoutResId() = R.layout.shatter_create_capsule_bottom
    private val binding: ShatterCreateCapsuleBottomBinding
        get() {
            // The binding is created on first access from containView and then reused.
            if (viewBinding == null) viewBinding = ShatterCreateCapsuleBottomBinding.bind(containView)
            return viewBinding as ShatterCreateCapsuleBottomBinding
        }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        val json = (getSaveData("createCapsuleForm") as String?);


        // The panel is first shown as open, then forced to unchecked with the base-info status
        // hidden; the listener is attached only afterwards, so these initial changes do not
        // trigger it.
        triggerCheckBoxLayoutVisibleUI(true)
        binding.checkbox.isChecked = false
        findShatter<CapsuleBaseInfoShatter>()?.triggerCapsuleStatusVisible(false)
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            findShatter<CapsuleBaseInfoShatter>()?.triggerCapsuleStatusVisible(isChecked)
        }
        binding.btnSave.setOnClickListener {
            findShatter<CapsuleSaveShatter>()?.saveCapsule()
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.requestStoneInfo()
        viewModel.stoneLd.observe(this) {
            // For example, openRoleMemoryCapsule = 5 gives the prefix, the star icon in place of
            // "image", a purple "5", then the suffix.
            binding.openDesc.text = "公开记忆胶囊，通过审核后可获得 ".addSpan(
                "image", CenterImageSpan(
                    (activity as Context), R.drawable.ic_capsule_xing
                )
            ).addSpan(
                "${it.openRoleMemoryCapsule}", span = ColorSpan(
                    "#5D2BF2".parseColor()
                )
            ).addSpan(" 奖励")
        }
    }

    fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    /**
     * 触发checkbox布局有的可见性
     * @param open true 为公开，
     *              false 为不公开
     */
    fun triggerCheckBoxLayoutVisibleUI(open: Boolean) {
        if (!open) {
            //为不公开的，不允许发布为公开，隐藏选项
            KLog.i("创建胶囊", "为不公开的，不允许发布为公开，隐藏选项");
            binding.checkbox.isChecked = false
            binding.checkbox.visibility = View.INVISIBLE
            binding.checkboxLayout.visibility = View.INVISIBLE
            binding.checkboxLayout.layoutParams.height = 15.dp2px
            findShatter<CapsuleBaseInfoShatter>()?.triggerCapsuleStatusVisible(false)
        } else {
            //为公开的，允许发布为公开，显示选项
            KLog.i("创建胶囊", "为公开的，允许发布为公开，显示选项");
            binding.checkbox.visibility = View.VISIBLE
            binding.checkbox.isChecked = true
            binding.checkboxLayout.visibility = View.VISIBLE
            binding.checkboxLayout.layoutParams.height = 38.dp2px
            findShatter<CapsuleBaseInfoShatter>()?.triggerCapsuleStatusVisible(binding.checkbox.isChecked)
        }
    }
}
