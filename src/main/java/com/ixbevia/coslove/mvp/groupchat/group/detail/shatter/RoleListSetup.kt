/*
 * Configures the role list adapter so that each CreateGroupRole item, including the "0"
 * placeholder, is inflated from the role item layout and bound by RoleViewHolderBinder.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRole

object RoleListSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<CreateGroupRole>(R.layout.item_ai_group_detail_role)
        adapter.onBind(RoleViewHolderBinder)
    }
}
