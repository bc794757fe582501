/*
 * Keeps one supplement entry per group role, holding a call name and a setting text, and lets the
 * user edit them in a RecyclerView. The shared state is localSetting: readDraft and initView fill
 * it, and setPeopleSetting rebuilds it from createGroupInfoBean.roleList and hands it to the
 * adapter. Text watchers write each edit straight into the bound model, so writeDraft and
 * packetData copy whatever the user has typed. createGroupInfoBean must be set, either from the
 * saved "draft" in initView or by readDraft, before setPeopleSetting or findRole runs.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateGroupSupplement
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ItemCreateGroupSettingBinding
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupSettingBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * 群人物设定
 */
class GroupCreateSettingShatter : Shatter(), IGroupCreateShatter {

    lateinit var createGroupInfoBean: CreateGroupInfoBean
    /**
     * Entries with role "0" stand for the current user; every other entry is matched to a group
     * role by its role string.
     */
    val localSetting = arrayListOf<CreateGroupSupplement>()

    /**
     * Starts true, so the setting list is expanded until btnMore is first tapped.
     */
    private var isShowMoreSetting = true

    override fun getLayoutResId() = R.layout.shatter_ai_create_group_setting

    private val binding: ShatterAiCreateGroupSettingBinding
        get() = getBinding()

    override fun readDraft(draft: CreateGroupInfoBean) {
        createGroupInfoBean = draft
        localSetting.clear()
        localSetting.addAll(draft.supplementList)
        setPeopleSetting()
    }

    override fun writeDraft(draft: CreateGroupInfoBean) {
        draft.supplementList.clear()
        draft.supplementList.addAll(localSetting)
    }

    /**
     * Returns true only when some entry has the same role string and is not empty as judged by
     * isEmpty().
     */
    override fun containRole(role: CreateGroupRole): Boolean {
        localSetting.forEach {
            if (!it.isEmpty() && it.role == role.role) return true
        }
        return false
    }

    /**
     * Only entries that pass isComplete() are sent; incomplete ones stay in localSetting and are
     * still saved by writeDraft.
     */
    override fun packetData(info: RequestCreateGroupInfo) {
        info.supplementList.clear()
        localSetting.forEach {
            if (it.isComplete()) info.supplementList.add(it)
        }
    }

    /**
     * A role-list change triggers a rebuild, so rows are added or dropped to match the current
     * roles.
     */
    override fun onShatterEvent(key: String, data: Any?) {
        if (key == "EVENT_ROLES_CHANGE") setPeopleSetting()
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // The !! throws if no "draft" was saved for this screen.
        createGroupInfoBean = getSaveData("draft")!!

        binding.btnMore.clickWithTrigger {
            isShowMoreSetting = !isShowMoreSetting
            binding.rvSetting.visibility = if (isShowMoreSetting) View.VISIBLE else View.GONE
            // The top padding stays at 20; the bottom padding is 15 when expanded and 20 when
            // collapsed, both scaled by sw2px.
            binding.btnMore.setPadding(0, 20.sw2px, 0, (if (isShowMoreSetting) 15 else 20).sw2px)
            binding.ivArrow.setImageResource(if (isShowMoreSetting) R.drawable.ic_create_group_arrow_up else R.drawable.ic_create_group_arrow_down)
        }

        binding.rvSetting.linear().setup {
            addType<CreateGroupSupplement>(R.layout.item_create_group_setting)

            onBind {
                val model = getModel<CreateGroupSupplement>()
                val itemBinding = getBinding<ItemCreateGroupSettingBinding>()
                // A null role gives a blank row with no call-name field. Role "0" shows the user's
                // own avatar and an editable call name. Any other role fills the name and avatar
                // only when findRole finds a match.
                when (val role = model.role) {
                    null -> {
                        itemBinding.tvName.text = ""
                        itemBinding.ivAvatar.setBackgroundResource(0)
                        itemBinding.llCallName.visibility = View.GONE
                    }
                    "0" -> {
                        itemBinding.tvName.text = "我"
                        itemBinding.ivAvatar.loadImage(UserManager.getInstance().userAvatar) {
                            centerCrop()
                        }
                        itemBinding.llCallName.visibility = View.VISIBLE
                    }
                    else -> {
                        itemBinding.llCallName.visibility = View.GONE
                        findRole(role)?.let {
                            itemBinding.tvName.text = it.nickname ?: ""
                            itemBinding.ivAvatar.loadImage(it.avatarUrl) {
                                centerCrop()
                            }
                        }
                    }
                }

                //昵称
                if (itemBinding.etCallName.tag is TextWatcher) {
                    val tw = itemBinding.etCallName.tag as TextWatcher
                    itemBinding.etCallName.removeTextChangedListener(tw)
                    itemBinding.etCallName.tag = null
                }
                // The text is set before the new watcher is attached, so binding does not count as
                // a user edit.
                itemBinding.etCallName.setText(model.callName)
                // The counter shows the current length over 10, so "abc" shows "3/10". This code
                // only displays the limit and does not enforce it.
                itemBinding.tvCountCallName.text = "${model.callName?.length ?: 0}/10"
                val twCallName = object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(text: Editable?) {
                        itemBinding.tvCountCallName.text = "${text?.length ?: 0}/10"
                        model.callName = text.toString()
                    }
                }
                itemBinding.etCallName.addTextChangedListener(twCallName)
                itemBinding.etCallName.tag = twCallName

                //设定
                itemBinding.etSetting.setOnTouchListener(EditTextTouchListener(itemBinding.etSetting))
                // Uses the same tag-held watcher swap as the call-name field, with a counter out
                // of 100.
                if (itemBinding.etSetting.tag is TextWatcher) {
                    val tw = itemBinding.etSetting.tag as TextWatcher
                    itemBinding.etSetting.removeTextChangedListener(tw)
                    itemBinding.etSetting.tag = null
                }
                itemBinding.etSetting.setText(model.roleWrap)
                itemBinding.tvCountSetting.text = "${model.roleWrap?.length ?: 0}/100"
                val twSetting = object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(text: Editable?) {
                        itemBinding.tvCountSetting.text = "${text?.length ?: 0}/100"
                        model.roleWrap = text.toString()
                    }
                }
                itemBinding.etSetting.addTextChangedListener(twSetting)
                itemBinding.etSetting.tag = twSetting
            }
        }

        //我的人物设定
        localSetting.add(CreateGroupSupplement(role = "0"))
        setPeopleSetting()
    }

    /**
     * Only role "0" entries are checked. At the first one with a null or empty call name, it shows
     * a toast and returns false.
     */
    override fun isComplete(): Boolean {
        localSetting.forEach {
            if ("0" == it.role) {
                if (it.callName.isNullOrEmpty()) {
                    ToastUtils.show("必须填写“我”在群聊中的名称")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Example: with localSetting [me("0"), A("1", filled)] and roleList [1, 2], the result is [me,
     * the same A object, a new empty entry for "2"]. Entries whose role is no longer in roleList
     * are dropped. If several entries share one role, the last one wins.
     */
    private fun setPeopleSetting() {
        val settings = arrayListOf<CreateGroupSupplement>()
        localSetting.forEach {
            if ("0" == it.role) settings.add(it)
        }
        createGroupInfoBean.roleList.forEach { role ->
            var temp = CreateGroupSupplement(role = role.role)
            localSetting.forEach { if (role.role == it.role) temp = it }
            settings.add(temp)
        }
        localSetting.clear()
        localSetting.addAll(settings)
        binding.rvSetting.getBindingAdapter().setModels(localSetting)
    }

    /**
     * Returns the first role whose role string matches, or null if none does.
     */
    private fun findRole(role: String): CreateGroupRole? {
        createGroupInfoBean.roleList.forEach { if (it.role == role) return it }
        return null
    }
}
