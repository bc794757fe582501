package com.ixbevia.coslove.update

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.update.dynamicswitch.DynamicSwitchMaster
import com.ixbevia.coslove.update.dynamicswitch.OnConfigQueryListen
import com.ixbevia.coslove.update.dynamicswitch.SwitchResposeBean
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.lib.common.utils.AppUtils

/**
 * 检查应用更新：读取动态配置中的版本信息，有新版本时弹出 [AppUpdateDialog]。
 */
class UpdateManager(private val activity: Activity?) {

    /**
     * 检查结果回调，按需重写。
     */
    open class Callback {
        /** 有新版本，[config] 为新版本的配置（弹窗已显示） */
        open fun onUpdate(config: UpdateInfo.VersionConfig) {
            KLog.i(TAG, "有新版本 $config")
        }

        /** 已是最新版本 */
        open fun onNoUpdate() {
            KLog.i(TAG, "已是最新版本")
        }

        /** 检查失败 */
        open fun onError(code: Int) {
            KLog.i(TAG, "检查更新失败 code=$code")
        }
    }

    /**
     * 检查更新。[showToast] 为 true 时（用户主动检查）没有新版本或检查失败也给出提示。
     */
    fun checkUpdate(callback: Callback?, showToast: Boolean) {
        DynamicSwitchMaster.getInstance().getNetConfigByCodeAndId(
            SWITCH_CODE, SWITCH_ID, AppUtils.getVersionName(),
            object : OnConfigQueryListen {
                override fun onSuccess(configBean: SwitchResposeBean.ConfigBean?) {
                    val config = parseConfig(configBean)
                    // A missing, switched-off or unparsable config counts as no update, not as an
                    // error. onError only comes from the query failing.
                    if (config != null && config.version_code > AppUtils.getVersionCode()) {
                        showUpdateDialog(config)
                        callback?.onUpdate(config)
                    } else {
                        if (showToast) ToastUtils.show("已是最新版本")
                        callback?.onNoUpdate()
                    }
                }

                override fun onError(statusCode: Int) {
                    if (showToast) ToastUtils.show("检查更新失败，请稍后再试")
                    callback?.onError(statusCode)
                }
            })
    }

    private fun parseConfig(bean: SwitchResposeBean.ConfigBean?): UpdateInfo.VersionConfig? {
        // switchStatus must be 1 and extraInfo non-empty. Anything else gives null.
        if (bean == null || bean.switchStatus != 1 || bean.extraInfo.isNullOrEmpty()) {
            return null
        }
        return try {
            // A parse failure or a missing android block gives null instead of throwing into the
            // listener.
            JSON.parseObject(bean.extraInfo, UpdateInfo::class.java)?.android
        } catch (e: Exception) {
            KLog.i(TAG, "更新配置解析失败 ${e.message}")
            null
        }
    }

    private fun showUpdateDialog(config: UpdateInfo.VersionConfig) {
        // With no activity the dialog is skipped, but onUpdate is still called.
        val act = activity ?: return
        if (!act.activityIsAlive()) return
        // The listener may run off the main thread. The alive check repeats because the activity
        // can finish before the posted block runs.
        act.runOnUiThread {
            if (act.activityIsAlive()) {
                AppUpdateDialog(act, config).apply {
                    // Rule 2 (forced update) stops back and outside touches from dismissing the
                    // dialog.
                    setCancelable(config.rule != 2)
                    setCanceledOnTouchOutside(config.rule != 2)
                }.show()
            }
        }
    }

    companion object {
        private const val TAG = "UpdateManager"

        /** 版本更新所在的动态配置 */
        const val SWITCH_CODE = "COSLOVE_CODE_02"
        const val SWITCH_ID = "10001"
    }
}
