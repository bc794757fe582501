/*
 * Base for objects exposed to page JavaScript under the namespace from getNameSpace. It keeps soft
 * references to the host view and DWebView, and it answers calls through a CompletionHandler.
 */
package com.ixbevia.lib.web

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.web.bean.JsCallBackBean
import com.ixbevia.lib.web.dsbridge.CompletionHandler
import com.ixbevia.lib.web.dsbridge.DWebView
import java.lang.ref.SoftReference

/**
 * 所有和JS交互的父类
 */
abstract class BaseJsApi(mView: IBrowserView, webView: DWebView) {

    /**
     * Both references are soft, so get() may return null once memory is reclaimed, and callers
     * must check for that.
     */
    var browserView: SoftReference<IBrowserView>

    var webView: SoftReference<DWebView>

    init {
        browserView = SoftReference<IBrowserView>(mView)

        this.webView = SoftReference<DWebView>(webView)
    }


    abstract fun getNameSpace(): String?

    open fun onDestroy() {}

    open fun responseShare2Js(handler: CompletionHandler<String>, state: String?, message: String?, data: JSONObject?) {
        val backBean = JsCallBackBean()
        // Data and message are set only when they are non-null, but the code is set even when
        // state is null.
        if (data != null) backBean.setData(data.toString())
        backBean.setCode(state)
        if (message != null) backBean.setMsg(message)
        handler.complete(backBean.getCallBackString())
    }

}
