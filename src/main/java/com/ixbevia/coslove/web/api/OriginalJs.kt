/*
 * Exposes one page-callable method for reporting a failed script injection: it logs the report
 * twice and asks the presenter, if any, to inject again.
 */
package com.ixbevia.coslove.web.api

import android.content.Context
import android.webkit.JavascriptInterface

import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.web.WebPresenter

class OriginalJs(val context: Context?, val presenter: WebPresenter?) {

    @JavascriptInterface
    fun injectFail() {
        LogUtils.i("收到了注入失败的h5调用")
        KLog.i("WebPresenter", "收到了注入失败的h5调用")
        presenter?.reInject()
    }

}
