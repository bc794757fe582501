/*
 * Configures a BindingAdapter for the list of red packet receivers. Registering the type maps each
 * RedPacketReceiver model to item_redpacket_open_list. The onBind block then fills one row from
 * its model: avatar, nickname, time and amount. It reads the same adapter's model count to find
 * the last row.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.RedPacketReceiver
import com.ixbevia.coslove.databinding.ItemRedpacketOpenListBinding
import com.teltevia.glidedslib.loadImage

/**
 * 红包详情领取列表 RecyclerView
 *
 * 职责：
 *  1. 注册 RedPacketReceiver -> ItemRedpacketOpenListBinding 类型映射
 *  2. 绑定时填充头像、昵称、领取时间、金额，并控制最后一项隐藏末尾分隔线
 */
internal object PrivateDetailRedPacketDialogInitViewClosure9 : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<RedPacketReceiver>(R.layout.item_redpacket_open_list)
        adapter.onBind {
            val item = getModel<RedPacketReceiver>()
            // The amount text joins only the non-zero parts: energy 5 with stone 3 gives "5精力 +
            // 3月石", energy 0 with stone 3 gives "3月石", and both zero leaves it empty. With 4 rows,
            // positions 0 to 2 show the divider and position 3 hides it.
            getBinding<ItemRedpacketOpenListBinding>().apply {

                // 1. 加载头像（圆形裁剪）
                ivAvatar.loadImage(item.receiveAvatar) { circleCrop() }

                // 2. 昵称与领取时间
                tvName.text = item.receiveNickname
                tvTime.text = item.receiveAt

                // 3. 拼接金额文案
                tvNumber.text = if (item.energy != 0 && item.stone != 0) {
                    "${item.energy}精力 + ${item.stone}月石"
                } else if (item.energy != 0) {
                    "${item.energy}精力"
                } else if (item.stone != 0) {
                    "${item.stone}月石"
                } else ""

                // 4. 最后一项不显示分割线
                line.isVisible = modelPosition != adapter.modelCount - 1
            }
        }
    }
}
