/*
 * Holds the content of a red packet message and fills it from a fastjson JSONObject.
 * parseRedPacket copies the type, blessing, ids, receiver nickname and energy and stone totals,
 * with missing int keys read as 0 and missing strings as null. status, selfOpen and fromNickname
 * are not read and keep their defaults.
 */
package com.ixbevia.coslove.manager.db.bean

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * 红包(红包消息的content 格式)
 *
 * msgType 0: red_packet
 */
data class RedPacketInfo(
    var fromMemberId: String? = null,
    var fromNickname: String? = null,
    var toMemberId: String? = null,
    var receiverId: String? = null,
    var type: Int = 0, //红包类型。0-普通红包；1-定向红包
    var bless: String? = null,
    var redPacketId: String? = null,
    var status: Int = 0, //0代表开启状态，1代表关闭状态
    var selfOpen: Int = 0,  //是否自己领取红包 0-没领取 1-领取
    var receiverNickname: String? = null,
    var totalEnergy: Int = 0,//能量值
    var totalStone: Int = 0,//钻石
):Serializable{
    companion object {
        fun parseRedPacket(obj: JSONObject): RedPacketInfo {
            val redPacket = RedPacketInfo()
            redPacket.apply {
                type = obj.getIntValue("type")
                bless = obj.getString("bless")
                redPacketId = obj.getString("redPacketId")
                fromMemberId = obj.getString("fromMemberId")
                toMemberId = obj.getString("toMemberId")
                receiverId = obj.getString("receiverId")
                // The receiver nickname comes from the key toNickname.
                receiverNickname = obj.getString("toNickname")
                totalEnergy = obj.getIntValue("totalEnergy")
                totalStone = obj.getIntValue("totalStone")
            }
            return redPacket
        }
    }

}
