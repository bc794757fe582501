/*
 * Loads a post's detail into LiveData, unlocks it, and polls its drawing status on a timer,
 * reporting through caller callbacks. The timer job, held in job, only emits ticks; each tick runs
 * queryDynamicDrawStatus, whose result may stop the timer. Start and stop calls share job, so
 * starting again replaces any running poll.
 */
package com.ixbevia.coslove.mvp.dynamic

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.HttpError
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asHttpDataUsedGson
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeWithErrorInfo
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn

class DynamicViewModel : ViewModel() {

    /**
     * Assigned in the collector's map, after flowOn, so the value is set on viewModelScope's main
     * dispatcher.
     */
    val detailLd = MutableLiveData<DynamicInfo?>()

    fun dynamicDetail(dynamicId: String) {
        hostApi.dynamicDetail(dynamicId).asHttpDataUsedGson<DynamicInfo>().checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE).map {
                detailLd.value = it
            }.launchIn(viewModelScope)
    }

    /**
     * Any upstream error reaches the callback as UnlockFail(-1, message or empty text) instead of
     * a success.
     */
    fun dynamicUnlock(dynamicId: String, callback: (DynamicUnlock) -> Unit) {
        val params = ArrayMap<String, String>()
        params["dynamicId"] = dynamicId
        val requestBody = params.toRequestBody()
        hostApi.dynamicUnlock(requestBody)
            .asHttpData<JSONObject>()
            .checkCodeWithErrorInfo()
            .let { DynamicViewModelDynamicUnlockInlinedMapClosure(it) }
            .flowOn(Dispatchers.IO_COS_LOVE).catch {
                callback.invoke(DynamicUnlock.UnlockFail(-1, it.message ?: ""))
            }.map {
                callback.invoke(DynamicUnlock.UnlockSuccess(it.first, it.second))
            }.launchIn(viewModelScope)
    }

    private var job: Job? = null
    var second = 5

    //开始轮询查询，规定查询间隔 second 秒
    fun startDynamicDrawStatusHeartBeat(dynamicId: String?, callback: (DynamicUnlock) -> Unit) {
        // Cancels the previous poll first, so at most one polling job runs.
        if (job != null && job?.isActive == true) {
            job?.cancel()
        }
        if (dynamicId.isNullOrEmpty()) {
            return
        }
        KLog.i("DynamicManager", "开始轮询")

        // Runs in a separate MainScope, not viewModelScope, so onCleared must stop it. The first
        // tick fires at once and later ones every second seconds; with second = 5, queries start
        // at 0, 5 and 10 seconds, and a new value of second applies from the next wait.
        job = MainScope().launch(Dispatchers.IO) {
            flow {
                while (true) {
                    emit(Unit)
                    delay(second * 1000L)
                }
            }.collect {
                // launchIn returns at once, so ticks don't wait for replies and a slow request can
                // overlap the next one.
                queryDynamicDrawStatus(dynamicId, callback)
            }
        }
    }

    fun queryDynamicDrawStatus(dynamicId: String, callback: (DynamicUnlock) -> Unit) {
        hostApi.dynamicDrawStatus(dynamicId).asHttpData<JSONObject>().checkCodeWithErrorInfo().map {
            val images: List<DynamicImage> =
                JSON.parseArray(it.getString("images"), DynamicImage::class.java) ?: emptyList()
            Pair(images, it.getIntValue("status"))
        }.flowOn(Dispatchers.IO_COS_LOVE).catch {
            it.printStackTrace()
            var code = -1
            var msg = it.message
            // An HttpError carries the server's code and text; any other exception keeps code -1
            // and its own message.
            if (it is HttpError) {
                code = it.code
                msg = it.msg
            }
            // Any failed query ends polling, logged as reason 1.
            stopDynamicDrawStatusHeartBeat(1)
            KLog.i("DynamicManager", "查状态-解锁失败 msg=$msg")
            callback.invoke(DynamicUnlock.UnlockFail(code, msg ?: ""))
        }.map {
            // Only status 3 (the pictures are drawn) ends polling; while the drawing is still in
            // progress the loop keeps asking.
            if (it.second == 3) {
                stopDynamicDrawStatusHeartBeat(0)
            }
            callback.invoke(DynamicUnlock.UnlockSuccess(it.first, it.second))
        }.launchIn(viewModelScope)
    }

    /**
     * from only labels the log: 0 after status 3, 1 after an error, 3 when cleared. With no job it
     * only logs.
     */
    fun stopDynamicDrawStatusHeartBeat(from: Int) {
        KLog.i("DynamicManager", "停止轮询 from = $from")
        job?.cancel()
        job = null
    }

    override fun onCleared() {
        stopDynamicDrawStatusHeartBeat(3)
        super.onCleared()
    }

}
