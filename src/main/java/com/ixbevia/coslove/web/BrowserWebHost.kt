package com.ixbevia.coslove.web

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.dsbridge.DWebView

/**
 * The stack of web views inside one browser page. Each page opened in a new window gets its own
 * [DWebView] on top of [container]; the last child is the current one, as [WebHelper] expects.
 */
internal class BrowserWebHost(
    private val browserView: IBrowserView,
    private val container: ViewGroup,
) {

    val currentWebView: DWebView?
        get() = WebHelper.getCurrentWebView(container)

    val currentPresenter: WebPresenter?
        get() = WebHelper.getCurrentPresenter(container)

    val webViewCount: Int
        get() = container.childCount

    /**
     * Puts a new web view for [url] on top of the stack and starts loading it.
     */
    fun open(url: String, headers: Map<String?, String?>? = null): DWebView {
        val webView = DWebView(container.context)
        webView.setBackgroundColor(0)
        container.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val presenter = WebPresenter(webView, url, browserView)
        WebHelper.setWebWithPresenter(webView, presenter)
        val requestHeaders = HashMap<String, String>()
        headers?.forEach { (key, value) ->
            if (key != null && value != null) requestHeaders[key] = value
        }
        presenter.loadUrl(url, requestHeaders)
        return webView
    }

    /**
     * Steps back in the current page's history, or closes the top web view when others lie below
     * it. False when there is nothing left to go back to in this page.
     */
    fun goBack(): Boolean {
        val current = currentWebView ?: return false
        val noGoBack = currentPresenter?.mMagicParamBean?.isNoGoBack == true
        if (!noGoBack && WebHelper.goBack(current)) {
            return true
        }
        if (container.childCount > 1) {
            destroy(current)
            return true
        }
        return false
    }

    fun reload() {
        currentWebView?.reload()
    }

    /**
     * Calls a handler registered by the current page, ignoring its answer.
     */
    fun callJs(action: String, args: Array<Any?>? = null) {
        currentWebView?.callHandler(action, args)
    }

    fun destroy(webView: WebView?) {
        WebHelper.destroyWebView(webView)
    }

    fun destroyAll() {
        for (i in container.childCount - 1 downTo 0) {
            WebHelper.destroyWebView(container.getChildAt(i) as? WebView)
        }
    }
}
