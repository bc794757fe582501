/*
 * Edits a group's relationship rows in a list with add and delete, then validates them and copies
 * them into a create-group request. The host calls initView first, which sets up the list with one
 * blank row, then loadData, which replaces the rows with the saved group's relationships. Row taps
 * run in separate closure classes that read createGroupInfoBean and change the row models in
 * place. isComplete gates submission, and packetData then copies only the finished rows.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiGroupDetailRelationBinding
import com.ixbevia.coslove.mvp.groupchat.group.detail.IAiGroupDetailShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.hjq.toast.ToastUtils

class AiGroupDetailRelationshipShatter : Shatter(), IAiGroupDetailShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_detail_relation

    // Binds the container view through the generated static bind(View) once and caches it on the shatter
    private val binding: ShatterAiGroupDetailRelationBinding
        get() {
            if (viewBinding == null) {
                viewBinding = ShatterAiGroupDetailRelationBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterAiGroupDetailRelationBinding
            }
            return viewBinding as ShatterAiGroupDetailRelationBinding
        }
    /**
     * Relationship rows given to the adapter; isComplete and packetData both read this list.
     */
    val localRelationship = ArrayList<CreateGroupRelationship>()
    /**
     * Set only by loadData; findRole and the role-picker closures read it, so using them before
     * loadData throws UninitializedPropertyAccessException.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean
    override fun initView(rootView: View, params: Intent?) {
        super.initView(rootView, params)
        binding.rvRelation.linear().setup {
            addType<CreateGroupRelationship>(R.layout.item_ai_group_detail_relationship)
            onBind(AiGroupDetailRelationshipShatterInitViewClosure1x1(this@AiGroupDetailRelationshipShatter, this))
        }
        binding.btnAddRelation.clickWithTrigger {
            // Caps the list at 15 rows using the adapter's model count, with a null model list
            // counted as 0; at 15 it only shows a toast.
            if ((binding.rvRelation.getBindingAdapter().models?.size ?: 0) < 15) {
                val relationship = CreateGroupRelationship()
                binding.rvRelation.getBindingAdapter().addModel(localRelationship.size, relationship)
            } else {
                ToastUtils.show("关系设定最多 15 句")
            }
        }
        // Seeds one blank row so there is something to edit before loadData replaces the rows.
        localRelationship.add(CreateGroupRelationship())
        binding.rvRelation.getBindingAdapter().setModels(localRelationship)
    }

    /**
     * Returns the first role whose role equals the argument, or null when none matches.
     */
    fun findRole(role: String?): CreateGroupRole? {
        createGroupInfoBean.roleList.forEach { group ->
            if (group.role == role) {
                return group
            }
        }
        return null
    }

    /**
     * Fails on the first row that is partly filled (neither complete nor empty) and otherwise
     * needs at least one complete row; blank rows are skipped. For example, [complete, blank]
     * passes, [blank, blank] fails with the at-least-one toast, and [partial, complete] fails at
     * once.
     */
    override fun isComplete(): Boolean {
        var complete = true
        var completeCount = 0
        localRelationship.forEach {
            if (!it.isComplete() && !it.isEmpty()) {
                ToastUtils.show("关系设定不完整，请检查")
                complete = false
                return complete
            }
            if (it.isComplete()) {
                completeCount++
            }
        }
        if (completeCount == 0) {
            ToastUtils.show("群聊至少添加一个关系设定")
            complete = false
        }
        return complete
    }

    override fun loadData(infoBean: CreateGroupInfoBean) {
        this@AiGroupDetailRelationshipShatter.createGroupInfoBean =
            getSaveData<Any>("data")!! as CreateGroupInfoBean
        localRelationship.clear()
        localRelationship.addAll(this@AiGroupDetailRelationshipShatter.createGroupInfoBean.relationshipList)
        if (localRelationship.size == 0) {
            localRelationship.add(CreateGroupRelationship())
        }
        binding.rvRelation.getBindingAdapter().setModels(localRelationship)
    }

    /**
     * Rebuilds the request's list from complete rows only, so blank and partial rows are dropped.
     */
    override fun packetData(info: RequestCreateGroupInfo) {
        info.relationshipList.clear()
        localRelationship.forEach {
            if (it.isComplete()) {
                info.relationshipList.add(it)
            }
        }
    }
}
