/*
 * Loads the JavaScript permission rules in two steps. initData first initializes PermissionManager
 * from the last cached rules, or from the bundled asset when nothing is cached, and then asks the
 * dynamic switch service for remote overrides. initJsPermission merges those overrides onto the
 * asset rules, initializes PermissionManager again and caches the merged JSON, so the next start
 * begins from it.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.update.dynamicswitch.DynamicSwitchMaster
import com.ixbevia.coslove.update.dynamicswitch.OnConfigQueryListen
import com.ixbevia.coslove.update.dynamicswitch.SwitchResposeBean
import com.ixbevia.coslove.utils.ResourceUtils
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.data.DataServer
import com.ixbevia.lib.web.PermissionManager

class JsPermissionManager {

    companion object {

        private val PERMISSIONS_ASSET_NAME = "permission.json"
        private val JS_PERMISSIONS_KEY = "js_Permission_cache_key"

        fun initData() {
            val permissionJs = DataServer.getInstance().getString(JS_PERMISSIONS_KEY, ResourceUtils.readAssets2String(PERMISSIONS_ASSET_NAME))
            PermissionManager.getInstance().init(permissionJs)

            DynamicSwitchMaster.getInstance().getNetConfigByCodeAndId("COSLOVE_CODE_02", "10075", "ALL", object : OnConfigQueryListen {

                override fun onSuccess(bean: SwitchResposeBean.ConfigBean?) {
                    // A missing bean, a switch status other than 1 or empty extra info falls back
                    // to an empty object, which leaves only the asset rules.
                    if (bean == null || bean.switchStatus != 1 || bean.extraInfo.isNullOrEmpty()) {
                        initJsPermission("{}")
                        return
                    } else {
                        initJsPermission(bean.extraInfo)
                    }
                }

                override fun onError(code: Int) {
                    // A failed query also falls back to the asset rules alone, and these overwrite
                    // the cached rules.
                    initJsPermission("{}")
                }

            })

        }

        private fun initJsPermission(permissionConfig: String?) {
            val netObject = JSONObject.parseObject(permissionConfig)
            val assetsData = ResourceUtils.readAssets2String(PERMISSIONS_ASSET_NAME)
            val jsonObject = JSONObject.parseObject(assetsData)

            // Remote entries override the bundled defaults
            if (netObject != null && netObject.size > 0) {
                val set = netObject.entries
                // The merge is shallow: a remote top-level key replaces the whole asset value, so
                // asset {"a":1,"b":2} with remote {"b":3} gives {"a":1,"b":3}.
                for ((key, value) in set) {
                    jsonObject.put(key, value)
                }
            }

            PermissionManager.getInstance().init(jsonObject)
            DataServer.getInstance().putString(JS_PERMISSIONS_KEY, JsonUtil.toJsonString(jsonObject))
        }
    }


}
