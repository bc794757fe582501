package com.ixbevia.coslove.manager.ad.code

/**
 * 广告sdk启动状态
 */
data class AdvSdkStatus(
    @Volatile var isInitSdkSuccess: Boolean = false, //是否初始化成功
    @Volatile var isFinishSdkInit: Boolean = false, //初始化回调是否已经返回结果
){}
