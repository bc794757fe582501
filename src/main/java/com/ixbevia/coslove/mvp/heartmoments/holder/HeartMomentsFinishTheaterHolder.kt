/*
 * Binds the card shown when a heart-moments theater finishes. After the base bind, it resolves the
 * finish-theater binding, reusing the one cached on the view holder or creating it by reflection.
 * It then fills the title, text and cover from the message and sets the top and bottom
 * placeholders from the row's position.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.databinding.ItemHeartMomentFinishTheaterBinding
import com.teltevia.glidedslib.loadImage

class HeartMomentsFinishTheaterHolder(data: HeartMomentsMsg) : AbsHeartMomentsHolder(data) {

    //完结小剧场消息
    var binding: ItemHeartMomentFinishTheaterBinding? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        // The cast expects any binding cached on the holder to come from this finish-theater
        // layout.
        this.binding = (holder.viewBinding ?: (ItemHeartMomentFinishTheaterBinding::class
            .java.getMethod("bind", android.view.View::class.java)
            .invoke(null, holder.itemView) as ItemHeartMomentFinishTheaterBinding)
            .apply { holder.viewBinding = this }) as ItemHeartMomentFinishTheaterBinding

        // The title shows the message's nickname field.
        binding?.tvTitle?.text = data.nickname
        binding?.tvContent?.text = data.content
        binding?.chapterCover?.loadImage(data.imgUrl)
        updateMsgMargin(holder)

    }

    /**
     * The top placeholder shows only on the first row, and the bottom one only when this
     * finish-theater message is the adapter's last item. Both are set on every bind, so recycled
     * rows are reset.
     */
    private fun updateMsgMargin(holder: BindingAdapter.BindingViewHolder) {
        //第一条消息出现 padding
        binding?.placeholder?.isVisible = holder.modelPosition == 0
        //完结小剧场作为最后一条消息时显示底部占位
        binding?.placeholder2?.isVisible = data.isFinishTheater && holder.modelPosition == holder.adapter.lastIndex
    }
}
