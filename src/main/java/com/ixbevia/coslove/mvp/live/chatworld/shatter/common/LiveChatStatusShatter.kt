/*
 * Shows a chat-status banner in a live chat screen and fetches the status from the host API each
 * time the shatter resumes. getChatStatus reads the session and receiver ids through
 * findLiveParams and passes them through a chain of flow stages. The chain runs on IO_COS_LOVE and
 * is collected in lifecycleScope; any failure hides banLayout. handlerChatStatus uses status and
 * time to hide the banner, show it with fixed text, or show it with a per-second countdown
 * formatted by formatSecond. The countdown Interval is the shared state, and it is stopped before
 * each new status and on destroy.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.content.Intent
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterLiveChatBanBinding
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.lib.common.bean.BaseHttpData
import com.drake.interval.Interval
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class LiveChatStatusShatter : Shatter() {

    companion object {
        const val TAG = "LiveChatStatusShatter"
    }

    // Binds the layout lazily and caches it in the shatter's view binding
    val binding: ShatterLiveChatBanBinding
        get() {
            if (viewBinding == null) {
                val method = ShatterLiveChatBanBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterLiveChatBanBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterLiveChatBanBinding
        }
    private var interval: Interval ?= null
    var chatStatus = 0

    override fun getLayoutResId(): Int = R.layout.shatter_live_chat_ban

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        binding.banTitle.setOnClickListener {
            // No action on click
        }
        // A receiverId other than "0" raises the banner 44dp from the bottom.
        if (findLiveParams()?.receiverId != "0") {
            binding.banTitle.setMarginBottom(44.dp2px)
        }
    }

    override fun onResume() {
        super.onResume()
        getChatStatus()
    }

    // Looks up the ILiveParams shatter; for an interface, falls back to any cached shatter implementing it
    private fun findLiveParams(): ILiveParams? {
        // Returns null when no shatter cache can be reached from either manager.
        val cache: ShatterCache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        val tag = ILiveParams::class.java.simpleName
        var shatter = cache.getShatter(tag)
        if (shatter == null && ILiveParams::class.java.isInterface) {
            // Stores the first cached ILiveParams under the interface's simple name, so later
            // lookups find it directly through getShatter.
            val entry = cache.cacheMap.entries.firstOrNull { it.value is ILiveParams } ?: return null
            shatter = entry.value
            cache.cacheMap[tag] = shatter
        }
        return shatter as? ILiveParams
    }

    fun getChatStatus() {
        val sessionId = findLiveParams()?.sessionId ?: return
        val receiverId = findLiveParams()?.receiverId ?: return
        // When receiverId is "0", sessionId is sent as the group id and the chat id is "0".
        // Otherwise, for example, sessionId "s1" with receiverId "7" sends chatId "s1" and groupId
        // "0".
        val chatId = if (receiverId == "0") {
            "0"
        } else {
            sessionId
        }

        val groupId = if (receiverId == "0") {
            sessionId
        } else {
            "0"
        }

        val response: Flow<String> = hostApi.getChatStatus(chatId, groupId)
        val httpData: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            LiveChatStatusShatterGetChatStatusInlinedAsHttpDataClosure(response, response)
        } else {
            LiveChatStatusShatterGetChatStatusInlinedAsHttpDataClosure2(response, response)
        }
        val data: Flow<JSONObject?> = LiveChatStatusShatterGetChatStatusInlinedCheckCodeOnlyClosure(httpData)
        LiveChatStatusShatterGetChatStatusInlinedMapClosure2(
            LiveChatStatusShatterGetChatStatusInlinedMapClosure(data, this)
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch {
                    // On error the banner is hidden rather than left showing a stale status.
                    it.printStackTrace()
                    binding.banLayout.visibility = View.GONE
                },
            this
        ).launchIn(lifecycleScope)
    }

    internal fun handlerChatStatus(time: Long, status: Int, tips: String?) {
        // Stopping the previous countdown first keeps only one Interval writing to banTitle.
        interval?.stop()
        if (status == 0) {
            binding.banLayout.visibility = View.GONE
            binding.banTitle.text = ""
            return
        }
        // Times from 1 to 86400 get a ticking countdown; zero or larger values show tips without a
        // timer.
        if (time != 0L && time <= 86400) {
            interval = Interval(1, 1, TimeUnit.SECONDS, time)
                .life(this)
                .subscribe {
                    // Example: tick 3725 gives hour 1, min 2, sec 5 and day 0, formatted as
                    // "01:02:05". Tick 86400 gives day 1 and an hour of 24 that is reset to 0, so
                    // the day prefix is used.
                    var hour = it / 3600L
                    val min = it % 3600L / 60L
                    val sec = it.toInt() % 60
                    val day = hour / 24
                    if (hour == 24L) {
                        hour = 0
                    }
                    Log.i(TAG, "时长 = $day 天 $hour 小时 $min 分钟 $sec 秒")
                    val msg = formatSecond(
                        day.toInt(),
                        hour.toInt(),
                        min.toInt(),
                        sec
                    )
                    binding.banLayout.visibility = View.VISIBLE
                    binding.banTitle.text = "$tips($msg)"
                }
                .finish {
                    binding.banLayout.visibility = View.GONE
                    binding.banTitle.text = ""
                    // When the countdown finishes, chatStatus is reset to 0 and the banner is
                    // hidden.
                    chatStatus = 0
                }.start()
        } else {
            binding.banLayout.visibility = View.VISIBLE
            binding.banTitle.text = "$tips"
        }
    }

    private fun formatSecond(
        day: Int,
        hour: Int,
        min: Int,
        sec: Int
    ): String {
        // Hour, minute and second are zero-padded to two digits; the day is not padded. The format
        // starts at the largest unit that is nonzero: day, then hour, otherwise minutes and
        // seconds only.
        var dayStr = day.toString()
        var hourStr = hour.toString()
        var minStr = min.toString()
        var secStr = sec.toString()
        if (hourStr.length == 1) {
            hourStr = "0$hourStr"
        } //小时转换的时间
        if (minStr.length == 1) {
            minStr = "0$minStr"
        } //分钟转换的时间
        if (secStr.length == 1) {
            secStr = "0$secStr"
        } //秒转换的时间
        val defaultHMS = "$minStr:$secStr"
        val hmsS = "$hourStr:$minStr:$secStr"
        val dhms = "${dayStr}天:$hourStr:$minStr:$secStr"
        return if (day != 0) {
            dhms
        } else if (hour != 0) {
            hmsS
        } else {
            defaultHMS
        }
    }

    override fun onDestroy() {
        super.onDestroy()
       // Stops any running countdown so that its ticks do not update the binding after destroy.
       interval?.stop()
    }
}
