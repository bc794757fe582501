/*
 * Binds each row of the ChooseRoleDialog list. Role rows show the name, avatar, tag and select
 * icon. Footer rows only toggle a tip. Tapping a role's select button flips the model's isSelect,
 * updates the dialog's hasSelectModels, and calls the dialog's refreshSelectUI. Row models and the
 * dialog therefore share the selection state.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.ItemCreateGroupRoleListBinding
import com.ixbevia.coslove.databinding.ItemCreateGroupRoleListFootBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

internal class ChooseRoleDialogInitViewClosure7x1(private val dialog: ChooseRoleDialog) : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.item_create_group_role_list) {
            val model = holder.model as CreateGroupRole
            // The binding is created once via the generated static bind(View) and cached on the holder
            val vhBinding = if (holder.viewBinding == null) (ItemCreateGroupRoleListBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemCreateGroupRoleListBinding).also {
                    holder.viewBinding = it
                } else holder.viewBinding as ItemCreateGroupRoleListBinding
            vhBinding.tvName.text = model.nickname
            vhBinding.btnSelect.setImageResource(if (model.isSelect) R.drawable.ic_ai_group_build_check else R.drawable.ic_ai_group_build_uncheck)
            vhBinding.ivAvatar.loadImage(model.avatarUrl, ChooseRoleDialogInitViewClosure7x1x1)

            // Exclusive takes precedence: an exclusive role of type 0 still shows the exclusive
            // tag. Only non-exclusive type 0 shows the official tag, and any other type hides the
            // tag.
            if (model.isExclusive) {
                vhBinding.ivTag.isVisible = true
                vhBinding.ivTag.setImageResource(R.drawable.ic_create_group_role_list_exclusive)
            } else {
                if (model.type == 0) {
                    vhBinding.ivTag.isVisible = true
                    vhBinding.ivTag.setImageResource(R.drawable.ic_create_group_role_list_official)
                } else vhBinding.ivTag.isVisible = false
            }
            vhBinding.btnSelect.clickWithTrigger {
                // The limit is checked only when selecting, using the count it would reach (for
                // example, 4 selected calls isMaxLimit(5)). Deselecting is never blocked, and a
                // null isMaxLimit allows any count.
                if (!model.isSelect && dialog.isMaxLimit?.invoke(dialog.getSelectNum() + 1) == true) {
                    ToastUtils.show("群聊中最多添加 5 人")
                    return@clickWithTrigger
                }
                model.isSelect = !model.isSelect
                if (model.isSelect) dialog.hasSelectModels.add(model)
                else dialog.hasSelectModels = ArrayList(dialog.hasSelectModels.filter { it.role != model.role })
                dialog.refreshSelectUI()
                // Resets this row's icon directly, so it shows the new state without waiting for a
                // rebind.
                vhBinding.btnSelect.setImageResource(if (model.isSelect) R.drawable.ic_ai_group_build_check else R.drawable.ic_ai_group_build_uncheck)
            }
        } else if (holder.itemViewType == R.layout.item_create_group_role_list_foot) {
            val model = holder.model as Int
            val vhBinding = if (holder.viewBinding == null) {
                (ItemCreateGroupRoleListFootBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemCreateGroupRoleListFootBinding)
                .also {
                    holder.viewBinding = it
                }
            } else holder.viewBinding as ItemCreateGroupRoleListFootBinding

            // The footer model is an Int: value 2 hides the tip but keeps its space, and any other
            // value shows it.
            vhBinding.tvTip.isInvisible = model == 2
        }
    }
}
