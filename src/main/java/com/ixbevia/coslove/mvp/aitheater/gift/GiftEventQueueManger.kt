/*
 * Plays received-gift animations one at a time so that they never overlap. Each wrapper is
 * appended to the queue of the shared instance. If nothing is playing, the first wrapper starts at
 * once. A wrapper routes its gift to the danmaku panel, the full-screen view or both, according to
 * the gift's animation level. The end callback then calls scheduleNext on the instance, which
 * starts the next wrapper or leaves curEvent null when the queue is empty.
 */
package com.ixbevia.coslove.mvp.aitheater.gift

import com.ixbevia.coslove.bean.AnimalLevelType
import com.ixbevia.coslove.bean.PlayCallBack
import com.ixbevia.coslove.bean.RoomGiftReceivedBean
import com.ixbevia.coslove.utils.config.LogUtils

/**
 * 道具动画处理类  去避免动画重叠播出
 */
class GiftEventQueueManger private constructor() {
    /**
     * Pending events in arrival order; the head is the one played next.
     */
    private val mTasks = ArrayDeque<GiftEventWrapper>()
    /**
     * The event now playing; null means idle, which lets addGifEvent start playback directly.
     */
    private var curEvent: GiftEventWrapper? = null

    fun addGifEvent(giftEventWrapper: GiftEventWrapper) {
        mTasks.addLast(giftEventWrapper)
        // Only starts playback when idle; otherwise the running animation's end callback reaches
        // this event in turn.
        curEvent ?: scheduleNext()
    }

    fun scheduleNext() {
        // On an empty queue this sets curEvent to null, so the next add starts at once.
        curEvent = mTasks.removeFirstOrNull()
        curEvent?.startAnimal()
    }

    fun clearAll() {
        curEvent = null
        mTasks.clear()
    }

    data class GiftEventWrapper(
        private val bean: RoomGiftReceivedBean,
        private val danmukFD: DanmukPanelView,
        private val giftScreen: RoomGiftScreenShowView

    ) {
        fun startAnimal() {
            LogUtils.d("播放动画")
            playAnimalByLevel(bean, danmukFD, giftScreen)
        }

        private fun playAnimalByLevel(
            bean: RoomGiftReceivedBean,
            danmukFD: DanmukPanelView,
            giftScreenShowView: RoomGiftScreenShowView
        ) {
            // A wrapper without gift data advances the queue without playing; the let block below
            // then does nothing.
            if (bean.giftBean == null) {
                //不包含礼物信息直接跳过
                getInstance().scheduleNext()
            }
            bean.giftBean?.let {
                // Levels are compared against enum ordinals, so animalLevelType must hold an
                // AnimalLevelType ordinal.
                when (it.animalLevelType) {
                    AnimalLevelType.LEVEL_1.ordinal -> {
                        danmukFD.addAndPlay(bean, object : PlayCallBack {
                            override fun onEnd() {
                                //这里播放完之后 回调队列再执行下一步任务
                                getInstance().scheduleNext()
                            }

                        })
                    }
                    AnimalLevelType.LEVEL_2.ordinal -> {
                        giftScreenShowView.playFulScreenAnimal(bean, object : PlayCallBack {
                            override fun onEnd() {
                                //这里播放完之后 回调队列再执行下一步任务
                                getInstance().scheduleNext()
                            }
                        })
                    }
                    AnimalLevelType.LEVEL_3.ordinal -> {
                        // Shared by both callbacks below, so the queue advances only when the
                        // second animation ends: for example, the danmaku ends (1), then the
                        // full-screen animation ends (2), and scheduleNext runs once.
                        var finishedAnimalNum = 0
                        giftScreenShowView.playFulScreenAnimal(bean, object : PlayCallBack {
                            override fun onEnd() {
                                finishedAnimalNum++
                                if (finishedAnimalNum == 2) {
                                    //这里播放完之后 回调队列再执行下一步任务
                                    getInstance().scheduleNext()
                                }
                            }
                        })
                        danmukFD.addAndPlay(bean, object : PlayCallBack {
                            override fun onEnd() {
                                finishedAnimalNum++
                                if (finishedAnimalNum == 2) {
                                    //这里播放完之后 回调队列再执行下一步任务
                                    getInstance().scheduleNext()
                                }
                            }

                        })
                    }
                    AnimalLevelType.LEVEL_0.ordinal -> {
                        getInstance().scheduleNext()
                    }
                    else -> {
                        // Unknown levels are skipped like LEVEL_0, so the queue keeps moving.
                        getInstance().scheduleNext()
                    }
                }
            }
        }
    }
    companion object{
        @Volatile
        private var instance: GiftEventQueueManger? = null

        /**
         * Creates the single instance lazily under a class-level lock; every wrapper routes its
         * end callback through this instance.
         */
        fun getInstance(): GiftEventQueueManger {
            synchronized(GiftEventQueueManger::class.java) {
                if (instance == null) {
                    instance = GiftEventQueueManger()
                }
            }
            return instance!!
        }
    }
}
