/*
 * Click handler for a row's role picker. When the draft has roles, it opens
 * ChooseRoleRelationshipDialog with that list and the row's subRole, then writes the chosen value
 * into role.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRelationship

internal class GroupCreateRelationshipShatterInitViewClosure1x1x3(
    private val shatter: GroupCreateRelationshipShatter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val model: CreateGroupRelationship,
    private val adapter: BindingAdapter
) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        // With an empty roleList no dialog opens, and the click does nothing.
        if (shatter.createGroupInfoBean.roleList.isNotEmpty()) {
            ChooseRoleRelationshipDialog(
                holder.context,
                shatter.createGroupInfoBean.roleList,
                model.subRole
            ).apply {
                // The position is read when the choice arrives, and only that row is redrawn.
                onSelect = {
                    model.role = it
                    adapter.notifyItemChanged(holder.modelPosition)
                }
            }.show()
        }
    }
}
