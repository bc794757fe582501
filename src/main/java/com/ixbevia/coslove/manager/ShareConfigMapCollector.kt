/*
 * For each ChatShareConfig, logs its qrUrl, stores the config in
 * ChatBottomViewModel.chatShareConfig, and passes qrUrl to the optional callback. It then emits
 * one value downstream.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigMapCollector<T>(
    private val collector: FlowCollector<Unit?>,
    private val back: ShareConfigManager.CallBack?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val chatShareConfig = value as ChatShareConfig
        LogUtils.i("获取的二维码url是${chatShareConfig.qrUrl}")
        // The config is stored before the callback runs, so a callback that reads
        // ChatBottomViewModel.chatShareConfig already sees this config.
        ChatBottomViewModel.chatShareConfig = chatShareConfig
        back?.finish(chatShareConfig.qrUrl)
        // Emits Unit when a callback was notified, null otherwise
        collector.emit(back?.let { Unit })

    }
}
