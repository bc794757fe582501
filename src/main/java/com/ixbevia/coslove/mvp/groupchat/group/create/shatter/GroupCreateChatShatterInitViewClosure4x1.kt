/*
 * Binds one cell of the create-group role list. It reads the holder's CreateGroupRole and item
 * binding, wires the delete button to the shatter's tryDelete, then switches on the role string.
 * That switch shows an add slot, the current user's own slot, or a regular role with avatar, name
 * and exclusivity badge. Tapping the add slot asks the hosting activity to show loading and asks
 * the shatter's view model for the role list.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.ItemAiCreateGroupRoleBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatActivity
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.invisible
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.glidedslib.loadImage
import kotlin.jvm.internal.Lambda

internal class GroupCreateChatShatterInitViewClosure4x1(
    private val shatter: GroupCreateChatShatter,
) : Lambda<Unit>(1), Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.model as CreateGroupRole
        val binding = holder.getBinding<ItemAiCreateGroupRoleBinding>()
        // Wired for every cell before the branch, though only the regular-role branch passes the
        // delete button to invisible(false, …).
        binding.btnDelete.clickWithTrigger {
            shatter.tryDelete(model)
        }
        val role = model.role
        // "-1" marks the slot for adding a role, "0" the current user's own slot
        when (role) {
            "-1" -> {
                invisible(true, binding.ivAvatar, binding.ivExclusive, binding.btnDelete)
                invisible(false, binding.btnAdd)
                binding.btnAdd.clickWithTrigger {
                    (shatter.activity as? CreateGroupChatActivity)?.showLoading()
                    shatter.viewModel.chooseRoleList()
                }
                binding.tvName.text = "添加"
                binding.tvName.setTextColor("#BFAAFF".parseColor())
            }
            "0" -> {
                invisible(true, binding.btnAdd, binding.ivExclusive, binding.btnDelete)
                invisible(false, binding.ivAvatar)
                binding.ivAvatar.loadImage(UserManager.instance.userAvatar)
                binding.tvName.text = "我"
                binding.tvName.setTextColor("#88FFFFFF".parseColor())
            }
            else -> {
                invisible(true, binding.btnAdd)
                invisible(false, binding.ivAvatar, binding.btnDelete)
                // The badge is the only view set directly, and GONE leaves it no layout space when
                // the role is not exclusive.
                binding.ivExclusive.visibility = if (model.isExclusive) View.VISIBLE else View.GONE
                // Only regular roles get centerCrop; the user's own avatar loads with default
                // options.
                binding.ivAvatar.loadImage(model.avatarUrl) { centerCrop() }
                binding.tvName.text = model.nickname
                binding.tvName.setTextColor("#DFFFFFFF".parseColor())
            }
        }
    }
}
