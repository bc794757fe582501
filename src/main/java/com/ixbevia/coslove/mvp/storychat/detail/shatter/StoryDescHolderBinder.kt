/*
 * Binds the story description holder, doing nothing for other view types. It reuses or creates the
 * holder's view binding, then sets up a horizontal role list. Each row shows an avatar, a nickname
 * and an optional badge. Clicking the first row's avatar opens the user detail page; clicking a
 * later row's avatar opens the role info page unless the role is private.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.StoryRole
import com.ixbevia.coslove.databinding.ItemStoryDescHolderBinding
import com.ixbevia.coslove.databinding.ItemStoryDetailRoleBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.userAvatar
import com.ixbevia.coslove.utils.kt.webParams
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

object StoryDescHolderBinder :
	(BindingAdapter.BindingViewHolder, BindingAdapter.BindingViewHolder, Int) -> Unit {
	override fun invoke(
		creator: BindingAdapter.BindingViewHolder,
		holder: BindingAdapter.BindingViewHolder,
		viewType: Int
	) {
		when (viewType) {
			R.layout.item_story_desc_holder -> {
				// The binding is created once and cached on the holder, so later binds reuse it
				// instead of binding the view again.
				val vb =
					if (holder.viewBinding == null) ItemStoryDescHolderBinding.bind(holder.itemView)
						.also { holder.viewBinding = it } else holder.viewBinding as ItemStoryDescHolderBinding
				vb.roleListRecycleView.linear(RecyclerView.HORIZONTAL).setup {
					addType<StoryRole>(R.layout.item_story_detail_role)
					onBind {
						val binding =
							if (viewBinding == null) ItemStoryDetailRoleBinding.bind(itemView)
								.also { viewBinding = it } else viewBinding as ItemStoryDetailRoleBinding
						val item = getModel<StoryRole>()
						// The current user's own entry shows the avatar from userAvatar() instead
						// of item.avatarUrl.
						if (item.id.isMe()) {
							binding.avatarView.loadImage(userAvatar())
						} else {
							binding.avatarView.loadImage(item.avatarUrl)
						}
						binding.nickname.text = item.nickname
						// Exclusive wins over private, so a role with both flags shows only the
						// exclusive icon.
						if (item.isExclusive) {
							binding.icPrivate.visibility = View.VISIBLE
							binding.icPrivate.setImageResource(R.drawable.ic_ai_create_group_role_self)
						} else if (item.isPrivate) {
							binding.icPrivate.visibility = View.VISIBLE
							binding.icPrivate.setImageResource(R.drawable.ic_si)
						} else {
							binding.icPrivate.visibility = View.GONE
						}
						// Only the first row gets a 7dp start margin; other rows are set back to 0
						// because recycled rows may still carry it.
						binding.rootLayout.setMarginStart(if (this.modelPosition == 0) 7.dp2px else 0)
						binding.avatarView.setOnClickListener {
							// modelPosition is read when the click happens, and position 0 links
							// to the user page by the role's id.
							if (modelPosition == 0) {
								WebUrl.USER_DETAIL.webParams("memberId", item.id.orEmpty())
									.navToWebPager()
							} else {
								// A private role shows a toast and opens nothing.
								if (item.isPrivate) {
									ToastUtils.show("人物未公开，无法查看")
									return@setOnClickListener
								}
								WebUrl.ROLE_INFO_PAGE.webParams("role", item.role.orEmpty())
									.navToWebPager()
							}
						}
					}
				}
			}
		}
	}
}
