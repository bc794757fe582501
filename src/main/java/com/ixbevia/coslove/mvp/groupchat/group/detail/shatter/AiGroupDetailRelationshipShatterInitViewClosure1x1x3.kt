/*
 * Handles a tap on a row's first role field. If the group has roles, it opens
 * ChooseRoleRelationshipDialog over them and passes in the row's subRole; otherwise it does
 * nothing.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.ChooseRoleRelationshipDialog

internal class AiGroupDetailRelationshipShatterInitViewClosure1x1x3(
    private val shatter: AiGroupDetailRelationshipShatter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val model: CreateGroupRelationship,
    private val adapter: BindingAdapter,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        if (shatter.createGroupInfoBean.roleList.isNotEmpty()) {
            ChooseRoleRelationshipDialog(
                holder.context,
                shatter.createGroupInfoBean.roleList,
                model.subRole,
            ).apply {
                // Writes the chosen role into the row model and redraws only that row, found by
                // its position at the time of selection.
                onSelect = {
                    model.role = it
                    adapter.notifyItemChanged(holder.modelPosition)
                }
            }.show()
        }
    }
}
