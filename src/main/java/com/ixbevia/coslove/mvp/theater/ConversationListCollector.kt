/*
 * For each upstream item, fetches the conversation list for the model's current novel and plot
 * ids. It wraps the list in an HttpData closure and maps it through two model-bound stages. It
 * then launches that chain in the view model's scope and emits the resulting Job downstream.
 */
package com.ixbevia.coslove.mvp.theater

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class ConversationListCollector(
    private val collector: FlowCollector<Job>,
    val model: TheaterViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value throws ClassCastException here and ends collection; the value is
        // otherwise unused.
        value as String
        KLog.i("TheaterViewModel", "updateNickName 更新对话列表")
        val api = model.api
        // A null novel or plot id is sent as an empty string.
        val conversationList = api.conversationList(
            model.curNovelId ?: "",
            model.currPlotId ?: ""
        )
        val job = if (ConversationListBean::class is JSONObject) {
            TheaterViewModelUpdateNickNameLambdaInlinedAsHttpDataClosure2x1(conversationList, conversationList)
        } else {
            TheaterViewModelUpdateNickNameLambdaInlinedAsHttpDataClosure2x2(conversationList, conversationList)
        }.let {
            TheaterViewModelUpdateNickNameLambdaInlinedMapClosure2x1(it, model)
        }.flowOn(Dispatchers.IO_COS_LOVE).let {
            TheaterViewModelUpdateNickNameLambdaInlinedMapClosure2x2(it, model)
        }.launchIn(model.viewModelScope)
        // The Job is emitted right after launch, without waiting for the chain to finish.
        collector.emit(job)
    }

}
