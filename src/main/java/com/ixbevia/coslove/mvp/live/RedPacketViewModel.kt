/*
 * Wraps red-packet and asset requests to the host API in flows that run upstream on the
 * IO_COS_LOVE dispatcher and are collected in viewModelScope, so they stop when the ViewModel is
 * cleared. Results reach the UI through a caller-supplied callback or by being posted to one of
 * two LiveData fields. Most errors are only printed, but the detail request also posts null.
 * sendSpecifyRedPacket builds a request map and hands it to sendRedPacket.
 */
package com.ixbevia.coslove.mvp.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asMsgData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import kotlin.Pair

class RedPacketViewModel : ViewModel() {

    companion object{
        private const val TAG = "RedPacketViewModel"
    }

    /**
     * Holds whatever asMsgData emits for a sent packet; typed Any, so observers must cast it.
     */
    val redPacketData = MutableLiveData<Any>()

    /**
     * Pairs the tapped message with its fetched detail so observers know which message the detail
     * belongs to; the field itself may also be posted null.
     */
    var redPacketDetailLD =
        MutableLiveData<Pair<ChatMsgInfo, RedPacketDetailBean?>>()

    /**
     * flowOn only moves the steps above it, so the callback in map runs on viewModelScope's main
     * dispatcher.
     */
    fun getAssetInfo(callback: ((AssetInfoBean) -> Unit)? = null) {
        getHostApi().getAssetInfo()
            .asHttpData<AssetInfoBean>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }.map {
                callback?.invoke(it!!)
            }.launchIn(viewModelScope)
    }

    fun sendRedPacket(map: Map<String, Any>) {
        getHostApi()
            .sendRedPacket(map.toRequestBody())
            .asMsgData()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }
            .map {
                // postValue coalesces, so if several results arrive before the main thread runs,
                // observers see only the last.
                redPacketData.postValue(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sends a red packet meant for one chosen member of the group (type 3, a single packet).
     */
    fun sendSpecifyRedPacket(groupId: String?, specifyResult: ChatMsgInfo?, energy: Long, stone: Long, bless: String?) {
        // With energy 50, stone 0 and null bless, groupId and sender, the map is energy=50,
        // number=1, stone=0, type=3 and empty strings for the rest, so no entry is null.
        val parameters = hashMapOf<String, Any>()
        parameters["energy"] = energy
        parameters["number"] = 1
        parameters["stone"] = stone
        parameters["type"] = 3
        parameters["bless"] = bless ?: ""
        parameters["groupId"] = groupId ?: ""
        parameters["receiverId"] = specifyResult?.fromUserId ?: ""
        sendRedPacket(parameters)
    }

    fun getRedPacketDetail(redPacketId: String, chatMsgInfo: ChatMsgInfo) {
        getHostApi()
            .getRedPacketDetail(redPacketId)
            .asHttpData<RedPacketDetailBean>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                // a failed request is reported as an empty detail
                redPacketDetailLD.postValue(null)
            }.map {
                redPacketDetailLD.postValue(Pair(chatMsgInfo, it!!))
            }.launchIn(viewModelScope)
    }
}
