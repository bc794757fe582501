/*
 * Drives the red packet detail list, which has a header row backed by the dialog's own head
 * binding followed by rows for RedPacketReceiver models. Row types are keyed by layout id.
 * onCreateViewHolder returns the dialog's head view for the header type. onBind either attaches
 * headBinding or fills a cached ItemRedpacketOpenListBinding with the avatar, name, time, reward
 * text and best badge. The dialog must have built headBinding before the adapter creates or binds
 * a header row.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.view.View
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.RedPacketReceiver
import com.ixbevia.coslove.databinding.ItemRedpacketOpenListBinding
import com.teltevia.glidedslib.loadImage

class WorldDetailRedPacketDialogInitViewRedPacketAdapterClosure(private val dialog: WorldDetailRedPacketDialog) : BindingAdapter() {
    init {
        addType<Int>(R.layout.view_red_packet_detail_head)
        addType<RedPacketReceiver>(R.layout.item_redpacket_open_list)
        onBind {
            if (isHeader(layoutPosition)) {
                viewBinding = dialog.headBinding
            } else {
                val model = getModel<RedPacketReceiver>()
                // Binds the item view only when the holder has no cached binding, then stores it,
                // so recycled holders skip ItemRedpacketOpenListBinding.bind.
                val item = (viewBinding ?: ItemRedpacketOpenListBinding.bind(itemView).also { viewBinding = it }) as ItemRedpacketOpenListBinding
                item.ivAvatar.loadImage(model.receiveAvatar) {
                    this.circleCrop()
                }
                item.tvName.text = model.receiveNickname
                item.tvTime.text = model.receiveAt
                // Builds the reward text from the non-zero parts: energy 5 and stone 3 give "5精力 +
                // 3月石", energy 0 and stone 3 give "3月石", and both 0 give an empty string.
                item.tvNumber.text = when {
                    model.energy != 0 && model.stone != 0 -> {
                        "${model.energy}精力 + ${model.stone}月石"
                    }

                    model.energy != 0 -> {
                        "${model.energy}精力"
                    }

                    model.stone != 0 -> {
                        "${model.stone}月石"
                    }

                    else -> ""
                }
                // Only best == 1 shows the badge, and any other value sets it to GONE, so a
                // recycled row never keeps a stale badge.
                item.llBest.visibility = if (model.best == 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            // The header reuses the dialog's existing head view
            R.layout.view_red_packet_detail_head -> {
                BindingViewHolder(dialog.headBinding.root)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    }

}
