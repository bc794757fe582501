/*
 * Declares the callbacks the web layer makes to the screen hosting a WebView: page lifecycle and
 * progress, title, file chooser, loading and error views, new pages or windows, and teardown, plus
 * access to its context, container and optional title bar.
 */
package com.ixbevia.lib.web

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixbevia.lib.common.widget.titlebar.ITitleBar

interface IBrowserView {

    fun getContext(): Context

    fun getWebContainer(): ViewGroup

    fun getTitleBar(): ITitleBar?

    fun onPageFinished(url: String?)

    fun onReceivedTitle(title: String?)

    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean

    fun showLoadingView(show: Boolean)

    fun onProgressChanged(newProgress: Int)

    fun showErrorView()

    fun onNewPage(url: String?)

    /**
     * headers defaults to null, so a caller may pass only the url.
     */
    fun onNewWebView(url: String?, headers: Map<String?, String?>? = null) //结合新窗口打开程序 进行二次编辑

    fun destroyWebView(webView: WebView?)
    //有新的页面拉起
    fun onPageStarted(url: String?) {}

    fun onPageFinish()

    fun openPath(url: String?, bundle: Bundle?)

}
