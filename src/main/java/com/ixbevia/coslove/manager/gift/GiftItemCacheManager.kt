/*
 * Keeps the latest gift list as one process-wide LiveData that gift panels observe, and finds
 * gifts in it by id.
 */
package com.ixbevia.coslove.manager.gift

import androidx.lifecycle.MutableLiveData
import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.bean.GiftListBean

/**
 * 礼物列表缓存：礼物面板观察 [giftListBean]，每次拉到新的礼物列表后更新。
 */
class GiftItemCacheManager private constructor() {

    /** 最近一次拉到的礼物列表，还没拉到时为 null */
    val giftListBean: MutableLiveData<GiftListBean?> = MutableLiveData()

    /** 更新礼物列表，可在任意线程调用 */
    fun updateGiftList(bean: GiftListBean?) {
        // postValue hands the value to the main thread, so getGiftItems called right after may
        // still see the previous list.
        giftListBean.postValue(bean)
    }

    /** 当前缓存的礼物 */
    fun getGiftItems(): List<GiftItemBean> = giftListBean.value?.items.orEmpty()

    /**
     * A null or empty id returns null; otherwise the first cached gift with an equal id, or null.
     */
    fun findGiftItem(id: String?): GiftItemBean? {
        if (id.isNullOrEmpty()) return null
        return getGiftItems().firstOrNull { it.id == id }
    }

    companion object {
        private val sInstance by lazy { GiftItemCacheManager() }

        @JvmStatic
        fun getInstance(): GiftItemCacheManager = sInstance
    }
}
