/*
 * Binds one CreateGroupRole item of CreateStoryRoleShatter's list. The item's role string picks
 * one of three layouts: the user's own entry, the add button or a chosen role. Each branch sets
 * the state of all four toggled views, because holders are reused and would otherwise keep the
 * last item's look. Taps go back to the shatter. Delete calls tryDelete. Add shows loading when
 * the host is a CreateStoryActivity and then asks the view model for the role list.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.ItemAiCreateGroupRoleBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.invisible
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.glidedslib.loadImage

class CreateStoryRoleShatterInitRecycleViewClosure1x1(private val shatter: CreateStoryRoleShatter) :
    (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.model as CreateGroupRole
        // The binding is made once for each holder and cached on it, so later binds of the same
        // reused view skip the bind call.
        val viewBinding = if (holder.viewBinding == null) {
            ItemAiCreateGroupRoleBinding.bind(holder.itemView).also { holder.viewBinding = it }
        } else {
            holder.viewBinding as ItemAiCreateGroupRoleBinding
        }
        // The delete listener is set on every item, even the self and add entries where the button
        // is hidden.
        viewBinding.btnDelete.clickWithTrigger {
            shatter.tryDelete(model)
        }

        // "0" 为自己，"-1" 为添加按钮，其余为已选角色
        if (model.role == "0") {
            invisible(true, viewBinding.btnAdd, viewBinding.ivExclusive, viewBinding.btnDelete)
            invisible(false, viewBinding.ivAvatar)
            viewBinding.ivAvatar.loadImage(UserManager.instance.userAvatar)
            viewBinding.tvName.text = "我"
            viewBinding.tvName.setTextColor("#88FFFFFF".parseColor())
        } else if (model.role == "-1") {
            invisible(true, viewBinding.ivAvatar, viewBinding.ivExclusive, viewBinding.btnDelete)
            invisible(false, viewBinding.btnAdd)
            viewBinding.btnAdd.clickWithTrigger {
                val activity = shatter.fragment?.activity
                if (activity is CreateStoryActivity) {
                    activity.showLoading()
                }
                shatter.viewModel.chooseRoleList()
            }
            viewBinding.tvName.text = "添加"
            viewBinding.tvName.setTextColor("#BFAAFF".parseColor())
        } else {
            invisible(true, viewBinding.btnAdd)
            invisible(false, viewBinding.ivAvatar, viewBinding.btnDelete)
            // The exclusive mark is hidden with GONE rather than through invisible, following
            // model.isExclusive.
            viewBinding.ivExclusive.visibility = if (model.isExclusive) View.VISIBLE else View.GONE
            viewBinding.ivAvatar.loadImage(model.avatarUrl)
            viewBinding.tvName.text = model.nickname
            viewBinding.tvName.setTextColor("#DFFFFFFF".parseColor())
        }
    }

}
