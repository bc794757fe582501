/*
 * Binds one relationship row of a list: it fills the role and sub-role labels from the item, hands
 * the two pickers and the delete button to helper closures, and keeps the relationship text field
 * in step with the item. The text field's TextWatcher is kept in its tag, so when a view is
 * rebound the old watcher is removed before setText and never sees the new row's text.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.text.TextWatcher
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.databinding.ItemAiGroupDetailRelationshipBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener

/**
 * onBind 方法：绑定关系列表项
 */
class AiGroupDetailRelationshipShatterInitViewClosure1x1(
    private val shatter: AiGroupDetailRelationshipShatter,
    private val setup: BindingAdapter
) : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The cast throws if the holder's model is not a CreateGroupRelationship.
        val item = holder.model as CreateGroupRelationship
        val binding = holder.getBinding<ItemAiGroupDetailRelationshipBinding>()

        // 显示角色
        val role = item.role
        if (role == null) {
            binding.tvNameRole.text = ""
        } else if (role == "0") {
            // A role id of "0" stands for the current user rather than a looked-up role.
            binding.tvNameRole.text = "我"
        } else {
            val roleInfo = shatter.findRole(role)
            // If no role matches the id, the label keeps whatever text it already had.
            if (roleInfo != null) {
                binding.tvNameRole.text = roleInfo.nickname ?: ""
            }
        }

        // 显示子角色
        val subRole = item.subRole
        if (subRole == null) {
            binding.tvNameSubRole.text = ""
        } else if (subRole == "0") {
            binding.tvNameSubRole.text = "我"
        } else {
            // Same lookup as for the role; a null nickname shows as an empty label.
            val subRoleInfo = shatter.findRole(subRole)
            if (subRoleInfo != null) {
                binding.tvNameSubRole.text = subRoleInfo.nickname ?: ""
            }
        }

        // 选择角色
        binding.llRole.clickWithTrigger(
            block = AiGroupDetailRelationshipShatterInitViewClosure1x1x3(shatter, holder, item, setup)
        )

        // 选择子角色
        binding.llSubRole.clickWithTrigger(
            block = AiGroupDetailRelationshipShatterInitViewClosure1x1x4(shatter, holder, item, setup)
        )

        // 编辑关系
        binding.etRelationship.setOnTouchListener(EditTextTouchListener(binding.etRelationship))

        // 移除旧的TextWatcher
        if (binding.etRelationship.tag is TextWatcher) {
            binding.etRelationship.removeTextChangedListener(binding.etRelationship.tag as TextWatcher)
            binding.etRelationship.tag = null
        }

        // 设置文本
        binding.etRelationship.setText(item.relation)
        // The counter reflects the text just set, e.g. a 12-character relation shows "12/30".
        binding.tvCount.text = "${binding.etRelationship.text.length}/30"

        // 添加新的TextWatcher
        val textListener = AiGroupDetailRelationshipShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x1x1(binding, item)
        binding.etRelationship.addTextChangedListener(textListener)
        // Stored so the next bind of this recycled view can detach it above.
        binding.etRelationship.tag = textListener

        // 删除
        binding.btnDelete.clickWithTrigger(
            block = AiGroupDetailRelationshipShatterInitViewClosure1x1x6(holder, setup)
        )
    }
}
