/*
 * Binds one gift row of the reward list: it loads the logo, title and cost, then switches between
 * a selected and an unselected look by comparing the row's position with giftPanelVM.curPos. Both
 * the send button and the row root send taps back to the owner, which records the chosen item; the
 * send button also triggers sending one.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.RewardGiftBean
import com.ixbevia.coslove.databinding.ItemRewardGiftBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.teltevia.glidedslib.loadImage

/**
 * 礼物列表条目的绑定
 */
internal class RewardAuthorDialogInitRcyClosure1x1x1(
    private val owner: RewardAuthorDialog,
) : (BindingAdapter.BindingViewHolder)->Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {

        // Other view types in the same adapter are left untouched.
        if(holder.itemViewType == R.layout.item_reward_gift){
            val binding = holder.getBinding<ItemRewardGiftBinding>()
            val item = holder.getModel<RewardGiftBean>()
            loadImage(binding.ivGift,item.logo)
            loadImage(binding.ivGift2,item.logo)
            binding.tvTittle.text = item.title
            binding.tvCoast.text = item.amount.toString()
            //选中的情况
            if(owner.giftPanelVM?.curPos==holder.modelPosition){
                binding. flCoverSelect.visibility = View.VISIBLE
                binding.tvSend.visibility = View.VISIBLE
                binding.ivGift.visibility = View.GONE
                binding.ivGift2.visibility = View.VISIBLE
                binding.tvTittle.visibility = View.GONE
                binding.llStoneBar.setMarginBottom(5.getSw2px())
            }else{
                binding. flCoverSelect.visibility = View.GONE
                binding.ivGift.visibility = View.VISIBLE
                binding.ivGift2.visibility = View.GONE
                binding.tvSend.visibility = View.GONE
                binding.tvTittle.visibility = View.VISIBLE
                binding.llStoneBar.setMarginBottom(20.getSw2px())
            }
            // Listeners are reattached on every bind, so they capture the current item; the item
            // is selected before sending.
            binding.tvSend.clickWithTrigger{
                owner.doForClickItem(holder.modelPosition,item)
                owner.doForSendOne()
            }
            binding.clRoot.clickWithTrigger{
                owner.doForClickItem(holder.modelPosition,item)
            }
        }
    }

}
