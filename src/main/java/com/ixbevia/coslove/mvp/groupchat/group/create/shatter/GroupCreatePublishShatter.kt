/*
 * Controls, on the group-creation screen, whether the new group is published and whether that
 * publication is anonymous. A CreateGroupInfoBean draft is loaded from saved data in initView or
 * replaced through readDraft, and the publish switch and the anonymous button change that draft
 * directly. initPublish redraws both controls from the draft. writeDraft and packetData copy the
 * switch state, and packetData also copies the anonymous status, into the outgoing objects.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupPublishBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan

class GroupCreatePublishShatter : Shatter(), IGroupCreateShatter {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_ai_create_group_publish
    }

    lateinit var createGroupInfoBean: CreateGroupInfoBean
    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // The cast throws if no saved "draft" entry exists or if that entry is not a
        // CreateGroupInfoBean.
        createGroupInfoBean = getSaveData<Any>("draft") as CreateGroupInfoBean
        binding.switchPublish.setWTFWidth(49.sw2px.toFloat())
        binding.switchPublish.setOnCheckedChangeListener { view, isChecked ->
            binding.llAnonymous.isVisible = isChecked

            // Switching publishing on resets anonymousStatus to 2, the unchecked state, and the
            // anonymous row is shown only while the switch is on.
            if (isChecked) {
                createGroupInfoBean.anonymousStatus = 2
                binding.btnCheckAnonymous.setImageResource(R.drawable.ic_ai_group_build_uncheck)
            }

            createGroupInfoBean.visible = if (isChecked) 1 else 0
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }

        binding.btnCheckAnonymous.clickWithTrigger {
            // toggles the anonymous status between 1 and 2
            createGroupInfoBean.anonymousStatus = 3 - createGroupInfoBean.anonymousStatus
            // Any starting value other than 1 or 2 is not toggled; for example, 0 becomes 3, which
            // initPublish shows as unchecked.
            initPublish()
        }
        initPublish()
    }

    private fun initPublish() {
        // If setting isChecked fires the change listener, that listener forces anonymousStatus to
        // 2, so the draft's value is saved first and restored afterwards.
        val anonymousStatus = createGroupInfoBean.anonymousStatus
        binding.switchPublish.isChecked = createGroupInfoBean.visible == 1
        createGroupInfoBean.anonymousStatus = anonymousStatus
        // Only the value 1 shows the checked icon.
        when (createGroupInfoBean.anonymousStatus) {
            1 -> binding.btnCheckAnonymous.setImageResource(R.drawable.ic_ai_group_build_check)

            else -> binding.btnCheckAnonymous.setImageResource(R.drawable.ic_ai_group_build_uncheck)
        }
    }

    override fun readDraft(draft: CreateGroupInfoBean) {
        createGroupInfoBean = draft

        initPublish()
    }

    override fun writeDraft(draft: CreateGroupInfoBean) {
        // Only visibility is written here, taken from the switch rather than from the draft.
        draft.visible = if (binding.switchPublish.isChecked) 1 else 0
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        info.visible = if (binding.switchPublish.isChecked) 1 else 0
        // The anonymous status comes from the draft even when the switch is off.
        info.anonymousStatus = createGroupInfoBean.anonymousStatus
    }

    private val binding: ShatterAiCreateGroupPublishBinding
        get() {
            // The binding is created once by calling the static bind(View) through reflection on
            // containView, then cached in viewBinding.
            if (viewBinding == null) {
                val method = ShatterAiCreateGroupPublishBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                )
                viewBinding = method.invoke(null, containView) as ViewBinding
            }
            return viewBinding as ShatterAiCreateGroupPublishBinding
        }

    fun setStone(stone: StoneInfo) {
        // The "image" text is replaced by a 13dp centred icon, followed by the stone's aiGroupPass
        // amount in yellow and a closing word.
        binding.tvPublicTip.text =
            "审核后可获得 ".addSpan("image", CenterImageSpan(activity, R.drawable.ic_capsule_xing).apply {
                setDrawableSize(13.dp2px, 13.dp2px)
            }).addSpan(" " + stone.aiGroupPass, ColorSpan("#FCC20E".parseColor())).addSpan(" 奖励")
    }

}
