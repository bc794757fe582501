/*
 * Binds one row of the role list in ChooseTheaterRoleDialog for two kinds of model,
 * CreateGroupRole and AiTheaterRole. Each row gets the model's name and a center-cropped avatar.
 * Tapping a row passes the model to the dialog's matching callback and then dismisses the dialog.
 * The bottom margin is set on every bind, so recycled views never keep a stale value.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.ItemCreateAiTheaterRoleListBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.teltevia.glidedslib.loadImage

internal class ChooseTheaterRoleDialogInitViewClosure5x1(private val adapter: BindingAdapter, private val dialog: ChooseTheaterRoleDialog) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.model
        if (model is CreateGroupRole) {
            val vhBinding = holder.getBinding<ItemCreateAiTheaterRoleListBinding>()
            vhBinding.tvName.text = model.nickname
            vhBinding.ivAvatar.loadImage(model.avatarUrl) {
                centerCrop()
            }
            // Exclusive is checked first, so an exclusive role whose type is 0 shows the exclusive
            // tag, not the official one. The else branch hides the tag so a recycled view doesn't
            // keep the previous row's tag.
            if (model.isExclusive) {
                vhBinding.ivTag.isVisible = true
                vhBinding.ivTag.setImageResource(R.drawable.ic_create_group_role_list_exclusive)
            } else if (model.type == 0) {
                vhBinding.ivTag.isVisible = true
                vhBinding.ivTag.setImageResource(R.drawable.ic_create_group_role_list_official)
            } else {
                vhBinding.ivTag.isVisible = false
            }
            // The callback runs before dismiss. If onSelect is null the call is skipped, but the
            // dialog still closes.
            vhBinding.root.clickWithTrigger {
                dialog.onSelect?.invoke(model)
                dialog.dismiss()
            }
            // The last item gets extra bottom space
            if (holder.modelPosition == adapter.modelCount - 1) {
                holder.viewBinding?.root?.setMarginBottom(70.getSw2px())
            } else {
                holder.viewBinding?.root?.setMarginBottom(10.getSw2px())
            }
        } else if (model is AiTheaterRole) {
            val vhBinding = holder.getBinding<ItemCreateAiTheaterRoleListBinding>()
            vhBinding.tvName.text = model.name
            vhBinding.ivAvatar.loadImage(model.avatarUrl) {
                centerCrop()
            }
            vhBinding.ivTag.isVisible = false
            vhBinding.root.clickWithTrigger {
                dialog.onTheaterRoleSelect?.invoke(model)
                dialog.dismiss()
            }
            // With five items, position 4 gets 70 and positions 0 to 3 get 10.
            if (holder.modelPosition == adapter.modelCount - 1) {
                holder.viewBinding?.root?.setMarginBottom(70.getSw2px())
            } else {
                holder.viewBinding?.root?.setMarginBottom(10.getSw2px())
            }
        }
    }
}
