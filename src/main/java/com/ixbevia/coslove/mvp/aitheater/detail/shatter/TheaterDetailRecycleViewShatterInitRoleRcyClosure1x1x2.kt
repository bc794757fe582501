/*
 * Runs on each bind of a role card. It reads the holder's AIRole, fills in the name and a rounded,
 * cropped cover, then wires a tap that hands that role to the host's play-role handler.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.AIRole
import com.ixbevia.coslove.databinding.ItemTheaterPlayRoleBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.sw2px
import com.teltevia.glidedslib.loadImage

// Binds each role card and routes taps back to the host.
internal class TheaterDetailRecycleViewShatterInitRoleRcyClosure1x1x2(
    private val shatter: TheaterDetailRecycleViewShatter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The bound model is read as an AIRole, so items in this list must be AIRole instances.
        val item = holder.getModel<AIRole>()
        holder.getBinding<ItemTheaterPlayRoleBinding>().apply {
            tvRoleName.text = item.name
            // The corner radius is 10 units converted by sw2px, and center crop fills the image
            // view.
            ivRoleCover.loadImage(item.avatarUrl) {
                roundAngle(10.sw2px)
                centerCrop()
            }
            // The listener is attached on every bind so that a tap passes the role bound at that
            // moment.
            root.clickWithTrigger { shatter.doForClickPlayRole(item) }
        }
    }
}
