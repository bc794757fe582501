/*
 * Builds a compact gift banner. The constructor inflates room_view_simple_gift_danmuk and attaches
 * it. setData fills in the circular sender avatar, the sender name followed by 打赏, and the gift
 * logo from a RoomGiftReceivedBean. The attach and detach overrides only call super.
 */
package com.ixbevia.coslove.mvp.aitheater.gift

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.RoomGiftReceivedBean
import com.ixbevia.coslove.databinding.RoomViewSimpleGiftDanmukBinding
import com.teltevia.glidedslib.loadImage

class SimpleRoomGiftDanmukView(context: Context) : FrameLayout(context) {

    private var binding: RoomViewSimpleGiftDanmukBinding? = null

    init {
        initView()
    }

    private fun initView() {
        binding = RoomViewSimpleGiftDanmukBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.room_view_simple_gift_danmuk, null)
        )

        addView(binding!!.root)
    }


    /**
     * Can be called again on the same view to show another gift, since each call reloads both
     * images and replaces the text.
     */
    fun setData(data: RoomGiftReceivedBean) {
        binding?.apply {
            ivSenderAvatar.loadImage(data.sender?.icon) {
                circleCrop()
            }
            tvDesc.text = "${data.sender?.name} 打赏"
            ivGiftCover.loadImage(data.giftBean?.logo)

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


}
