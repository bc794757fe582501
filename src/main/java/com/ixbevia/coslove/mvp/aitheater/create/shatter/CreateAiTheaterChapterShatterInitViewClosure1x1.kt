/*
 * Sets up the role grid inside a chapter list item: it finds rv_role in the view holder, lays it
 * out as a six-column grid, and binds String models to role cells. Each string is either the "-1"
 * sentinel, drawn as the add entry, or a key that shatter.getAiTheaterRole turns into a role whose
 * avatar, name and self badge fill the cell.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.DividerOrientation
import com.ixbevia.coslove.base.adapter.dividerSpace
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateRoleBinding
import com.ixbevia.coslove.utils.kt.invisible
import com.ixbevia.coslove.utils.kt.sw2px
import com.teltevia.glidedslib.loadImage

internal class CreateAiTheaterChapterShatterInitViewClosure1x1(
    private val shatter: CreateAiTheaterChapterShatter
) : (BindingAdapter.BindingViewHolder, BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        viewHolder: BindingAdapter.BindingViewHolder,
        holder: BindingAdapter.BindingViewHolder,
        viewType: Int
    ) {
        val rv = viewHolder.findView<RecyclerView>(R.id.rv_role)
        // Divider spacing is 10 converted by sw2px and applied horizontally; every model
        // registered below is a String.
        rv.grid(6).dividerSpace(
            10.sw2px,
            DividerOrientation.HORIZONTAL
        ).setup {
            addType<String>(R.layout.item_ai_theater_create_role)
            onBind {
                val index = getModel<String>()
                val binding = getBinding<ItemAiTheaterCreateRoleBinding>()
                if (index == "-1") {
                    // "-1" is the trailing "add role" entry
                    binding.tvName.setTypeface(null, Typeface.BOLD)
                    binding.tvName.text = "添加"
                    binding.tvName.setTextColor(Color.parseColor("#BFAAFF"))
                    // Hides the avatar and self badge so that a reused cell which last showed a
                    // role does not keep them on the add entry.
                    invisible(true, binding.ivAvatar, binding.ivSelf)
                    invisible(false, binding.btnAdd)
                    return@onBind
                }
                val data = shatter.getAiTheaterRole(index)
                binding.ivSelf.isVisible = data.player != null && data.player == 1
                // The typeface and the avatar and add-button visibility are reset here because
                // cells are reused, and the sentinel branch may have made them bold or hidden.
                binding.tvName.setTypeface(null, Typeface.NORMAL)
                invisible(false, binding.ivAvatar)
                invisible(true, binding.btnAdd)
                // A null or empty avatarUrl falls back to the bundled default drawable; both paths
                // center-crop.
                if (data.avatarUrl.isNullOrEmpty()) {
                    binding.ivAvatar.loadImage(R.drawable.ic_create_ai_theater_role_default) {
                        centerCrop()
                    }
                } else {
                    binding.ivAvatar.loadImage(data.avatarUrl) {
                        centerCrop()
                    }
                }
                // A player value of 1 marks the user's own role, which gets the self badge, a
                // fixed label instead of data.name, and translucent white text. A null or any
                // other value shows the role's name in opaque white.
                if (data.player == null || data.player != 1) {
                    binding.ivSelf.isVisible = false
                    binding.tvName.text = data.name
                    binding.tvName.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    binding.ivSelf.isVisible = true
                    binding.tvName.text = "我"
                    binding.tvName.setTextColor(Color.parseColor("#88ffffff"))
                }
            }
        }
    }
}
