/*
 * Converts each JSONObject into a StoryChatSetting, trying Gson and falling back to FastJson when
 * Gson throws. It stores the result in the view model's settingLd, then emits Unit as a signal.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatSetting
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StoryChatSettingInfoMapFlow(
    private val source: Flow<JSONObject>,
    private val viewModel: StoryChatSettingViewModel
) : Flow<Unit> by flow<Unit>({
    source.collect {
        val data: StoryChatSetting = try {
            GsonUtil.gson.fromJson(it.toJSONString(), StoryChatSetting::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            JSON.parseObject(it.toJSONString(), StoryChatSetting::class.java).also {
                KLog.i("fromJson", "换成 FastJson 解析 = $it")
            }
        }
        // The setting is assigned before emit, so collectors of Unit already see it in settingLd.
        viewModel.settingLd.value = data
        emit(Unit)
    }
})
