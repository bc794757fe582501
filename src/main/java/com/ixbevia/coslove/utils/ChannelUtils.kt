/*
 * Resolves the distribution channel by trying three readers in order, each only while no non-empty
 * value has been found yet. The order is TurboHelper, then HumeSDK, then Walle, with "default" as
 * the last fallback. Failures of the first two are swallowed by runCatching. The result is not
 * cached, so each call reads again. isLog is process-wide, so only the first channel line logged
 * ever appears.
 */
package com.ixbevia.coslove.utils

import com.alibaba.fastjson.JSON
import com.ixbevia.lib.common.utils.AppUtils
import com.bytedance.hume.readapk.HumeSDK
import com.kwai.monitor.payload.TurboHelper
import com.meituan.android.walle.WalleChannelReader

class ChannelUtils {
    companion object {
        private var isLog: Boolean = false

        fun getChannel(): String {
            var channel: String? = ""
            runCatching {
                if (channel.isNullOrEmpty()) {
                    channel = TurboHelper.getChannel(AppUtils.getContext())
                    if (!isLog) {
                        isLog = true
                        KLog.i(tag = "ChannelUtils", "快手渠道号 = " + channel)
                    }
                }

            }
            runCatching {
                //处理巨量渠道获取逻辑
                if (channel.isNullOrEmpty()) {
                    channel = HumeSDK.getChannel(AppUtils.getContext())
                    // HumeSDK may return JSON text. When it mentions hume_channel_id, only that
                    // field's value is kept as the channel.
                    if (channel?.contains("hume_channel_id") == true) {
                        channel = JSON.parseObject(channel).getString("hume_channel_id")
                    }
                    if (!isLog) {
                        isLog = true
                        KLog.i(tag = "ChannelUtils", "巨量渠道号 = " + channel)
                    }
                }
            }

            if (channel.isNullOrEmpty()) {
                channel = WalleChannelReader.getChannel(AppUtils.getContext())
                if (channel.isNullOrEmpty()) {
                    channel = "default"
                }
                if (!isLog) {
                    isLog = true
                    KLog.i(tag = "ChannelUtils", "默认渠道号 = " + channel)
                }
            }
            return channel ?: ""
        }
    }
}
