/*
 * Writes member id, manufacturer, app version and ABI to the local log, then asks QSLog to upload
 * logs and tracks the outcome as an event.
 */
package com.ixbevia.coslove.log

import android.os.Build
import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.utils.AbiUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.UploadCallBack
import kotlin.jvm.JvmStatic

object KLogManager {
    @JvmStatic
    fun submitLog() {
        KLog.i("submitLog", "UID = ${memberId()}")
        KLog.i("submitLog", "厂商 = ${Build.MANUFACTURER}")
        KLog.i("submitLog", "版本号 = ${AppUtils.getVersionName()}")
        KLog.i("submitLog", "当前架构 = ${AbiUtils.getClientType()}")
        // Each outcome sends its own LogSlsInfo event; a null failure message appears as the text
        // null in the template.
        QSLog.activelyUploadLog(object : UploadCallBack {
            override fun onFailed(msg: String?) {
                val info = LogSlsInfo()
                info.msg = " 日志上传失败 = $msg"
                info.track()
            }

            override fun onSuccess() {
                val info = LogSlsInfo()
                info.msg = " 日志上传成功"
                info.track()
            }
        })
    }
}
