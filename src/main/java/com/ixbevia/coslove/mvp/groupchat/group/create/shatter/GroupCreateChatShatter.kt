/*
 * Keeps the list of roles (characters) for a group chat being created and shows it in a six-column
 * grid. initView loads the draft from saved data, wires the role-picker dialog and renders the
 * list. Role lists arriving through the view model's roleListLd either open the dialog or refresh
 * its search results. Every add or removal rewrites the roleList of createGroupInfoBean,
 * re-renders through setPeople and sends EVENT_ROLES_CHANGE to the other shatters.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupChatBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.ChooseRoleDialog
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatActivity
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatViewModel
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.hjq.toast.ToastUtils

class GroupCreateChatShatter : Shatter(), IGroupCreateShatter {
    private lateinit var chooseRoleDialog: ChooseRoleDialog
    /**
     * Must be assigned by initView or readDraft before any other method reads it.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean

    /**
     * Scoped to the activity, so every shatter of that activity gets the same view model instance.
     */
    internal val viewModel by lazy {
        activity.viewModels<CreateGroupChatViewModel>().value
    }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_ai_create_group_chat
    }

    // Binds the view lazily through the generated static bind(View) and caches it on the shatter
    private val binding: ShatterAiCreateGroupChatBinding
        get() {
            if (viewBinding == null) {
                val bound = ShatterAiCreateGroupChatBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterAiCreateGroupChatBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterAiCreateGroupChatBinding
        }

    override fun readDraft(draft: CreateGroupInfoBean) {
        this.createGroupInfoBean = draft
        setPeople()
    }

    override fun writeDraft(draft: CreateGroupInfoBean) {
        // Replaces the draft's roles with this shatter's list rather than merging them.
        draft.roleList.clear()
        draft.roleList.addAll(createGroupInfoBean.roleList)
        setDraft()
    }

    override fun isComplete(): Boolean {
        // An empty role list blocks completion and shows a toast.
        if (createGroupInfoBean.roleList.size < 1) {
            ToastUtils.show("群聊至少需要添加一个人物")
            return false
        }
        return true
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        info.roleList.clear()
        createGroupInfoBean.roleList.forEach {
            // Only non-empty role strings are copied, so the request can hold fewer entries than
            // roleList.
            if (!it.role.isNullOrEmpty())
                info.roleList.add(it.role ?: "")
        }
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Saved data must hold a CreateGroupInfoBean under "draft"; a missing entry throws on !!
        // and any other type fails the cast.
        createGroupInfoBean = getSaveData<Any>("draft")!! as CreateGroupInfoBean
        chooseRoleDialog = ChooseRoleDialog(activity)
        // The dialog's result replaces the whole role list, so roles the user deselected there are
        // dropped.
        chooseRoleDialog.onAdd = {
            createGroupInfoBean.roleList.clear()
            createGroupInfoBean.roleList.addAll(it)
            setPeople()
            sendShatterEvent("EVENT_ROLES_CHANGE")
        }
        chooseRoleDialog.isMaxLimit = GroupCreateChatShatterInitViewClosure2
        // Searches pass true, which initData's observer reads as a search result for the dialog
        // that is already open.
        chooseRoleDialog.onSearch = {
            viewModel.chooseRoleList(it,true)
        }
        binding.rvRole.grid(6).setup {
                addType<CreateGroupRole>(R.layout.item_ai_create_group_role)
                onBind(GroupCreateChatShatterInitViewClosure4x1(this@GroupCreateChatShatter))
        }
        setDraft()
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The Boolean tells the two cases apart. True updates the dialog only while it is showing,
        // and false opens it with the current roles preselected.
        val function: (Pair<Boolean, List<CreateGroupRole>?>) -> Unit = {
            (activity as? CreateGroupChatActivity)?.dismissLoading()
            if (it.first) {
                if (chooseRoleDialog.isShowing) {
                    chooseRoleDialog.setModels(it.second ?: arrayListOf(), it.first)
                }
            }else {
                chooseRoleDialog.show()
                // The selection is copied into a new list and assigned before setModels fills the
                // dialog.
                chooseRoleDialog.hasSelectModels = createGroupInfoBean.roleList.toCollection(ArrayList())
                chooseRoleDialog.setModels(it.second ?: arrayListOf(),it.first)
            }
        }
        viewModel.roleListLd.observe(this, GroupCreateChatShatterSamAndroidxLifecycleObserverClosure0(function as (Any?) -> Unit))
    }

    private fun setDraft() {
        setPeople()
    }

    private fun setPeople() {
        // The count shown is one more than the number of roles, so three roles read "(4/6)".
        val roleNum = createGroupInfoBean.roleList.size + 1
        binding.tvPeople.text = "群聊成员($roleNum/6) "
        val showList = ArrayList<CreateGroupRole>()
        showList.addAll(createGroupInfoBean.roleList)
        // Extra entries with uid "0" at the head and, unless five roles are chosen, "-1" at the tail
        if (showList.size == 5) {
            showList.add(0,CreateGroupRole(role = "0"))
        }else {
            showList.add(0,CreateGroupRole(role = "0"))
            showList.add(CreateGroupRole(role = "-1"))
        }
        binding.rvRole.bindingAdapter.models = showList
    }

    internal fun tryDelete(role: CreateGroupRole) {
        // The search uses the fragment's shatter manager when a fragment is present. A shatter
        // that isn't found counts as not containing the role.
        val relationshipShatter = if (fragment == null) shatterManager?.findShatter<GroupCreateRelationshipShatter>() else shatterManagerFragment?.findShatter<GroupCreateRelationshipShatter>()
        if (relationshipShatter?.containRole(role) != true) {
            val prologueShatter = if (fragment == null) shatterManager?.findShatter<GroupCreatePrologueShatter>() else shatterManagerFragment?.findShatter<GroupCreatePrologueShatter>()
            if (prologueShatter?.containRole(role) != true) {
                val settingShatter =  if (fragment == null) shatterManager?.findShatter<GroupCreateSettingShatter>() else shatterManagerFragment?.findShatter<GroupCreateSettingShatter>()
                if (settingShatter?.containRole(role) != true) {
                    // The role is removed at once only when none of the relationship, prologue and
                    // setting shatters reports using it.
                    createGroupInfoBean.roleList.remove(role)
                    setPeople()
                    sendShatterEvent("EVENT_ROLES_CHANGE")
                    return
                }
            }
        }
        // Otherwise a confirmation is asked first, and only the right button removes the role and
        // notifies the other shatters.
        createDialog(activity).apply {
            title("确认删除人物吗？")
            message("删除后人物相关的人物关系，\n开场白也会被删除")
            leftButton("取消", click = GroupCreateChatShatterTryDeleteClosure1x1(this))
            rightButton("确定") {
                createGroupInfoBean.roleList.remove(role)
                setPeople()
                sendShatterEvent("EVENT_ROLES_CHANGE")
            }
        }.show()
    }
}
