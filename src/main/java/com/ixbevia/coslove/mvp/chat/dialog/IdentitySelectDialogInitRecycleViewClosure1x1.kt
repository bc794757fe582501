/*
 * Binds one identity row in the selection list. It caches the view binding on the holder and sets
 * the bottom margin by position. It picks a selected or plain background and fills in the avatar,
 * name and brief. It then wires the delete, edit and row-click actions back to the owning dialog
 * and adapter.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.databinding.ItemDialogIdentitySelectBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

internal class IdentitySelectDialogInitRecycleViewClosure1x1(
    private val adapter: BindingAdapter,
    private val dialog: IdentitySelectDialog
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val info = holder.model as RoleIdentity
        // The item view is bound only once and stored on the holder, so a recycled holder reuses
        // that binding on later binds.
        val binding = (holder.viewBinding ?: ItemDialogIdentitySelectBinding.bind(holder.itemView).also {
            holder.viewBinding = it
        }) as ItemDialogIdentitySelectBinding
        binding.apply {
            // The last row gets 50dp of bottom space and every other row gets 10dp. With a single
            // item, that row is also the last.
            if (holder.itemCount == 1) {
                itemLayout.setMarginBottom(50.dp2px)
            } else if (holder.modelPosition == adapter.lastIndex) {
                itemLayout.setMarginBottom(50.dp2px)
            } else {
                itemLayout.setMarginBottom(10.dp2px)
            }
            if (info.isSelect) {
                itemLayout.setBackgroundResource(R.drawable.bg_identity_selected)
            } else {
                // Unselected rows build a rounded, translucent shape in place of the selected
                // drawable.
                itemLayout.background = ShapeBuilder().apply {
                    solid("#99494772")
                    corner(14f)
                    stroke(
                        "#A0A6FF",
                        0f
                    )
                }.build()
            }
            avatarView.loadImage(info.avatarUrl)
            title.text = info.nickname
            desc.text = info.brief
            // The default marker shows only when isDefault equals 1.
            ivMr.isVisible = info.isDefault == 1
            btnDelete.clickWithTrigger {
                dialog.showDeleteIdentityDialog(info, holder.modelPosition)
            }
            btnEdit.clickWithTrigger {
                IdentityEditDialog(holder.context, false, false, dialog.isAiGroupChat, dialog.role, null, info, dialog.refreshCallback)
                    .show()
            }
            with(holder) {
                itemClicked {
                    adapter.singleSelect { any, index ->
                        any as RoleIdentity
                        // Tapping the selected row clears it. Otherwise only the tapped row
                        // becomes selected. For example, tapping row 2 while row 0 is selected
                        // sets row 0 to false and row 2 to true.
                        any.isSelect = if (any.isSelect) false else index == holder.modelPosition
                    }
                }
            }
        }
    }

}
