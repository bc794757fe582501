package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ItemTheaterChoiceBinding
import com.ixbevia.coslove.utils.KLog

/**
 * Binds one choice row: the option text, the lock mark with its unlock cost for locked options,
 * and a click that hands the option to the fragment.
 */
class ChoiceOnBind(private val fragment: AIChoiceFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<OptionBean>()
        holder.getBinding<ItemTheaterChoiceBinding>().apply {
            // Rows are recycled, so both branches set the lock mark.
            if (item.isLock) {
                llLockShow.visibility = View.VISIBLE
                // The cost is shown as a plain number, for example "30".
                tvUnlockStone.text = "${item.amount}"
            } else {
                llLockShow.visibility = View.GONE
            }
            tvContent.text = item.content
            // The model and position are read at click time rather than captured at bind, so a
            // recycled row reports its current option.
            root.setOnClickListener {
                KLog.i("AITheaterTag", "选项被点击了")
                fragment.doForClickItem(holder.getModel(), holder.modelPosition)
            }
        }
    }
}
