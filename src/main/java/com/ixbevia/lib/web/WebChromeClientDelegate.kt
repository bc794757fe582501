package com.ixbevia.lib.web

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hook set mirroring WebChromeClient callbacks. Each Boolean result reports whether the delegate
 * fully handled the event; false, the default for all, leaves the default handling in place.
 */
open class WebChromeClientDelegate {

    /**
     * Called as the page loads; returning true means the delegate has taken care of the progress
     * change.
     */
    open fun onProgressChanged(view: WebView?, newProgress: Int): Boolean {
        return false
    }

    open fun onReceivedTitle(view: WebView?, title: String?): Boolean {
        return false
    }

    /**
     * Returning true means the delegate shows and later hides the full-screen view itself.
     */
    open fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?): Boolean {
        return false
    }

    open fun onHideCustomView(): Boolean {
        return false
    }

    /**
     * Returning true claims the chooser, so the delegate must answer the callback, with null when
     * nothing is picked.
     */
    open fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return false
    }

    /**
     * Returning true means the delegate answers the callback itself, allowing or refusing the
     * origin.
     */
    open fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?): Boolean {
        return false
    }

    /**
     * Returning true means the delegate grants or denies the request itself.
     */
    open fun onPermissionRequest(request: PermissionRequest?): Boolean {
        return false
    }

    /**
     * Returning true means the delegate must confirm or cancel the result, since the page waits on
     * it.
     */
    open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    open fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return false
    }
}
