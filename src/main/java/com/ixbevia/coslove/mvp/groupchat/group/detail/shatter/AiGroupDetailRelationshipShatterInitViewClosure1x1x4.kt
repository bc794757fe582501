/*
 * Does the same as the first-role picker, but for the row's second side: it opens the dialog with
 * the row's role passed in, and only when roles exist.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.ChooseRoleRelationshipDialog

internal class AiGroupDetailRelationshipShatterInitViewClosure1x1x4(
    private val shatter: AiGroupDetailRelationshipShatter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val model: CreateGroupRelationship,
    private val adapter: BindingAdapter
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        if (shatter.createGroupInfoBean.roleList.isNotEmpty()) {
            ChooseRoleRelationshipDialog(
                holder.context,
                shatter.createGroupInfoBean.roleList,
                model.role,
            ).apply {
                // Stores the pick as subRole and refreshes the row at the holder's position, read
                // when the pick arrives rather than when the dialog opened.
                onSelect = {
                    model.subRole = it
                    adapter.notifyItemChanged(holder.modelPosition)
                }
            }.show()
        }
    }
}
