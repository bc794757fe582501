/*
 * Owns the WebView's clients and the JS objects registered on it. Construction installs
 * InnerWebViewClient and InnerWebChromeClient, so every WebView callback passes through these
 * inner classes. Many callbacks first inform the host IBrowserView, then offer the event to an
 * optional delegate and fall back to the platform default unless that delegate answers true. Page
 * loads drive shared state: onPageStarted clears mHasLoadNativeJs and onPageFinished injects the
 * bridge script once per page. After the first onDestroy, mDestroyed turns loadUrl and onDestroy
 * into no-ops, and later callbacks find no delegates.
 */
package com.ixbevia.lib.web

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixbevia.lib.web.bean.MagicParamBean
import com.ixbevia.lib.web.dsbridge.DWebView

/**
 * Wires one [DWebView] to its host page: applies settings and user agent, registers the JS APIs
 * named by [jsClasses], and forwards WebView events to the host [IBrowserView] and to the
 * delegates set by subclasses.
 *
 * @param url the page to show; its __webview_options__ give [mMagicParamBean]
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
abstract class BaseBrowserPresenter(webView: DWebView, url: String, browserView: IBrowserView) {

    /**
     * The view all clients and JS objects are attached to; the host destroys it, not this class.
     */
    val mWebView: DWebView = webView

    val mIBrowserView: IBrowserView = browserView

    /**
     * Last URL passed to loadUrl; calling loadUrl() without arguments loads it again.
     */
    var mUrl: String = url
        private set

    /**
     * Null when the options cannot be read from the URL; callbacks test it with != false, so null
     * means loading is shown and page titles are passed on.
     */
    var mMagicParamBean: MagicParamBean? = runCatching { MagicParamBean.newInstance(url) }.getOrNull()

    /**
     * Optional handlers set by subclasses; while null, each forwarded event gets the platform's
     * default handling.
     */
    private var mWebViewClientDelegate: WebViewClientDelegate? = null

    private var mWebChromeClientDelegate: WebChromeClientDelegate? = null

    /**
     * Objects registered in init, kept so onDestroy can remove each namespace and release them;
     * null afterwards.
     */
    private var mJsApis: MutableList<BaseJsApi>? = null

    /**
     * True once the bridge script is in the current page; a new page start clears it.
     */
    private var mHasLoadNativeJs = false

    /**
     * Set on the first onDestroy and never cleared, so this presenter cannot be reused after it.
     */
    private var mDestroyed = false

    /** User agent set on the WebView. */
    abstract val webUserAgent: String

    /** Class names of the [BaseJsApi] objects registered on the WebView. */
    abstract val jsClasses: List<String>

    /** Whether the page may be inspected through chrome://inspect. */
    abstract val isWebViewDebug: Boolean

    /**
     * Both clients are installed before the JS objects are registered, and the returned list is
     * what onDestroy later releases.
     */
    init {
        // This switch is static on WebView, so it applies to every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(isWebViewDebug)
        mWebView.settings.userAgentString = webUserAgent
        mWebView.webViewClient = InnerWebViewClient()
        mWebView.webChromeClient = InnerWebChromeClient()
        mJsApis = JsApiHelper.injectJs2DWebView(mWebView, mIBrowserView, jsClasses)
    }

    /**
     * Takes effect from the next callback; passing null brings back default handling.
     */
    fun setWebViewClient(delegate: WebViewClientDelegate?) {
        mWebViewClientDelegate = delegate
    }

    fun setWebChromeClientDelegate(delegate: WebChromeClientDelegate?) {
        mWebChromeClientDelegate = delegate
    }

    /** Whether the bridge script was put into the current page. */
    fun hasLoadNativeJs(): Boolean = mHasLoadNativeJs

    /**
     * Clearing the flag makes injectBridgeJs run again on the next onPageFinished; setting it
     * suppresses injection for the current page.
     */
    fun setHasLoadNativeJs(hasLoad: Boolean) {
        mHasLoadNativeJs = hasLoad
    }

    /**
     * Loads [url], by default the page this presenter was made for; extra headers go with the
     * request when given.
     */
    @JvmOverloads
    fun loadUrl(url: String = mUrl, headers: Map<String, String>? = null) {
        // Loads after onDestroy are ignored and mUrl keeps its last value.
        if (mDestroyed) return
        mUrl = url
        // Null and empty header maps both take the plain loadUrl(url) path.
        if (headers.isNullOrEmpty()) {
            mWebView.loadUrl(url)
        } else {
            mWebView.loadUrl(url, headers)
        }
    }

    /**
     * Releases the JS APIs; the WebView itself is destroyed by its host.
     */
    open fun onDestroy() {
        if (mDestroyed) return
        mDestroyed = true
        // Namespaces are removed from the WebView before JsApiHelper releases the objects, so the
        // page can no longer reach them.
        mJsApis?.forEach { mWebView.removeJavascriptObject(it.getNameSpace()) }
        JsApiHelper.onDestroyJsApi(mJsApis)
        mJsApis = null
        // Callbacks that still arrive after destroy now see no delegate and use the defaults.
        mWebViewClientDelegate = null
        mWebChromeClientDelegate = null
    }

    private fun injectBridgeJs() {
        if (mHasLoadNativeJs) return
        val js = JsApiHelper.getJsStr()
        // The flag is set only when a script exists, so an empty script leaves it false and the
        // next finished page tries again.
        if (!TextUtils.isEmpty(js)) {
            // Running the script as a javascript: URL executes it in the page currently loaded.
            mWebView.loadUrl("javascript:$js")
            mHasLoadNativeJs = true
        }
    }

    private inner class InnerWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // With the Elvis operator a non-null answer from the delegate, true or false, is
            // final; only a missing delegate or a null answer reaches super.
            return mWebViewClientDelegate?.shouldUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return mWebViewClientDelegate?.shouldUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // A new page starts without the bridge, so it must be injected again when this page
            // finishes.
            mHasLoadNativeJs = false
            // Stays true from page start until onPageFinished sets it false.
            mWebView.setRedirectStatus(true)
            mWebView.setCurrentUrl(url)
            // The loading view is skipped only when the page options explicitly say false.
            if (mMagicParamBean?.isShowLoading != false) {
                mIBrowserView.showLoadingView(true)
            }
            mIBrowserView.onPageStarted(url)
            // The host is notified first; a delegate returning true skips only the super call.
            if (mWebViewClientDelegate?.onPageStarted(view, url, favicon) != true) {
                super.onPageStarted(view, url, favicon)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            mWebView.setRedirectStatus(false)
            // A null URL keeps the current URL recorded in onPageStarted.
            if (url != null) mWebView.setCurrentUrl(url)
            // The bridge is injected before the host hears onPageFinished, so host code reacting
            // to it finds the flag already set.
            injectBridgeJs()
            mIBrowserView.showLoadingView(false)
            mIBrowserView.onPageFinished(url)
            if (mWebViewClientDelegate?.onPageFinished(view, url) != true) {
                super.onPageFinished(view, url)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            if (mWebViewClientDelegate?.onLoadResource(view, url) != true) {
                super.onLoadResource(view, url)
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            if (mWebViewClientDelegate?.onPageCommitVisible(view, url) != true) {
                super.onPageCommitVisible(view, url)
            }
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            // A null response from the delegate lets super decide, normally letting the WebView
            // load the resource itself.
            return mWebViewClientDelegate?.shouldInterceptRequest(view, url) ?: super.shouldInterceptRequest(view, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return mWebViewClientDelegate?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
        }

        override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
            if (mWebViewClientDelegate?.onTooManyRedirects(view, cancelMsg, continueMsg) != true) {
                super.onTooManyRedirects(view, cancelMsg, continueMsg)
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            if (mWebViewClientDelegate?.onReceivedError(view, errorCode, description, failingUrl) != true) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (mWebViewClientDelegate?.onReceivedError(view, request, error) != true) {
                super.onReceivedError(view, request, error)
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (mWebViewClientDelegate?.onReceivedHttpError(view, request, errorResponse) != true) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            if (mWebViewClientDelegate?.onFormResubmission(view, dontResend, resend) != true) {
                super.onFormResubmission(view, dontResend, resend)
            }
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (mWebViewClientDelegate?.doUpdateVisitedHistory(view, url, isReload) != true) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (mWebViewClientDelegate?.onReceivedSslError(view, handler, error) != true) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            if (mWebViewClientDelegate?.onReceivedClientCertRequest(view, request) != true) {
                super.onReceivedClientCertRequest(view, request)
            }
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            if (mWebViewClientDelegate?.onReceivedHttpAuthRequest(view, handler, host, realm) != true) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            // Consumed when either side consumes it; super is asked only if the delegate does not
            // return true.
            return mWebViewClientDelegate?.shouldOverrideKeyEvent(view, event) == true ||
                    super.shouldOverrideKeyEvent(view, event)
        }

        override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            if (mWebViewClientDelegate?.onUnhandledKeyEvent(view, event) != true) {
                super.onUnhandledKeyEvent(view, event)
            }
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            if (mWebViewClientDelegate?.onScaleChanged(view, oldScale, newScale) != true) {
                super.onScaleChanged(view, oldScale, newScale)
            }
        }

        override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
            if (mWebViewClientDelegate?.onReceivedLoginRequest(view, realm, account, args) != true) {
                super.onReceivedLoginRequest(view, realm, account, args)
            }
        }

        /**
         * A crashed renderer takes this WebView with it: unless the delegate handles it, the host
         * drops the view and the app process is kept alive.
         */
        @TargetApi(Build.VERSION_CODES.O)
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // A delegate returning true takes full charge, and the host's destroyWebView is then
            // not called.
            if (mWebViewClientDelegate?.onRenderProcessGone(view, detail) == true) {
                return true
            }
            mIBrowserView.destroyWebView(view)
            return true
        }

        @TargetApi(Build.VERSION_CODES.O_MR1)
        override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
            if (mWebViewClientDelegate?.onSafeBrowsingHit(view, request, threatType, callback) != true) {
                super.onSafeBrowsingHit(view, request, threatType, callback)
            }
        }
    }

    private inner class InnerWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The host sees every progress value whatever the delegate does with it.
            mIBrowserView.onProgressChanged(newProgress)
            if (mWebChromeClientDelegate?.onProgressChanged(view, newProgress) != true) {
                super.onProgressChanged(view, newProgress)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Pages opened with forbidTitle keep the title the host set.
            if (mMagicParamBean?.isReadTitle != false) {
                mIBrowserView.onReceivedTitle(title)
            }
            if (mWebChromeClientDelegate?.onReceivedTitle(view, title) != true) {
                super.onReceivedTitle(view, title)
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (mWebChromeClientDelegate?.onShowCustomView(view, callback) != true) {
                super.onShowCustomView(view, callback)
            }
        }

        override fun onHideCustomView() {
            if (mWebChromeClientDelegate?.onHideCustomView() != true) {
                super.onHideCustomView()
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A delegate returning true owns the callback; otherwise the host's answer is returned
            // and decides whether a chooser is shown.
            if (mWebChromeClientDelegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams) == true) {
                return true
            }
            // The unchecked cast only widens the element types to nullable; the same callback
            // object is handed on.
            return mIBrowserView.onShowFileChooser(
                filePathCallback as ValueCallback<Array<Uri?>?>?,
                fileChooserParams
            )
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            if (mWebChromeClientDelegate?.onGeolocationPermissionsShowPrompt(origin, callback) != true) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            if (mWebChromeClientDelegate?.onPermissionRequest(request) != true) {
                super.onPermissionRequest(request)
            }
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The default alert runs only when the delegate does not return true, and the result
            // is true if either handled it.
            return mWebChromeClientDelegate?.onJsAlert(view, url, message, result) == true ||
                    super.onJsAlert(view, url, message, result)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Same rule for console messages: the delegate first, the default only when it does
            // not return true.
            return mWebChromeClientDelegate?.onConsoleMessage(consoleMessage) == true ||
                    super.onConsoleMessage(consoleMessage)
        }
    }
}
