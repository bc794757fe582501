/*
 * Binds one role cell. The role "0" placeholder shows the avatar from UserManager, labeled 我
 * ("me") in gray, with no badge. Every other role shows its own avatar and its nickname in white,
 * plus an exclusive or private badge when it has one.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.ItemAiGroupDetailRoleBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.glidedslib.loadImage

object RoleViewHolderBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<CreateGroupRole>()
        val binding = holder.getBinding<ItemAiGroupDetailRoleBinding>()
        // Set on every bind, so the handler captures the model this cell shows now.
        binding.ivAvatar.clickWithTrigger { RoleClickHandler(model)(it) }
        // Both branches set badge visibility, name text and color, so a recycled cell keeps
        // nothing from the row it showed before.
        if (model.role == "0") {
            binding.ivExclusive.isVisible = false
            binding.ivAvatar.loadImage(UserManager.instance.userAvatar, CenterCropOptions)
            binding.tvName.text = "我"
            binding.tvName.setTextColor("#999999".parseColor())
        } else {
            binding.ivExclusive.isVisible = model.isExclusive || model.isPrivate
            // When a role is both exclusive and private, the exclusive icon is shown because this
            // check comes first.
            if (model.isExclusive) {
                binding.ivExclusive.setImageResource(R.drawable.ic_ai_create_group_role_self)
            } else if (model.isPrivate) {
                binding.ivExclusive.setImageResource(R.drawable.ic_ai_create_group_role_private)
            }
            binding.ivAvatar.loadImage(model.avatarUrl, CenterCropRoleOptions)
            binding.tvName.text = model.nickname
            binding.tvName.setTextColor("#FFFFFF".parseColor())
        }
    }

}
