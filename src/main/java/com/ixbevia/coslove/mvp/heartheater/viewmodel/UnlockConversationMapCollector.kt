/*
 * For each unlock payload, calls StoneInfoManager.requestStoneInfo, builds an UnLockInfo from the
 * JSON's imgUrl and status plus the captured conversationId and position, stores it in the view
 * model's unlockConversationLd, then emits Unit.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.UnLockInfo
import com.ixbevia.coslove.manager.StoneInfoManager
import kotlinx.coroutines.flow.FlowCollector

class UnlockConversationMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val conversationId: String,
    private val position: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonObject = value as JSONObject
        StoneInfoManager.requestStoneInfo()
        val imgUrl = jsonObject.getString("imgUrl")
        // getIntValue gives 0 when status is absent.
        val status = jsonObject.getIntValue("status")
        viewModel.unlockConversationLd.value =
            UnLockInfo(conversationId, imgUrl, status, position)
        collector.emit(Unit)
    }
}
