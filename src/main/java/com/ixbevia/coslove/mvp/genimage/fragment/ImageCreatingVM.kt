/*
 * Drives the image-generation waiting screen: it reports whether the task is queued, polls the
 * queue position every 3000 ms, and asks the server to speed the task up. All state is published
 * through three LiveData fields. The task identity is read from the GenCommonManager singleton on
 * each call rather than passed in, so the manager has to hold the current task first; missing ids
 * or type are sent as empty strings. Only one polling job exists at a time, and it is cancelled
 * when the view model is cleared.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 生成图片中：排队状态查询、排队轮询、加速生成
 *
 * 由 activity 持有，生成页的各个 fragment 共用同一个实例
 */
class ImageCreatingVM : ViewModel() {

    companion object {
        /**
         * 排队轮询间隔
         */
        private const val IN_QUEUE_INTERVAL = 3000L
    }

    /**
     * true: 排队中  false: 生成中
     */
    val needShowInQueueLd = MutableLiveData<Boolean?>()

    /**
     * 当前排队情况，status 为 0 表示仍在排队
     */
    val waitingStatusLd = MutableLiveData<GenImageResultInfo?>()

    /**
     * 本次任务是否已经加速过
     */
    val hasSpeedUpStatusLd = MutableLiveData<Boolean?>()

    private var inQueueJob: Job? = null

    /**
     * 通知当前是否需要显示排队状态
     */
    fun checkInQueueStatus() {
        // Uses setValue, so this has to be called on the main thread.
        needShowInQueueLd.value = GenCommonManager.getInstance().needInQueue
    }

    /**
     * 开始定时轮询排队情况；重复调用会重启轮询
     */
    fun startInQueueTask() {
        // Cancelling the old job first keeps two loops from polling at the same time.
        inQueueJob?.cancel()
        inQueueJob = viewModelScope.launch {
            // The first query goes out at once. isActive is checked every round and delay is
            // cancellable, so cancelInQueueTask stops the loop at the next wait.
            while (isActive) {
                requestInQueueNum()
                delay(IN_QUEUE_INTERVAL)
            }
        }
    }

    fun cancelInQueueTask() {
        inQueueJob?.cancel()
        inQueueJob = null
    }

    private fun requestInQueueNum() {
        val manager = GenCommonManager.getInstance()
        // A null type is sent as an empty business string.
        val business = manager.type ?: ""
        netRequest<GenImageResultInfo> {
            request { aiTheaterApi.getInQueueNum(manager.getImageTypeByType(), business) }
            success {
                waitingStatusLd.value = it
            }
            error {
                LogUtils.i("查询排队情况失败 $it")
            }
        }
    }

    /**
     * 加速生成图片，成功后不可再次加速
     */
    fun speedUpCreateImage() {
        val manager = GenCommonManager.getInstance()
        val map = ArrayMap<String, Any>()
        map["taskId"] = manager.taskId ?: ""
        map["taskNo"] = manager.curTaskNo ?: ""
        map["type"] = manager.getImageTypeByType()
        // Only the exact type "story" uses the story speed-up endpoint; every other type, null
        // included, goes to the theater endpoint.
        val isStory = TextUtils.equals(manager.type, "story")
        netRequest<Any> {
            request {
                if (isStory) {
                    aiTheaterApi.genImgSpeedUpByStory(map.toRequestBody())
                } else {
                    aiTheaterApi.genImgSpeedUpByTheater(map.toRequestBody())
                }
            }
            success {
                LogUtils.i("加速成功")
                hasSpeedUpStatusLd.value = true
            }
            error {
                if (it.isNotEmpty()) ToastUtils.show(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelInQueueTask()
    }
}
