/*
 * Holds the gift panel's state: the chosen gift, the chosen count and its stone cost, plus the
 * send and ranking requests. Two counts are kept: moreAmount is the count typed or stepped by the
 * user, kept within 1..999 by the step and input calls, and amountLd is the count used for cost
 * and sending; the step, input and resume calls copy moreAmount into amountLd, while selectAmount
 * sets amountLd directly. Each change of gift or count recomputes the cost.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.bean.GiftListBean
import com.ixbevia.coslove.bean.GiftPlayEvent
import com.ixbevia.coslove.bean.SimpleRankBean
import com.ixbevia.coslove.http.requester.commonApi
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.gift.GiftItemCacheManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils

class GiftPanelVM : ViewModel() {

    var role: String? = null

    //判断是否处于正在发送礼物的网络请求中
    private var isSending = false

    //返回给当前User选中的数量
    private val _amountLd = MutableLiveData<Int>()
    val amountLd: LiveData<Int> = _amountLd

    //返回给当前User选中的总计费用
    private val _coastLd = MutableLiveData<Int>()
    val coastLd: LiveData<Int> = _coastLd

    //返回给当前User填入的多出的礼物数量
    private val _moreAmount = MutableLiveData<Int>()
    val moreAmount: LiveData<Int> = _moreAmount

    //礼物发送成功后的播放事件
    private val _giftPlayLd = MutableLiveData<GiftPlayEvent?>()
    val giftPlayLd: LiveData<GiftPlayEvent?> = _giftPlayLd

    //礼物排行
    private val _simpleRankBeanLd = MutableLiveData<SimpleRankBean?>()
    val simpleRankBeanLd: LiveData<SimpleRankBean?> = _simpleRankBeanLd

    //当前选中的礼物
    var curGiftItemBean: GiftItemBean? = null
        set(value) {
            field = value
            // Changing the gift recomputes the cost with the current amountLd, or 1 if no count is
            // set yet.
            accountCoast()
        }

    //上一个礼物的位置，和选中不一样，选中指的是当前选择数量的ui
    var curPos = -1

    //送礼物的最小数量为 1个
    private val defaultMinAmount = 1

    //送礼物的最大数量为 999个
    private val defaultMaxAmount = 999

    private fun moreAccountLegal(num: Int): Boolean {
        return num >= defaultMinAmount && num <= defaultMaxAmount
    }

    //选中的礼物或数量变化后更新费用
    private fun accountCoast() {
        curGiftItemBean?.let {
            // A gift of 10 stones with amountLd 5 costs 50; with no gift chosen the cost is left
            // as it was.
            _coastLd.value = it.stone * (amountLd.value ?: defaultMinAmount)
        }
    }

    //选中的数量+1
    fun increaseAmount() {
        // A null moreAmount counts as 999 here, so an increase before any input pins the count at
        // 999 with the over-limit toast instead of stepping from 1.
        if ((_moreAmount.value ?: defaultMaxAmount) >= defaultMaxAmount) {
            ToastUtils.show("已超过最大数目")
            _moreAmount.value = defaultMaxAmount
            _amountLd.value = _moreAmount.value
            accountCoast()
            return
        }
        _moreAmount.value = (_moreAmount.value ?: defaultMaxAmount) + 1
        _amountLd.value = _moreAmount.value
        accountCoast()
    }

    //选中的数量-1
    fun reduceAmount() {
        // From 5 a decrease gives 4; at 1 it stays 1; with nothing entered yet the count jumps to
        // 999 rather than going down.
        val more = _moreAmount.value
        if (more != null && more > defaultMinAmount) {
            _moreAmount.value = more - 1
        } else if (more == null) {
            _moreAmount.value = defaultMaxAmount
        }
        _amountLd.value = _moreAmount.value
        accountCoast()
    }

    //把填入的数量同步为选中的数量并更新费用
    fun resumeCurCount() {
        _moreAmount.value = _moreAmount.value ?: defaultMaxAmount
        _amountLd.value = _moreAmount.value
        accountCoast()
    }

    //输入当前想要的数量
    fun inputCurCount(num: Int) {
        // Values outside 1..999, such as 0 or 1000, are rejected with a toast and leave both
        // counts unchanged.
        if (!moreAccountLegal(num)) {
            ToastUtils.show("赠送数目非法:$num")
            return
        }
        _moreAmount.value = num
        resumeCurCount()
    }

    //选中的数量
    fun selectAmount(count: Int) {
        // Sets the count used for cost without touching moreAmount and without range checks, so a
        // later resumeCurCount replaces it with the entered count.
        _amountLd.value = count
        accountCoast()
    }

    //礼物列表，拿到后放入礼物缓存，面板观察缓存刷新
    fun getGiftList() {
        netRequest<GiftListBean> {
            request { commonApi.getGiftList() }
            success {
                GiftItemCacheManager.getInstance().updateGiftList(it)
            }
            error {
                KLog.i(TAG, "getGiftList fail $it")
            }
        }
    }

    //礼物排行
    fun getSimpleRank(role: String?) {
        if (role.isNullOrEmpty()) return
        netRequest<SimpleRankBean> {
            request { commonApi.simpleRanking(role) }
            success {
                _simpleRankBeanLd.value = it
            }
            error {
                KLog.i(TAG, "getSimpleRank fail $it")
            }
        }
    }

    //点击赠送
    fun sendGift() {
        // A tap while isSending is true is ignored; it is set in start and cleared in finish.
        if (isSending) return
        val gift = curGiftItemBean
        if (gift?.id.isNullOrEmpty()) {
            ToastUtils.show("请先选择要发送的礼物")
            return
        }
        // The sent count falls back to 1 when no amount is set, matching the cost computed above.
        val amount = amountLd.value ?: defaultMinAmount
        netRequest<Any> {
            start {
                isSending = true
            }
            request {
                commonApi.sendGift(
                    mapOf(
                        "role" to role,
                        "itemId" to gift?.id,
                        "num" to amount
                    ).toRequestBody()
                )
            }
            success {
                // Refreshes the stone balance after spending, then posts a play event with the
                // gift, the sender's memberId, role and count.
                StoneInfoManager.requestStoneInfo()
                _giftPlayLd.value = GiftPlayEvent(gift, UserManager.getInstance().memberId, role, amount)
            }
            error {
                ToastUtils.show(it)
            }
            finish {
                isSending = false
            }
        }
    }

    companion object {
        private const val TAG = "GiftPanelVM"
    }
}
