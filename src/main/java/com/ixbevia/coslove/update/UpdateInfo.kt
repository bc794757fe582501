package com.ixbevia.coslove.update

import java.io.Serializable

/**
 * 应用更新配置，由动态配置（[UpdateManager.SWITCH_CODE] / [UpdateManager.SWITCH_ID]）的
 * extraInfo 下发，JSON 字段名与 [VersionConfig] 的字段一致。
 */
class UpdateInfo : Serializable {

    /** Android 端的版本配置 */
    var android: VersionConfig? = null

    class VersionConfig : Serializable {
        /** 最新版本号，大于当前 versionCode 时提示更新 */
        var version_code: Int = 0

        /**
         * Only shown. The update check compares version_code alone.
         */
        var version_name: String = ""

        /** 弹窗标题 */
        var title: String = ""

        /** 更新说明 */
        var app_remark: String = ""

        /** 64 位安装包地址，没有 32 位地址时也用于 32 位设备 */
        var app_link: String = ""

        /** 32 位安装包地址 */
        var app_link_32: String = ""

        /** 1-提示更新（可关闭） 2-强制更新 */
        var rule: Int = 1

        /**
         * Logged by UpdateManager.Callback.onUpdate, so the texts and links are left out.
         */
        override fun toString(): String {
            return "VersionConfig(version_code=$version_code, version_name='$version_name', rule=$rule)"
        }
    }
}
