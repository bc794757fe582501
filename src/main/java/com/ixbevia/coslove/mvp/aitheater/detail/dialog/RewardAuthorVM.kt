/*
 * Backs a gift-reward dialog: it holds the selected gift, two counts (the entered count moreAmount
 * and the charged count amountLd) and the cost, and sends the reward to the server. The step,
 * input and select methods change moreAmount or amountLd, copy one into the other where needed,
 * and then recompute the cost from the gift's unit amount. sendGift checks isSending and the gift
 * id, then picks the story or theater request by source. Both requests set isSending while they
 * run and clear it when they end. On success they publish a RewardGiftEvent built from the current
 * user to giftPlayLd.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RewardGiftBean
import com.ixbevia.coslove.bean.RewardGiftEvent
import com.ixbevia.coslove.bean.RoomGiftReceivedBean
import com.ixbevia.coslove.bean.SimpleUser
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RewardAuthorVM: ViewModel() {

    //判断是否处于正在发送礼物的网络请求中
    internal var isSending = false

    //礼物的id所在的源界面 story:表示故事，其余为剧场
    var source: String? = null
    /**
     * Sent as-is in the request body; for the play event it is converted to a Long, and a
     * non-numeric value becomes 0 there.
     */
    var sourceId: String? = null

    //返回给当前User选中的数量
    private val _amountLd = MutableLiveData<Int>()
    /**
     * The count that is charged and sent; selectAmount can make it differ from moreAmount.
     */
    val amountLd: LiveData<Int> = _amountLd

    //返回给当前User选中的总计费用
    private val _coastLd = MutableLiveData<Int>()
    val coastLd: LiveData<Int> = _coastLd

    //返回给当前User填入的多出的礼物数量
    private val _moreAmount = MutableLiveData<Int>()
    /**
     * While this is null, the step and sync methods treat it as 999, not 1.
     */
    val moreAmount: LiveData<Int> = _moreAmount

    //礼物发送成功后的播放事件
    private val _giftPlayLd = MutableLiveData<RewardGiftEvent>()
    val giftPlayLd: LiveData<RewardGiftEvent> = _giftPlayLd

    //上一个的选中的礼物数据的
    private var curGiftItemBean: RewardGiftBean ?= null

    fun getCurGiftItemBean(): RewardGiftBean?{
        return curGiftItemBean
    }

    fun setCurGiftItemBean(curGiftItemBean: RewardGiftBean ?){
        this.curGiftItemBean = curGiftItemBean
    }

    //送礼物的最小数量为 1个
    private val defaultMinAmount = 1

    //送礼物的最大数量为 999个
    private val defaultMaxAmount = 999

    //当前选中的礼物数量是否合法
    private fun moreAccountLegal(num: Int):Boolean {
        // Inclusive range: 1 and 999 pass, 0 and 1000 fail.
        return num >= defaultMinAmount && num <= defaultMaxAmount
    }

    //因为选择的礼物数量和礼物价格会发生变化，所以需要更新费用的变化
    private fun accountCoast() {
        curGiftItemBean?.let {
            // Unit amount times count, with a missing count read as 1: unit 20 and count 3 give
            // 60. With no gift selected the cost stays as it was.
            _coastLd.value = it.amount * (amountLd.value ?: defaultMinAmount)
            // The value is already set synchronously above; postValue dispatches the same number
            // once more.
            _coastLd.postValue(_coastLd.value)
        }
    }

    //选中的数量+1
    fun increaseAmount() {
        // A null count is treated as 999 here, so the first tap with nothing entered clamps to 999
        // and shows the toast instead of moving to 1; at the cap the cost is not recomputed.
        if ((_moreAmount.value ?: defaultMaxAmount) >= defaultMaxAmount) {
            ToastUtils.show("已超过最大数目")
            _moreAmount.value = defaultMaxAmount
            _moreAmount.postValue(_moreAmount.value)
            _amountLd.value = _moreAmount.value
            _amountLd.postValue(_amountLd.value)
            return
        }
        // Example: 998 becomes 999, amountLd follows, and the cost is recomputed.
        _moreAmount.value = (_moreAmount.value ?: defaultMaxAmount) + 1
        _moreAmount.postValue(_moreAmount.value)
        _amountLd.value = _moreAmount.value
        _amountLd.postValue(_amountLd.value)
        accountCoast()
    }

    //把填入的数量同步为选中的数量并更新费用
    fun resumeCurCount() {
        // Null becomes 999, otherwise the entered number is kept; amountLd is then copied from it.
        _moreAmount.value = _moreAmount.value ?: defaultMaxAmount
        _moreAmount.postValue(_moreAmount.value)
        _amountLd.value = _moreAmount.value
        _amountLd.postValue(_amountLd.value)
        accountCoast()
    }

    //输入当前想要的数量
    fun inputCurCount(num: Int) {
        //如果数字不合法，那么不进行操作
        if (!moreAccountLegal(num)) {
            // Rejected input leaves both counts and the cost unchanged.
            ToastUtils.show("赠送数目非法:$num")
            return
        }
        _moreAmount.value=num
        resumeCurCount()
    }

    //选中的数量-1
    fun reduceAmount() {
        // The elvis binds tighter than the comparison, so this tests value > 1: 5 becomes 4, while
        // 1 falls through and stays 1.
        if (_moreAmount.value != null && _moreAmount.value ?: defaultMinAmount > defaultMinAmount) {
            _moreAmount.value=_moreAmount.value!!-1
            _moreAmount.postValue(_moreAmount.value)
            _amountLd.value = _moreAmount.value
            _amountLd.postValue(_amountLd.value)
            accountCoast()
            return
        }
        // Only a null count is reset, to 999; the lines after still copy it to amountLd and
        // recompute the cost.
        if(_moreAmount.value == null){
            _moreAmount.value=defaultMaxAmount
        }

        _moreAmount.postValue(_moreAmount.value)
        _amountLd.value = _moreAmount.value
        _amountLd.postValue(_amountLd.value)
        accountCoast()
    }

    //选中的数量
    fun selectAmount(count: Int) {
        // Only amountLd changes; moreAmount keeps its old value, and the count is not
        // range-checked.
        _amountLd.value = count
        _amountLd.postValue(_amountLd.value)
        accountCoast()
    }

    //上一个礼物的位置，和选中不一样，选中指的是当前选择数量的ui
    var curPos = -1

    //点击赠送
    fun sendGift(){
        // While a send is in flight, further taps do nothing until isSending is cleared.
        if(isSending) return
        // Both a missing gift and a gift with an empty id are refused.
        if(curGiftItemBean?.id.isNullOrEmpty()) {
            ToastUtils.show("请先选择要发送的礼物")
            return
        }
        //判断是从故事界面发送 还是 剧场界面
        if(source == "story"){
            //故事界面
            sendGiftByStory()
        }else{
            //剧场界面
            sendGiftByTheater()
        }
    }

    ///从 故事 发送礼物
    private fun sendGiftByStory(){
        // Set before the request starts so a second tap on send returns early; it is cleared
        // again when the request fails or succeeds.
        isSending = true
        // num falls back to 1 when no count was chosen, the same default the cost formula uses.
        val map = ArrayMap<String, Any?>()
        map["itemId"] = curGiftItemBean?.id
        map["num"] = amountLd.value ?: 1
        map["source"] = source
        map["sourceId"] = sourceId
        getHostApi().sendReward(map.toRequestBody()).map {
            try{
                // The body is read with Gson first; if that throws, fastjson reads code, msg and
                // serverTime by hand and parses data again from its string form.
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject?>>(it, object: TypeToken<BaseHttpData<JSONObject?>>(){}.type)
            }catch (e: Throwable){
                val jsonObject = JSON.parseObject(it)
                BaseHttpData<JSONObject?>().apply {
                    this.code = jsonObject.getIntValue("code")
                    this.msg = jsonObject.getString("msg")
                    this.serverTime = jsonObject.getLongValue("serverTime")
                    this.data = JSON.parseObject(jsonObject.getString("data"),JSONObject::class.java)
                }
            }
        }.checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).catch {
            isSending = false
            ToastUtils.show(it.message)
        }.map {
            // If reading the title throws, an empty name is used instead.
            val objectName = kotlin.runCatching { curGiftItemBean?.title.orEmpty() }.getOrElse { "" }
            // The gifticon field of the response data becomes the event icon; missing data gives
            // an empty icon.
            _giftPlayLd.value = rewardGiftEvent(sourceId.orEmpty(), objectName, it?.getString("gifticon").orEmpty(), amountLd.value ?: 1)
            isSending = false
        }.launchIn(viewModelScope)
    }

    //送出的礼物作为自己发给该作品的一条礼物播放事件
    private fun rewardGiftEvent(sourceId: String, objectName: String, giftIcon: String, num: Int) = RewardGiftEvent(
        listOf(RoomGiftReceivedBean(sourceId.toLongOrNull() ?: 0, giftIcon, objectName,
            SimpleUser(UserManager.getInstance().getMemberId(), UserManager.getInstance().getNickname(), UserManager.getInstance().getAvatarUrl()),
            null, curGiftItemBean, num))
    )

    //从剧场发送礼物
    private fun sendGiftByTheater(){
        // start sets the flag; success and finish both clear it, and error leaves it to finish.
        netRequest<RewardGiftEvent> {
            start {
                //当前正在发送礼物
                isSending = true
            }
            request {
                // The title is read once, before the request is made.
                val objectName = kotlin.runCatching { curGiftItemBean?.title.orEmpty() }.getOrElse { "" }
                // Here num is sent as amountLd's raw value, without the default of 1 that the
                // story path applies.
                getHostApi().sendReward(
                    mapOf(
                        "itemId" to curGiftItemBean?.id,
                        "num" to amountLd.value, "source" to source  ,
                        "sourceId" to sourceId
                    ).toRequestBody()
                ).asHttpData<JSONObject?>().checkCodeOnly().map {
                    rewardGiftEvent(sourceId.orEmpty(), objectName, it?.getString("gifticon").orEmpty(), amountLd.value?:1)
                }.onEach {
                    // The event is published before the result is wrapped; first() takes the first
                    // emission and ends the collection.
                    _giftPlayLd.value = it
                }.map { WrapperData<RewardGiftEvent>().apply { data = it } }.first()
            }
            success {
                isSending = false
            }
            error {
            }
            finish {
                //当前没有正在发送礼物
                isSending = false
            }
        }
    }
}
