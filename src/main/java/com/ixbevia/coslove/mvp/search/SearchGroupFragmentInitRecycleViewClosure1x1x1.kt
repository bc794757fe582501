/*
 * Registers SearchRole rows on an adapter it receives along with its RecyclerView. Each bind loads
 * the avatar and nickname, gives the name a rounded background chosen by sex, and sets a trailing
 * margin only on the last row. A click prompts login when the user is not logged in.
 */
package com.ixbevia.coslove.mvp.search

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.SearchRole
import com.ixbevia.coslove.databinding.ItemSearchAiGroupRoleBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginEnd
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

/**
 * As an object, it is one shared instance for every adapter it configures, and it holds no state
 * of its own.
 */
internal object SearchGroupFragmentInitRecycleViewClosure1x1x1 : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setupAdapter: BindingAdapter, recycler: RecyclerView) {
        setupAdapter.addType<SearchRole>(R.layout.item_search_ai_group_role)
        setupAdapter.onBind {
            val model = getModel<SearchRole>()
            val binding = getBinding<ItemSearchAiGroupRoleBinding>()
            binding.roleAvatar.loadImage(model.avatarUrl)
            binding.roleName.text = model.nickname
            binding.roleName.background = ShapeBuilder().apply {
                corner(13f)
                // A sex of 0 picks the first fill; any other value picks the second.
                solid(if (model.sex == 0) "#CCD679B2" else "#CC79A2D6")
            }.build()
            // Only the last role gets a trailing margin
            binding.rootLayout.setMarginEnd(
                if (modelPosition == setupAdapter.lastIndex) 12.dp2px else 0
            )
            // When the user is already logged in, the click does nothing here.
            itemClicked {
                if (!UserManager.instance.isLogin()) {
                    ShanYanManager.openLoginAuth("SearchActivity#click", false)
                }
            }
        }
    }
}
