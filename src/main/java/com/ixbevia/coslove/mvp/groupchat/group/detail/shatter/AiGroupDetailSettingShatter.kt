/*
 * Edits per-role supplement settings for an AI group and returns them to a request. loadData
 * copies the bean's supplementList into localSetting, and setPeopleSetting rebuilds that list
 * before handing it to the RecyclerView adapter that initView configures. The row bindings write
 * edits directly into those same CreateGroupSupplement objects. isComplete checks the "0" entry's
 * call name, and packetData copies entries that report themselves complete into the request.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateGroupSupplement
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ItemAiGroupDetailSettingBinding
import com.ixbevia.coslove.databinding.ShatterAiGroupDetailSettingBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.groupchat.group.detail.IAiGroupDetailShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

class AiGroupDetailSettingShatter : Shatter(), IAiGroupDetailShatter {
    /**
     * findRole and setPeopleSetting read this, so loadData has to assign it before either runs.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean
    /**
     * The adapter shows these same objects and the row watchers mutate them, so packetData sees
     * the user's edits without any extra sync step.
     */
    val localSetting = arrayListOf<CreateGroupSupplement>()
    /**
     * Starts expanded, matching the list being visible and the up-arrow icon set when collapsing
     * toggles it.
     */
    private var isShowMoreSetting = true
    override fun getLayoutResId() = R.layout.shatter_ai_group_detail_setting
    private val binding: ShatterAiGroupDetailSettingBinding
        get() = getBinding()

    override fun loadData(infoBean: CreateGroupInfoBean) {
        createGroupInfoBean = infoBean
        localSetting.clear()
        localSetting.addAll(infoBean.supplementList)
        setPeopleSetting()
    }

    /**
     * Clearing first means repeated calls don't duplicate entries, and entries whose isComplete()
     * is false are left out.
     */
    override fun packetData(info: RequestCreateGroupInfo) {
        info.supplementList.clear()
        for (item in localSetting) {
            if (item.isComplete()) info.supplementList.add(item)
        }
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.btnMore.clickWithTrigger {
            isShowMoreSetting = !isShowMoreSetting
            binding.rvSetting.isVisible = isShowMoreSetting
            // Bottom padding is 10 when expanded and 20 when collapsed, while the top padding
            // stays 20.
            binding.btnMore.setPadding(
                0,
                20.sw2px,
                0,
                if (isShowMoreSetting) 10.sw2px else 20.sw2px
            )
            binding.ivArrow.setImageResource(if (isShowMoreSetting) R.drawable.ic_create_group_arrow_up else R.drawable.ic_create_group_arrow_down)
        }

        binding.rvSetting.linear().setup {
            addType<CreateGroupSupplement>(R.layout.item_ai_group_detail_setting)
            onBind {
                val item = model as CreateGroupSupplement
                val itemBinding = getBinding<ItemAiGroupDetailSettingBinding>()
                // A row with no role renders blank, with no avatar and no call-name section.
                if (item.role == null) {
                    itemBinding.tvName.text = ""
                    itemBinding.ivAvatar.setBackgroundResource(0)
                    itemBinding.llCallName.isVisible = false
                } else if (item.role == "0") {
                    itemBinding.tvName.text = "我"
                    itemBinding.ivAvatar.loadImage(UserManager.getInstance().userAvatar) {
                        centerCrop()
                    }
                    itemBinding.llCallName.isVisible = true
                } else {
                    itemBinding.llCallName.isVisible = false
                    // A missing role becomes an empty string for the lookup, and a null nickname
                    // shows as an empty name.
                    findRole(item.role ?: "")?.let {
                        itemBinding.tvName.text = it.nickname.orEmpty()
                        itemBinding.ivAvatar.loadImage(it.avatarUrl) {
                            centerCrop()
                        }
                    }
                }

                // Recycled views still carry the previous item's watcher
                (itemBinding.etCallName.tag as? TextWatcher)?.let {
                    itemBinding.etCallName.removeTextChangedListener(it)
                    itemBinding.etCallName.tag = null
                }
                // This setText runs after the old watcher is removed and before the new one is
                // added, so filling the field writes into no item.
                itemBinding.etCallName.setText(item.callName)
                // The counter shows length against 10; for example, a call name of "Tom" shows
                // "3/10", and a null one shows "0/10".
                itemBinding.tvCountCallName.text =
                    "${item.callName?.length ?: 0}/10"
                val callNameWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        itemBinding.tvCountCallName.text =
                            "${s?.length ?: 0}/10"
                        item.callName = s.toString()
                    }
                }
                itemBinding.etCallName.addTextChangedListener(callNameWatcher)
                // The watcher is stored in the tag so the next bind of this recycled view can find
                // and remove it.
                itemBinding.etCallName.tag = callNameWatcher

                itemBinding.etSetting.setOnTouchListener(
                    EditTextTouchListener(
                        itemBinding.etSetting
                    )
                )
                (itemBinding.etSetting.tag as? TextWatcher)?.let {
                    itemBinding.etSetting.removeTextChangedListener(it)
                    itemBinding.etSetting.tag = null
                }
                // Uses the same remove, fill, then attach order as the call name, with a counter
                // limit of 100.
                itemBinding.etSetting.setText(item.roleWrap)
                itemBinding.tvCountSetting.text =
                    "${item.roleWrap?.length ?: 0}/100"
                val settingWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        itemBinding.tvCountSetting.text =
                            "${s?.length ?: 0}/100"
                        item.roleWrap = s.toString()
                    }
                }
                itemBinding.etSetting.addTextChangedListener(settingWatcher)
                itemBinding.etSetting.tag = settingWatcher
            }
        }
    }

    /**
     * Puts the "0" entries first, then one entry per roleList role, reusing an existing entry when
     * the role matches. For example, with local entries [role "2", role "0"] and roleList [1, 2],
     * the result is [old "0", new "1", old "2"]. Entries with any other role are dropped, and if
     * several share a role, the last match wins.
     */
    private fun setPeopleSetting() {
        val addData = arrayListOf<CreateGroupSupplement>()
        for (item in localSetting) {
            if (item.role == "0") addData.add(item)
        }
        // This guarantees the list always contains at least one "0" entry, even when the bean
        // supplied none.
        if (addData.size == 0) addData.add(CreateGroupSupplement(role = "0")) //必须要"我"

        for (item in createGroupInfoBean.roleList) {
            var add = CreateGroupSupplement(role = item.role)
            for (info in localSetting) {
                if (item.role == info.role) add = info
            }
            addData.add(add)
        }

        localSetting.clear()
        localSetting.addAll(addData)
        // A null or absent saved flag counts as false, so removal happens only when the flag is
        // explicitly true.
        if (getSaveData("needToHideMyInfo") as Boolean? == true) {
            localSetting.removeAll(AiGroupDetailSettingShatterSetPeopleSettingClosure3)
        }
        binding.rvSetting.bindingAdapter.setModels(localSetting)
    }

    /**
     * Stops at the first "0" entry whose call name is null or empty, shows a toast and reports
     * incomplete; entries for other roles are never checked here.
     */
    override fun isComplete(): Boolean {
        for (item in localSetting) {
            if (item.role == "0" && item.callName.isNullOrEmpty()) {
                ToastUtils.show("必须填写“我”在群聊中的名称")
                return false
            }
        }
        return true
    }

    /**
     * Does a linear scan of roleList and returns the first role match, or null when none matches.
     */
    internal fun findRole(role: String): CreateGroupRole? {
        for (item in createGroupInfoBean.roleList) {
            if (item.role == role) return item
        }
        return null
    }
}
