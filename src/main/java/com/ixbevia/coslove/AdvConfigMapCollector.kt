/*
 * Applies a fetched ad configuration by logging it and copying the ad SDK choice, its ad slot IDs,
 * voice call trigger settings, start URL and keywords into KvModel. It then starts the splash ad
 * and signals completion downstream with Unit, as the last step of the splash config flow chain.
 * Every KvModel write happens before activity.initSplashAdv() is called.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

internal class AdvConfigMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val activity: SplashActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as JSONObject
        KLog.json(
            config.toJSONString(),
            "SplashActivity",
            "广告配置"
        )
        val adSdk = config.getString("adSdk")
        KvModel.adSdk = adSdk
        // Only csj and bz select ad slots, with bz reading the ForBz-suffixed keys; any other
        // adSdk leaves the stored slot IDs unchanged, and missing keys become empty strings.
        if (adSdk == "csj") {
            KvModel.coldStartOpenScreenAd = config.getString("coldStartOpenScreenAd") ?: ""
            KvModel.hotStartOpenScreenAd = config.getString("hotStartOpenScreenAd") ?: ""
            KvModel.chatCountRewardAd = config.getString("chatCountRewardAd") ?: ""
            KvModel.unlockNovelChapterAd = config.getString("unlockNovelChapterAd") ?: ""
            KvModel.fullScreenVideoAdId = config.getString("afterInsertAd") ?: ""
        } else if (adSdk == "bz") {
            KvModel.coldStartOpenScreenAd =
                config.getString("coldStartOpenScreenAdForBz") ?: ""
            KvModel.hotStartOpenScreenAd = config.getString("hotStartOpenScreenAdForBz") ?: ""
            KvModel.chatCountRewardAd = config.getString("chatCountRewardAdForBz") ?: ""
            KvModel.unlockNovelChapterAd = config.getString("unlockNovelChapterAdForBz") ?: ""
            KvModel.fullScreenVideoAdId = config.getString("afterInsertAdForBz") ?: ""
        }
        // The trigger block is passed on as JSON text only when present, so a config without it
        // makes no initConfig call.
        val jsonObject = config.getJSONObject("voiceCallTrigger")
        if (jsonObject != null) {
            VoiceCallTriggerRemindManager.initConfig(jsonObject.toJSONString())
        }
        KvModel.startUrl = config.getString("startUrl") ?: ""
        // Keywords are kept as their JSON array text, or as an empty string when absent.
        val keywords = config.getJSONArray("keywords")
        if (keywords != null) {
            KvModel.keywords = keywords.toJSONString()
        } else {
            KvModel.keywords = ""
        }
        activity.initSplashAdv()
        collector.emit(Unit)
    }
}
