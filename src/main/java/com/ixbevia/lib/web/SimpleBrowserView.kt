/*
 * Adapter giving IBrowserView empty or default bodies, so a subclass only has to supply getContext
 * and getWebContainer and override the callbacks it needs.
 */
package com.ixbevia.lib.web

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixbevia.lib.common.widget.titlebar.ITitleBar

@Suppress("DEPRECATION")
abstract class SimpleBrowserView : IBrowserView {

    /**
     * Only forwards to the interface's empty default body.
     */
    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
    }

    override fun onReceivedTitle(title: String?) {}

    override fun onPageFinished(url: String?) {}

    /**
     * Returns false and leaves filePathCallback untouched.
     */
    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        return false
    }

    override fun onProgressChanged(newProgress: Int) {}

    override fun onNewPage(url: String?) {}

    override fun onNewWebView(url: String?, headers: Map<String?, String?>?) {}

    override fun openPath(url: String?, bundle: Bundle?) {}

    override fun destroyWebView(webView: WebView?) {}

    /**
     * No title bar by default, so callers get null.
     */
    override fun getTitleBar(): ITitleBar? {
        return null
    }

    override fun showLoadingView(show: Boolean) {
    }

    override fun showErrorView() {
    }

    override fun onPageFinish() {}

}
