/*
 * Shows rewarded and full-screen video ads and claims the reward from the server. Both reward
 * entry points build a JSON payload with a fresh random transId and pass it to one shared routine.
 * That routine configures a single reward ad and wires each lifecycle event to a handler object;
 * the handlers share three atomic holders for a toast message, a top-bar view and whether the
 * reward was granted. getAdvAward posts the source and transId, plus novel and chapter data for
 * native calls, and hands the parsed JSON to the caller's callback. The full-screen ad returns
 * without showing while a stored flag is false, setting that flag to true first.
 */
package com.ixbevia.coslove.manager.ad

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.ad.code.EasyFullScreenVideoAdv
import com.ixbevia.coslove.manager.ad.code.EasyRewardVideoAdv
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toRequestBody
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

object RewardAdvManager {

    @JvmStatic
    fun showRewardVideoAdForNative(
        source: String,
        codeId: String,
        novelId: String,
        chapterId: String,
        rewardSuccessToast: String?,
        rewardFailToast: String?,
        callback: (JSONObject?) -> Unit,
        onSkipCallback: () -> Unit
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("source", source)
        jsonObject.put("novelId", novelId)
        jsonObject.put("chapterId", chapterId)
        // A new UUID per call gives each ad view its own transaction id; the same object is later
        // passed whole to the reward handler.
        jsonObject.put("transId", UUID.randomUUID().toString())
        showRewardVideoAdvImpl(
            jsonObject,
            true,
            codeId,
            rewardSuccessToast,
            rewardFailToast,
            callback,
            onSkipCallback
        )
    }

    @JvmStatic
    fun showRewardVideoAdForWeb(
        source: String,
        codeId: String,
        rewardSuccessToast: String?,
        rewardFailToast: String?,
        callback: (JSONObject?) -> Unit,
        onSkipCallback: () -> Unit
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("source", source)
        // Web callers have no novel context, so both ids are sent as empty strings and forNative
        // is false.
        jsonObject.put("novelId", "")
        jsonObject.put("chapterId", "")
        jsonObject.put("transId", UUID.randomUUID().toString())
        showRewardVideoAdvImpl(
            jsonObject,
            false,
            codeId,
            rewardSuccessToast,
            rewardFailToast,
            callback,
            onSkipCallback
        )
    }

    private fun showRewardVideoAdvImpl(
        jsonObject: JSONObject,
        forNative: Boolean,
        codeId: String,
        rewardSuccessToast: String?,
        rewardFailToast: String?,
        callback: (JSONObject?) -> Unit,
        onSkipCallback: () -> Unit
    ) {
        // These holders are created once per ad show and passed to several handlers, so a value
        // set in one event is visible to later ones: toastCache starts as "", the top bar as null
        // and isRewardValid as false.
        val toastCache = AtomicReference<String?>("")
        val rewardAdvTopBar = AtomicReference<View?>(null)
        val isRewardValid = AtomicReference<Boolean?>(false)
        val extraMap = HashMap<String, String>()
        // The same serialized payload is stored under four keys, so each key the ad SDK may look
        // up carries identical data.
        extraMap["gromoreExtra"] = jsonObject.toJSONString()
        extraMap["pangle"] = jsonObject.toJSONString()
        extraMap["ks"] = jsonObject.toJSONString()
        extraMap["gdt"] = jsonObject.toJSONString()
        // If the current activity is not a FragmentActivity, the safe cast passes null. One ad is
        // requested, with a 5000 ms timeout.
        EasyRewardVideoAdv.with(currentActivity() as? FragmentActivity, KvModel.adSdk)
            .setCodeId(codeId)
            .setUserId(memberId())
            .setExtraMap(extraMap)
            .setAdCount(1)
            .timeOutMillis(5000)
            .onError(RewardAdvManagerShowRewardVideoAdvImplClosure(rewardAdvTopBar, callback, toastCache))
            .onAdShow(RewardAdvManagerShowRewardVideoAdvImplClosure2(rewardAdvTopBar, forNative, onSkipCallback))
            .onTimeOut(RewardAdvManagerShowRewardVideoAdvImplClosure3(codeId, rewardAdvTopBar, callback, toastCache))
            .onAdSkip(RewardAdvManagerShowRewardVideoAdvImplClosure4(codeId, isRewardValid))
            .onAdClose(RewardAdvManagerShowRewardVideoAdvImplClosure5(codeId, isRewardValid, callback, toastCache))
            .onRewardArrived(RewardAdvManagerShowRewardVideoAdvImplClosure6(
                codeId, isRewardValid, rewardAdvTopBar, jsonObject, forNative,
                rewardFailToast, toastCache, callback, rewardSuccessToast
            ))
            .showRewardVideoAdv()
    }

    /**
     * The callback receives the server's JSON; request errors go to the catch handler, which also
     * holds the callback.
     */
    internal fun getAdvAward(
        source: String,
        transId: String,
        novelId: String,
        chapterId: String,
        forNative: Boolean,
        callback: (JSONObject?) -> Unit
    ) {
        val map = ArrayMap<String, String>()
        map["source"] = source
        map["transId"] = transId
        //如果不是穿山甲广告sdk
        if (KvModel.adSdk != "csj") {
            // The signature is the MD5 of transId followed by a fixed suffix, for example "abc"
            // becomes md5("abc5.4.0"). It is sent only when the configured SDK is not "csj".
            map["sign"] = "${transId}5.4.0".md5()
        }
        if (forNative) {//原生广告附带小说和章节信息
            val extraJsonObject = JSONObject()
            extraJsonObject["novelId"] = novelId
            extraJsonObject["chapterId"] = chapterId
            map["extra"] = extraJsonObject.toJSONString()
        }
        // flowOn moves only the request, parsing and code check onto the IO dispatcher. Collection
        // runs in a new MainScope created for each call.
        hostApi.getAdvAward(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(RewardAdvManagerGetAdvAwardClosure(callback))
            .let { RewardAdvManagerGetAdvAwardInlinedMapClosure(it, callback) }
            .launchIn(MainScope())
    }

    /**
     * 显示全屏视频广告
     */
    fun showFullScreenVideoAdv() {
        // Example: with the flag false, the first call sets it to true and returns without an ad;
        // the next call shows one.
        if (!KvModel.showFullScreenVideoAdv) {
            KvModel.showFullScreenVideoAdv = true
            return
        }
        val skipLayout = AtomicReference<View?>(null)
        // The full-screen ad waits 10 * 1000 = 10000 ms before timing out, twice the reward ad's
        // limit. Only the show event is handled, with skipLayout as its holder.
        EasyFullScreenVideoAdv.with(currentActivity(), KvModel.adSdk)
            .setCodeId(KvModel.fullScreenVideoAdId)
            .setUserId(memberId())
            .timeOutMillis(10 * 1000)
            .onAdShow(RewardAdvManagerShowFullScreenVideoAdvClosure(skipLayout))
            .showFullScreenVideoAdv()
    }
}
