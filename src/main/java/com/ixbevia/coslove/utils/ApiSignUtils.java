/*
 * Appends one space-separated run of Key/value tokens to a caller's user-agent string. The tokens
 * carry the app name, channel, version, the KvModel flag, OS, brand and model, and the muid and
 * OAID from DeviceUtils. The first string built is logged once.
 */
package com.ixbevia.coslove.utils;

import android.os.Build;
import android.text.TextUtils;

import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.lib.common.utils.AppUtils;

public class ApiSignUtils {

    /**
     * UA 只打印一次日志
     */
    private static boolean isShowLog = false;

    public static String appendCommonUaString(String userAgent) {
        // A null or empty input returns "" instead of a token list with no base agent in front.
        if (!TextUtils.isEmpty(userAgent)) {
            StringBuilder sb = new StringBuilder(userAgent);
            sb.append(" ").append("giao#")
                    .append("AppName/coslove")
                    .append(" Channel/" + ChannelUtils.Companion.getChannel())
                    .append(" AppVersion/" + AppUtils.getVersionName())
                    .append(" IsBanana/" + KvModel.INSTANCE.isBanana())
                    .append(" OS/Android")
                    .append(" AppTag/" + "main")
                    .append(" Brand/" + Build.MANUFACTURER)
                    .append(" Model/" + Build.MODEL)
                    .append(" Muid/" + DeviceUtils.getMuid())
                    .append(" oaid/" + DeviceUtils.getOAID());
            // The flag is set before logging, so only the first call in the process writes the log
            // line and later calls just rebuild the string.
            if (!isShowLog) {
                isShowLog = true;
                KLog.i("ApiSignUtils", "ua=" + sb);
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
