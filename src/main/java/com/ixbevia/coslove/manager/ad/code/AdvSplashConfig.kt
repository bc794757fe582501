/*
 * Holds the inputs and event callbacks for one splash ad request as mutable properties, set one by
 * one after the empty constructor without any checks. Each callback is a nullable lambda whose
 * receiver is an ISplashAdv and which gets the codeId, plus an error code and message for onError.
 */
package com.ixbevia.coslove.manager.ad.code

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * 开屏广告配置类
 */
class AdvSplashConfig() {

    /**
     * Null until assigned.
     */
    var activity: FragmentActivity? = null

    /**
     * 子渠道广告id
     */
    var codeId: String? = null

    /**
     * 开屏广告容器
     */
    var container: ViewGroup? = null

    /**
     * 等待实际超时时间
     */
    var timeOutMillis: Long = 0

    /**
     * 是否热启动开屏
     */
    var isHotSplash: Boolean = false

    /**
     * 可以为0
     */
    var width: Int = 0//宽

    /**
     * 可以为0
     */
    var height: Int = 0    //高

    /**
     * Starts at 1 unless a caller changes it.
     */
    var adCount: Int = 1

    /**
     * Null by default.
     */
    var userId: String? = null

    /**
     * Null by default.
     */
    var globalConfig: AdvGlobalConfig? = null
    //广告配置

    /**
     * 广告错误回调 [codeId,errorCode,errorMessage]
     */
    var onError: (ISplashAdv.(codeId: String, errorCode: String, errorMessage: String) -> Unit)? =
        null

    /**
     * 广告实际超时回调[codeId]
     */
    var onTimeOut: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * 广告加载完成回调 [codeId]
     */
    var onAdLoad: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * 广告点击回调 [codeId]
     */
    var onAdClicked: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * 广告展示回调 [codeId]
     */
    var onAdShow: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * 广告跳过回调 [codeId]
     */
    var onAdSkip: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * 广告倒计时完毕回调 [codeId]
     */
    var onAdTimeOver: (ISplashAdv.(codeId: String) -> Unit)? = null

    /**
     * Writes out every property, with container placed after userId; the activity, view and
     * lambdas print through their own toString.
     */
    override fun toString(): String {
        return "AdvSplashConfig(activity=$activity, codeId=$codeId, timeOutMillis=$timeOutMillis, isHotSplash=$isHotSplash, width=$width, height=$height, adCount=$adCount, userId=$userId, container=$container, globalConfig=$globalConfig, onError=$onError, onTimeOut=$onTimeOut, onAdLoad=$onAdLoad, onAdClicked=$onAdClicked, onAdShow=$onAdShow, onAdSkip=$onAdSkip, onAdTimeOver=$onAdTimeOver)"
    }


}
