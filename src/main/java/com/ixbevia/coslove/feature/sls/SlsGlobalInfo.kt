/*
 * Supplies, through IGlobalInfo, the common fields attached to logs, and rebuilds the map on each
 * getData call so user and time are current.
 */
package com.ixbevia.coslove.feature.sls

import android.net.Uri
import com.ixbevia.coslove.manager.UserAgentManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.BlackTimeManager
import com.ixbevia.coslove.utils.DateUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.sls.IGlobalInfo

class SlsGlobalInfo : IGlobalInfo {
    override fun getData(): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap<String, String>()
        map["projectName"] = "coslove"
        map["appVersion"] = AppUtils.getVersionName()
        map["platform"] = "Android"
        // A missing member id is sent as the literal text null rather than being left out.
        map["userId"] = UserManager.getInstance().memberId ?: "null"
        // Uses BlackTimeManager's clock instead of the raw system time, formatted down to
        // milliseconds.
        map["triggerTime"] = DateUtils.getTimeStringSSS(BlackTimeManager.getInstance().currentTimeMillis())
        // Percent-encoded by Uri.encode so that spaces and separators in the user agent stay
        // inside this one value.
        map["UA"] = Uri.encode(UserAgentManager.getUserAgent(), "UTF-8")
        return map
    }
}
