/*
 * Shows a theater entry tip row: binding puts the message content into the tip text, then two
 * placeholder views act as top and bottom spacing chosen by the row's position.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.databinding.ItemHeartMomentTheaterEnterTipBinding

class HeartMomentsTheaterEnterTipHolder(data: HeartMomentsMsg) :
    AbsHeartMomentsHolder(data) {

    var binding: ItemHeartMomentTheaterEnterTipBinding? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        binding = holder.getBinding<ItemHeartMomentTheaterEnterTipBinding>()
        binding?.tip?.text = data.content
        updateMsgMargin(holder)
    }

    /**
     * 1.第一条消息显示顶部占位
     * 2.已完结状态，并且是最后一条的时候，显示底部占位
     */
    private fun updateMsgMargin(holder: BindingAdapter.BindingViewHolder) {
        // The top placeholder shows only on the first row; the bottom one shows only when the
        // message is marked finished (a null flag counts as not finished) and the row is the last
        // index, e.g. position 4 of 5 rows.
        binding?.placeholder?.isVisible = holder.modelPosition == 0
        binding?.placeholder2?.isVisible =
            data.isFinishTheater == true && holder.modelPosition == holder.adapter.lastIndex
    }
}
