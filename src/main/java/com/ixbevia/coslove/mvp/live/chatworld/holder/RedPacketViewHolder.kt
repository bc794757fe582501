/*
 * Renders a red packet chat message: it sets the row's spacing from its neighbours in the adapter
 * list, then on each bind looks up the packet views and styles them from the packet's type, status
 * and selfOpen values. Group messages ("liveChatGroupMsg") and direct messages ("liveChatMsg")
 * follow separate decision trees, and any other chatDataType leaves the views untouched by this
 * class. Each branch sets the card's alpha and background, then calls setRedPacketState, which
 * picks between a title-only layout and a title-plus-status layout. Open packets draw at full
 * alpha; claimed, emptied or expired ones fade to 0.4.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter.BindingViewHolder
import com.ixbevia.coslove.databinding.ItemWorldChatMsgAbstractBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isSelfSendRedPacket
import com.ixbevia.coslove.mvp.live.MarginHelper
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setMargins

class RedPacketViewHolder(data: ChatMsgInfo?) : BaseChatViewHolder(data) {

    /**
     * These view references are assigned in onBind on every bind, and setRedPacketState reads
     * them, so it only affects the views of the row most recently bound.
     */
    var root: View? = null
    var ivBg: ImageView? = null
    var tvSend1: TextView? = null
    var tvSend2: TextView? = null
    var tvState: TextView? = null

    override fun getContentLayoutRes() = R.layout.item_chat_msg_red_packet

    override fun updateMsgMargin(
        holder: BindingViewHolder,
        binding: ItemWorldChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: List<Any>?
    ) {
        // Gives MarginHelper the (previous, current) pair; for the first row getOrNull returns
        // null for the previous item, and a null result falls back to 15 sw-scaled pixels.
        val topMargin = MarginHelper.getTopMargin(
            holder.adapter.mutable.getOrNull(holder.modelPosition - 1) as? ChatMsgInfo to data
        ) ?: 15.getSw2px()
        // Gives MarginHelper the (current, next) pair; if it returns null, the last row gets 20 dp
        // and every other row gets 5 dp, leaving extra room at the end of the list.
        val bottomMargin = MarginHelper.getBottomMargin(
            data to holder.adapter.mutable.getOrNull(holder.modelPosition + 1) as? ChatMsgInfo
        ) ?: (if (holder.modelPosition != holder.adapter.lastIndex) 5 else 20).getDp2px()
        binding?.rootLayout?.setMargins(0, topMargin, 0, bottomMargin)
    }

    override fun parseContentXml(
        holder: BindingViewHolder,
        binding: ItemWorldChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: List<Any>?
    ) {
        super.parseContentXml(holder, binding, data, payloads)
        // This runs after the base call, so any top margin set there on the content container is
        // replaced by zero.
        binding?.flContainer?.setMarginTop(0)
    }

    override fun onBind(holder: BindingViewHolder) {
        super.onBind(holder)
        root = holder.findView(R.id.cl_container)
        // The card layout is forced left-to-right whatever the system layout direction is.
        root?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        ivBg = holder.findView(R.id.iv_bg_red_packet)
        tvSend1 = holder.findView(R.id.tv_send_1_red_packet)
        tvSend2 = holder.findView(R.id.tv_send_2_red_packet)
        tvState = holder.findView(R.id.tv_state_red_packet)
        data?.redPacketInfo?.apply {
            if (data.chatDataType == "liveChatGroupMsg") {
                // For type 1 with status above 1, the card is always faded. The status 1 cases
                // match the default branch below.
                if (type == 1) {
                    if (status > 1) {
                        root?.alpha = 0.4f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                        // Status 2 with selfOpen 1 shows the claimed label; otherwise it shows the
                        // all-taken label. Other statuses above 1 depend only on selfOpen.
                        if (status == 2) {
                            setRedPacketState(
                                2,
                                bless ?: "",
                                if (selfOpen == 1) "已领取" else "已被领完"
                            )
                        } else {
                            if (selfOpen == 1) {
                                setRedPacketState(2, bless ?: "", "已领取")
                            } else {
                                setRedPacketState(2, bless ?: "", "已过期")
                            }
                        }
                    } else {
                        // The card stays open when status is below 1, or when status is 1 and
                        // selfOpen is 0. For example, status 1 with selfOpen 1 falls to the faded
                        // branch and, since it is not 2, shows the claimed label.
                        if (status < 1 || (status == 1 && selfOpen == 0)) {
                            root?.alpha = 1f
                            ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_send)
                            setRedPacketState(1, bless ?: "")
                        } else {
                            root?.alpha = 0.4f
                            ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                            if (status == 2) {
                                setRedPacketState(
                                    2,
                                    bless ?: "",
                                    if (selfOpen == 1) "已领取" else "已被领完"
                                )
                            } else {
                                if (selfOpen == 1) {
                                    setRedPacketState(2, bless ?: "", "已领取")
                                } else {
                                    setRedPacketState(2, bless ?: "", "已过期")
                                }
                            }
                        }
                    }
                } else if (type == 3) {
                    // type 3: exclusive packet addressed to one receiver
                    if (status <= 1) {
                        root?.alpha = 1f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_send)
                        // An unclaimed exclusive packet uses the two-line layout, with the
                        // receiver's nickname built into the status text.
                        setRedPacketState(
                            2,
                            bless ?: "",
                            "给${data.redPacketInfo?.receiverNickname}的专属红包"
                        )
                    } else {
                        root?.alpha = 0.4f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                        // Once claimed, the status text names the receiver; status 3 and above
                        // shows the expired label.
                        if (status == 2) {
                            setRedPacketState(
                                2, bless ?: "", "${receiverNickname}已领取"
                            )
                        } else {
                            setRedPacketState(2, bless ?: "", "已过期")
                        }
                    }
                } else {
                    // Covers every type other than 1 and 3, using the same open-or-faded rules as
                    // the status 1 and below cases of type 1.
                    if (status < 1 || (status == 1 && selfOpen == 0)) {
                        root?.alpha = 1f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_send)
                        setRedPacketState(1, bless ?: "")
                    } else {
                        root?.alpha = 0.4f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                        if (status == 2) {
                            setRedPacketState(
                                2,
                                bless ?: "",
                                if (selfOpen == 1) "已领取" else "已被领完"
                            )
                        } else {
                            if (selfOpen == 1) {
                                setRedPacketState(2, bless ?: "", "已领取")
                            } else {
                                setRedPacketState(2, bless ?: "", "已过期")
                            }
                        }
                    }
                }
            } else if (data.chatDataType == "liveChatMsg") {
                // For packets the current user sent, status 2 shows the taken label, status 3
                // shows expired, and any higher status fades the card but keeps the title-only
                // layout.
                if (data.isSelfSendRedPacket()) {
                    if (status > 1) {
                        root?.alpha = 0.4f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                        if (status == 2) {
                            setRedPacketState(2, bless ?: "", "已被领取")
                        } else {
                            if (status == 3) {
                                setRedPacketState(2, bless ?: "", "已过期")
                            } else {
                                setRedPacketState(1, bless ?: "")
                            }
                        }
                    } else {
                        root?.alpha = 1f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_send)
                        setRedPacketState(1, bless ?: "")
                    }
                } else {
                    // For packets someone else sent, the label depends only on selfOpen once
                    // status is above 1, so 1 shows claimed and anything else shows expired.
                    if (status > 1) {
                        root?.alpha = 0.4f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_receive)
                        if (selfOpen == 1) {
                            setRedPacketState(2, bless ?: "", "已领取")
                        } else {
                            setRedPacketState(2, bless ?: "", "已过期")
                        }
                    } else {
                        root?.alpha = 1f
                        ivBg?.setBackgroundResource(R.drawable.bg_chat_red_packet_send)
                        setRedPacketState(1, bless ?: "")
                    }
                }
            }
        }
    }

    /**
     * Mode 1 shows only the title line, and mode 2 shows a second title line plus the status line.
     * Any other mode value changes nothing. Every call in this class passes the title, so the
     * default title is never used.
     */
    private fun setRedPacketState(
        type: Int = 1,
        title: String = "我来吐金币啦！",
        desc: String = "已领取"
    ) {
        when (type) {
            1 -> {
                tvSend1?.visibility = View.VISIBLE
                tvSend2?.visibility = View.GONE
                tvState?.visibility = View.GONE
                tvSend1?.text = title
            }
            2 -> {
                tvSend1?.visibility = View.GONE
                tvSend2?.visibility = View.VISIBLE
                tvState?.visibility = View.VISIBLE
                tvSend2?.text = title
                tvState?.text = desc
            }
        }
    }
}
