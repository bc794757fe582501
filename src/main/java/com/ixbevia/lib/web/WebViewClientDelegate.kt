/*
 * Hook points named after WebViewClient callbacks, each returning a Boolean or, for request
 * interception, a WebResourceResponse. Every method here does nothing and returns false or null,
 * so a subclass overrides only the hooks it needs.
 */
package com.ixbevia.lib.web

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi

@Suppress("DEPRECATION")
open class WebViewClientDelegate {

    open fun shouldUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    @RequiresApi(Build.VERSION_CODES.N)
    open fun shouldUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?): Boolean {
        return false
    }

    open fun onPageFinished(view: WebView?, url: String?): Boolean {
        return false
    }

    open fun onLoadResource(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * onPageCommitVisible needs API 23 (M), and the annotation pushes that check onto callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    open fun onPageCommitVisible(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * String-URL overload. The WebResourceRequest overload below also carries the method and
     * headers.
     */
    open fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return null
    }

    @TargetApi(21)
    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    open fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?): Boolean {
        return false
    }

    /**
     * Older error signature with an int code. The overload below takes the WebResourceRequest and
     * WebResourceError types added in API 23.
     */
    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?): Boolean {
        return false
    }

    @TargetApi(23)
    open fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?): Boolean {
        return false
    }

    @TargetApi(23)
    open fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?): Boolean {
        return false
    }

    open fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?): Boolean {
        return false
    }

    open fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean): Boolean {
        return false
    }

    /**
     * The default leaves handler untouched and calls neither proceed() nor cancel().
     */
    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?): Boolean {
        return false
    }

    @TargetApi(21)
    open fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?): Boolean {
        return false
    }

    /**
     * Likewise leaves the HttpAuthHandler untouched.
     */
    open fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?): Boolean {
        return false
    }

    open fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return false
    }

    open fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return false
    }

    open fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float): Boolean {
        return false
    }

    open fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?): Boolean {
        return false
    }

    /**
     * RenderProcessGoneDetail exists only from API 26, hence the level on this hook.
     */
    @TargetApi(26)
    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return false
    }

    /**
     * SafeBrowsingResponse is unused by default, so no proceed, backToSafety or showInterstitial
     * call is made here.
     */
    @TargetApi(27)
    open fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?): Boolean {
        return false
    }

}
