/*
 * Binds one GroupRole into its row: a rounded background tinted by the input state, a start margin
 * on the first row only, avatar and nickname, and a click handler holding the shatter and role.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.databinding.ItemAiGroupChatRoleBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

internal class AIGroupBottomShatterInitRecycleViewClosure1x1(private val shatter: AIGroupBottomShatter) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<GroupRole>()
        val binding = holder.getBinding<ItemAiGroupChatRoleBinding>()
        val rootLayout = binding.rootLayout
        rootLayout.background = ShapeBuilder().apply {
            corner(40f)
            // Visibility is read at bind time, so rows change fill only when rebound after
            // inputBgView toggles.
            val isChecked =
                shatter.binding.inputBgView.visibility == View.VISIBLE
            solid(
                if (isChecked) {
                    "#B365638A"
                } else {
                    "#4D65638A"
                }
            )
        }.build()
        (binding.rootLayout.setMarginStart(if (holder.modelPosition == 0) 12.dp2px else 0))
        binding.run {
            roleAvatar.loadImage(model.avatarUrl)
            roleNickname.text = model.nickname
        }
        holder.run {
            itemClicked(AIGroupBottomShatterInitRecycleViewClosure1x1x2(shatter, model))
        }
    }
}
