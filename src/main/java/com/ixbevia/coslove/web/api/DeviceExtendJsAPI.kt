/*
 * Adds getAppInfo to the device bridge methods inherited from DeviceJsApi; it answers the page
 * with "0" and a JSON object holding the device OAID from DeviceUtils under the key "oaid".
 */
package com.ixbevia.coslove.web.api

import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.api.DeviceJsApi
import com.ixbevia.lib.web.dsbridge.CompletionHandler
import com.ixbevia.lib.web.dsbridge.DWebView

/**
 * 客户端扩展方法类
 * 主要用来扩展新增方法
 */
class DeviceExtendJsAPI(iView: IBrowserView, webView: DWebView) : DeviceJsApi(iView, webView) {
    @JavascriptInterface
    fun getAppInfo(params: Any, handler: CompletionHandler<String>) {
        val returnJo = JSONObject()
        returnJo["oaid"] = DeviceUtils.getOAID()
        responseShare2Js(handler, "0", null, returnJo)
    }
}
