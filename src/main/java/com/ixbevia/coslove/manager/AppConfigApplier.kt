/*
 * Applies one app-config JSON object to local state and then signals completion downstream. Each
 * value is cast to JSONObject, and its teen flag, live-chat switch, A/B groups, expiry messages,
 * novel limits, chat push modes, voice-call switch and sign-in data are written into KvModel, many
 * of them keyed by the current member id. The raw abMap is also stored, and events are posted
 * along the way. Unit is emitted only after every write, so the downstream collector sees fully
 * applied config.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ABTestBarRefreshEvent
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.setPrivateData

import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigApplier(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a JSONObject throws ClassCastException here.
        val json = value as JSONObject
        val uid = UserManager.getInstance().memberId
        // getBooleanValue yields false when the key is absent, so a missing openTeen switches teen
        // mode off rather than keeping the old value.
        val openTeen = json.getBooleanValue("openTeen")
        KvModel.isInTeenagerMode = openTeen
        if (openTeen) {
            "KEY_GO_TO_TEENAGER".eventBus("")
        }

        val openLiveChat = json.getBooleanValue("openLiveChat")
        KvModel.isOpenLiveChat.set(uid, openLiveChat)

        val abMap = json.getJSONObject("abMap")
        // The whole abMap text is persisted before its individual groups are read below.
        abMap.toString().setPrivateData("abMap")

        val energyAdMode = abMap.getString("energy_ad_ab")
        KvModel.abTestEnergyAd.set(uid, energyAdMode)

        val storyChapterAB = abMap.getString("story_chapter_ab")
        StoryChatRoundManager.setStoryChatRoundAB(storyChapterAB)

        val modeSwitchAB = abMap.getString("mode_ab")
        KvModel.abTestChatMode.set(uid, modeSwitchAB)

        val modeTabAB = abMap.getString("tab_ab")
        KvModel.abTestTab.set(uid, modeTabAB)
        LogUtils.i("发送ABBar配置更新事件")
        // Posted after the mode and tab groups are stored, so subscribers read the new values.
        EventBusUtils.post(ABTestBarRefreshEvent())

        val groupRedExpireMsg = json.getString("groupRedExpireMsg")
        val priRedExpireMsg = json.getString("priRedExpireMsg")
        KvModel.groupRedExpireMsg = groupRedExpireMsg
        KvModel.priRedExpireMsg = priRedExpireMsg

        val novel = json.getJSONObject("novel")
        // The full novel object is kept as a Gson string in addition to the six counts copied out
        // of it.
        val novelJsonStr = GsonUtil.gson.toJson(novel)
        KvModel.chapterFreePlotCount = novel.getInteger("chapterFreePlotCount")
        KvModel.plotUnlockEnergyCount = novel.getInteger("plotUnlockEnergyCount")
        KvModel.unlockNextChapterByAdFailCount = novel.getInteger("unlockNextChapterByAdFailCount")
        KvModel.queryPlotDetailSeconds = novel.getInteger("queryPlotDetailSeconds")
        KvModel.queryFirstConversationSeconds = novel.getInteger("queryFirstConversationSeconds")
        KvModel.queryConversationSeconds = novel.getInteger("queryConversationSeconds")
        KvModel.aiNovelConfigStr = novelJsonStr

        // chatMode and openAiVoiceCall are written only when present, so older stored values
        // survive a response that omits them.
        if (json.containsKey("chatMode")) {
            val chatMode = json.getJSONObject("chatMode")
            KvModel.continuousPushMode = chatMode.getString("continuousPushMode")
            KvModel.longPushMode = chatMode.getString("longPushMode")
            KvModel.resendPushMode = chatMode.getString("resendPushMode")
        }

        if (json.containsKey("openAiVoiceCall")) {
            val openAiVoiceCall = json.getBooleanValue("openAiVoiceCall")
            // Keyed by AppConfigManager.memberId() rather than the uid read at the top.
            KvModel.openAiVoiceCall.set(AppConfigManager.memberId(), openAiVoiceCall)
        }

        // 注册天数与签到状态
        val registeredDays = json.getIntValue("registeredDays")
        // getIntValue gives 0 when registeredDays is absent.
        KvModel.registeredDays = registeredDays

        val todaySigned = json.getBooleanValue("todaySigned")
        KvModel.todaySigned = todaySigned

        collector.emit(Unit)
    }
}
