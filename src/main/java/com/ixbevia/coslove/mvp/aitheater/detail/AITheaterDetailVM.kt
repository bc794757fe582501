/*
 * Holds the current theater id and one LiveData of its detail. resetData switches theaters and
 * clears the old detail, and getTheaterDetail later fills it.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.netRequest
import com.hjq.toast.ToastUtils

/**
 * AI剧场详情：持有当前剧场id并请求详情，页面各个 shatter 共用 [detailLd]
 */
class AITheaterDetailVM : ViewModel() {

    /**
     * Set only by resetData. getTheaterDetail takes its own id and does not read this field.
     */
    private var theaterId: String? = null

    /**
     * The Kotlin getter would also be named getDetailLd, clashing with the explicit function
     * below, so the getter is renamed on the JVM.
     */
    @get:JvmName("detailLiveData")
    val detailLd = MutableLiveData<AITheaterNovelDetail?>()

    /**
     * 切换到新的剧场，清掉上一个剧场的详情
     */
    fun resetData(theaterId: String?) {
        this.theaterId = theaterId
        // Clearing the value keeps observers from showing the previous theater's detail.
        detailLd.value = null
    }

    fun getTheaterId(): String? = theaterId

    fun getDetailLd(): MutableLiveData<AITheaterNovelDetail?> = detailLd

    fun getTheaterDetail(theaterId: String?) {
        // A null or empty id sends no request and leaves detailLd unchanged.
        if (theaterId.isNullOrEmpty()) {
            LogUtils.i("剧场id为空，不请求详情")
            return
        }
        netRequest<AITheaterNovelDetail> {
            request { aiTheaterApi.getAINovelDetail(theaterId) }
            success {
                detailLd.value = it
            }
            error {
                // Empty error messages are not toasted.
                if (it.isNotEmpty()) ToastUtils.show(it)
            }
        }
    }
}
