/*
 * Manages the relationship rows of a group-creation form, where each row is a
 * CreateGroupRelationship shown in a RecyclerView whose adapter models are set to
 * localRelationship. initView loads the draft and shows one blank row. readDraft and writeDraft
 * move rows between that list and a CreateGroupInfoBean. isComplete validates the rows before
 * packetData copies the complete ones into the request, and a roles-change event prunes rows whose
 * roles no longer exist.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupRelationBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.hjq.toast.ToastUtils

class GroupCreateRelationshipShatter : Shatter(), IGroupCreateShatter {
    /**
     * Rows being edited; it is handed to the adapter as its models and read by the draft,
     * validation and packing methods.
     */
    val localRelationship = arrayListOf<CreateGroupRelationship>()

    /**
     * Set in initView or readDraft, and read by findRole, the role pickers and the roles-change
     * pruning, so reading it before either call throws.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean

    override fun getLayoutResId(): Int {
        return R.layout.shatter_ai_create_group_relation
    }

    // Binds the contained view on first access and caches the binding on the shatter.
    private val binding: ShatterAiCreateGroupRelationBinding
        get() = if (viewBinding == null) {
            val method = ShatterAiCreateGroupRelationBinding::class.java.getMethod("bind", View::class.java)
            (method.invoke(null, containView) as ShatterAiCreateGroupRelationBinding).also { viewBinding = it }
        } else {
            viewBinding as ShatterAiCreateGroupRelationBinding
        }


    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Needs a saved "draft" entry of type CreateGroupInfoBean: a missing entry fails the !!
        // and any other type fails the cast.
        createGroupInfoBean = getSaveData<Any>("draft")!! as CreateGroupInfoBean

        binding.rvRelation.linear().setup {
            addType<CreateGroupRelationship>(R.layout.item_create_group_relationship)
            onBind(GroupCreateRelationshipShatterInitViewClosure1x1(this@GroupCreateRelationshipShatter, this))
        }

        binding.btnAddRelation.clickWithTrigger {
            // Caps the rows at 15 by counting the adapter's models, and inserts each new blank row
            // at index localRelationship.size.
            if ((binding.rvRelation.bindingAdapter.models?.size ?: 0) < 15) {
                binding.rvRelation.bindingAdapter.addModel(localRelationship.size, CreateGroupRelationship())
            } else {
                ToastUtils.show("关系设定最多 15 句")
            }
        }

        localRelationship.add(CreateGroupRelationship())
        binding.rvRelation.bindingAdapter.models = localRelationship
    }

    override fun readDraft(draft: CreateGroupInfoBean) {
        createGroupInfoBean = draft
        localRelationship.clear()
        localRelationship.addAll(draft.relationshipList)
        // Keeps at least one row, so the list always has something to edit.
        if (localRelationship.size == 0) {
            localRelationship.add(CreateGroupRelationship())
        }
        binding.rvRelation.bindingAdapter.models = localRelationship
    }

    override fun writeDraft(draft: CreateGroupInfoBean) {
        draft.relationshipList.clear()
        // Drops empty rows from the draft but keeps partly filled ones.
        localRelationship.filterNot { it.isEmpty() }
            .forEach {
                draft.relationshipList.add(it)
            }
    }

    override fun containRole(role: CreateGroupRole): Boolean {
        localRelationship.forEach {
            // A role counts as used if it appears on either side of any row.
            if (it.role == role.role || it.subRole == role.role) {
                return true
            }
        }
        return false
    }

    override fun isComplete(): Boolean {
        var result = true
        var count = 0
        // Returns false at the first row that is partly filled, and otherwise counts the complete
        // rows. For example, rows (complete, empty) give a count of 1 and true, while a single
        // empty row gives 0, a toast and false.
        localRelationship.forEach { relation ->
            if (!relation.isComplete() && !relation.isEmpty()) {
                ToastUtils.show("关系设定不完整，请检查")
                return false
            }
            if (relation.isComplete()) {
                count++
            }
        }
        if (count == 0) {
            ToastUtils.show("群聊至少添加一个关系设定")
            result = false
        }
        return result
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        info.relationshipList.clear()
        localRelationship.forEach {
            // Only complete rows reach the request.
            if (it.isComplete()) {
                info.relationshipList.add(it)
            }
        }
    }

    /**
     * Searches the draft's roleList in order and returns the first role whose role string matches,
     * or null if none does.
     */
    internal fun findRole(role: String?): CreateGroupRole? {
        createGroupInfoBean.roleList.forEach {
            if (it.role == role) {
                return it
            }
        }
        return null
    }

    override fun onShatterEvent(key: String, data: Any?) {
        when (key) {
            "EVENT_ROLES_CHANGE" -> {
                val temp = arrayListOf<CreateGroupRelationship>()
                localRelationship.forEach {
                    var containRole = false
                    var containSubRole = false
                    createGroupInfoBean.roleList.forEach { role ->
                        if (role.role == it.role || it.role == "0" || it.role.isNullOrEmpty()) {
                            containRole = true
                        }
                        if (role.role == it.subRole || it.subRole == "0" || it.subRole.isNullOrEmpty()) {
                            containSubRole = true
                        }
                    }
                    if (containRole && containSubRole) {
                        temp.add(it)
                    }
                }
                localRelationship.clear()
                localRelationship.addAll(temp)
                binding.rvRelation.bindingAdapter.models = localRelationship
            }
        }
    }
}
