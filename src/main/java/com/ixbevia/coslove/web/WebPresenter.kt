/*
 * Drives an app WebView through BaseBrowserPresenter. Construction exposes a native JavaScript
 * object, then installs a page client and a chrome client that decide how each navigation is
 * handled, report page starts and failures, serve cached GET responses and manage fullscreen
 * views. Each navigation is routed by its scheme and query parameters to one of several places:
 * the current WebView, a new web view through IBrowserView, Router, or an external activity via an
 * Intent. Load timing lives in one WebViewLoadInfo and each error in a fresh WebErrorInfo; both
 * are serialized to query strings and sent through SlsManager. reInject can be called later to
 * push the JS bridge script into the page again.
 */
package com.ixbevia.coslove.web

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.content.Intent

import com.ixbevia.coslove.feature.sls.WebViewLoadInfo
import com.ixbevia.coslove.manager.UserAgentManager
import com.ixbevia.coslove.utils.BlackTimeManager
import com.ixbevia.coslove.utils.DateUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.api.AnalyticsJsApi
import com.ixbevia.coslove.web.api.BusinessJsAPI
import com.ixbevia.coslove.web.api.CommonJsApi
import com.ixbevia.coslove.web.api.DeviceExtendJsAPI
import com.ixbevia.coslove.web.api.MediaJsApi
import com.ixbevia.coslove.web.api.MiniProgram
import com.ixbevia.coslove.web.api.NewAppRelatedJsApi
import com.ixbevia.coslove.web.api.NewStorageJsApi
import com.ixbevia.coslove.web.api.OriginalJs
import com.ixbevia.coslove.web.api.PayJsApi
import com.ixbevia.coslove.web.api.ShareJsApi
import com.ixbevia.coslove.web.api.UserJsApi
import com.ixbevia.coslove.web.api.WindowActionextendJsApi
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.PackageUtils
import com.ixbevia.lib.sls.SlsManager
import com.ixbevia.lib.sls.info.SlsEntity
import com.ixbevia.lib.sls.info.WebErrorInfo
import com.ixbevia.lib.web.BaseBrowserPresenter
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.JsApiHelper
import com.ixbevia.lib.web.WebChromeClientDelegate
import com.ixbevia.lib.web.WebViewClientDelegate
import com.ixbevia.lib.web.api.PermissionJsApi
import com.ixbevia.lib.web.bean.MagicParamBean
import com.ixbevia.lib.web.cache.WebCacheManager
import com.ixbevia.lib.web.dsbridge.BaseWebView
import com.ixbevia.lib.web.dsbridge.DWebView

import java.util.ArrayList

/**
 * Supplies the user agent, the JS API class list and the debug flag the base presenter asks for.
 * It also keeps the fullscreen-view state that the chrome client's show and hide callbacks share.
 */
class WebPresenter(webView: DWebView, url: String, browserView: IBrowserView) : BaseBrowserPresenter(webView, url, browserView) {
    /**
     * Callback received along with the fullscreen view; kept so onHideCustomView can tell the page
     * its view was dismissed, then cleared.
     */
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Non-null exactly while a fullscreen custom view is attached to the activity's decor view, so
     * it doubles as the "already showing" flag.
     */
    var fullscreenContainer: FrameLayout? = null

    /**
     * Last URL for which a page-start record was sent; it starts null so the first page start is
     * always reported.
     */
    private var mWebViewUrl: String? = null
    /**
     * One instance is reused for every page start, so the A0 value set at construction appears in
     * each report while A1 and the URL are overwritten per load.
     */
    private var webViewLoadInfo: WebViewLoadInfo

    /**
     * initWebView runs before webViewLoadInfo is assigned, and onPageStarted reads that field, so
     * no page load may begin inside initWebView.
     */
    init {
        initWebView()
        webViewLoadInfo = WebViewLoadInfo()
        webViewLoadInfo.setA0(
            DateUtils.getTimeStringSSS(BlackTimeManager.getInstance().currentTimeMillis()))
    }

    /**
     * Turns JavaScript on and binds an OriginalJs instance, holding this presenter, into the page
     * under the name "coslove". It runs first in initWebView so the interface exists before any
     * client is installed.
     */
    private fun initOriginalJS() {

        LogUtils.i("原生方法注入")
        KLog.i("WebPresenter", "原生方法注入")
        //注入原生方法
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        mWebView.addJavascriptInterface(OriginalJs(mWebView.context, this), "coslove")
    }

    /**
     * Called when the page needs the bridge again; in both branches the page is finally told to
     * re-run its setup through cosloveJSBrigde.injectedCallback().
     */
    fun reInject() {
        KLog.i("WebPresenter", "需要进行重新注入")
        LogUtils.i("需要进行重新注入")
        // The base-class flag keeps the bridge script from being evaluated twice in the same page;
        // when it is already set, only the page callback is fired.
        if (hasLoadNativeJs()) {
            KLog.i("WebPresenter", "原生已经进行注入，无需重复注入")
            KLog.i("WebPresenter", "通知h5自己刷新")
            mWebView.loadUrl("javascript:cosloveJSBrigde.injectedCallback()")
        } else {
            KLog.i("WebPresenter", "原生未进行注入，需要进行注入")
            // The flag is set before the script is evaluated, so any later call takes the short
            // branch even if this evaluation fails inside the page.
            setHasLoadNativeJs(true)
            KLog.i("WebPresenter", "已注入")
            // Evaluates the bridge script from JsApiHelper as a javascript: URL; this must come
            // before the callback line so the callback's target exists.
            mWebView.loadUrl("javascript:${JsApiHelper.getJsStr()}")
            KLog.i("WebPresenter", "通知h5自己刷新")
            mWebView.loadUrl("javascript:cosloveJSBrigde.injectedCallback()")
        }
    }

    private fun initWebView() {
        initOriginalJS()
        // Each override records or routes the event and then, unless it returns early, hands the
        // event on to the delegate's own implementation.
        setWebViewClient(object : WebViewClientDelegate() {

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ): Boolean {
                if (request != null && error != null) {
                    // Subresource failures, such as a missing image, are ignored. Only a
                    // main-frame failure replaces the page with the error view and is tracked,
                    // with URL, method and request headers copied from the request.
                    if (request.isForMainFrame) {
                        mIBrowserView.showErrorView()
                        val webErrorInfo = WebErrorInfo()
                        webErrorInfo.setErrorCode(error.errorCode.toString())
                        webErrorInfo.setErrorMsg(error.description?.toString() ?: "")
                        webErrorInfo.setTriggerMethod("onReceivedError")
                        webErrorInfo.setOriginalUrl(mWebView.originalUrl)
                        webErrorInfo.setErrorUrl(request.url?.toString() ?: "")
                        webErrorInfo.setErrorMethod(request.method)
                        webErrorInfo.setRequestHeaders(request.requestHeaders)
                        trackError(webErrorInfo)
                    }
                }
                return super.onReceivedError(view, request, error)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ): Boolean {
                // This overload carries no request object, so it is only acted on below Android M.
                // From M on, the request-based overload above does the reporting, so one failure
                // is not tracked twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // With no isForMainFrame available, a failure counts as the page's own only
                    // when its URL equals the WebView's current URL.
                    if (TextUtils.equals(mWebView.url, failingUrl)) {
                        mIBrowserView.showErrorView()
                        val webErrorInfo = WebErrorInfo()
                        webErrorInfo.setErrorCode(errorCode.toString())
                        webErrorInfo.setErrorMsg(description)
                        webErrorInfo.setTriggerMethod("onReceivedError")
                        webErrorInfo.setErrorUrl(failingUrl)
                        webErrorInfo.setOriginalUrl(mWebView.originalUrl)
                        trackError(webErrorInfo)
                    }
                }
                return super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ): Boolean {
                // Unlike onReceivedError, HTTP errors are tracked for every frame and resource.
                // When the request or the response is null, the matching fields are simply left
                // unset.
                val webErrorInfo = WebErrorInfo()
                webErrorInfo.setTriggerMethod("onReceivedHttpError")
                webErrorInfo.setOriginalUrl(
                    mWebView.originalUrl
                )
                request?.let {
                    // A failing favicon.ico request returns false at once, before tracking and
                    // without calling super.
                    if (it.url?.toString()?.endsWith("favicon.ico") == true) {
                        return false
                    }
                    webErrorInfo.setErrorUrl(it.url?.toString() ?: "")
                    webErrorInfo.setErrorMethod(it.method)
                    webErrorInfo.setRequestHeaders(it.requestHeaders)
                }
                errorResponse?.let {
                    webErrorInfo.setErrorCode(it.statusCode.toString())
                    webErrorInfo.setErrorMsg(it.reasonPhrase)
                }
                trackError(webErrorInfo)
                return super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ): Boolean {
                // Every certificate error is tracked against the WebView's current URL, not the
                // URL of the resource that failed.
                val webErrorInfo = WebErrorInfo()
                webErrorInfo.setErrorMsg(error.toString())
                webErrorInfo.setTriggerMethod("onReceivedSslError")
                webErrorInfo.setErrorUrl(mWebView.url)
                trackError(webErrorInfo)
                // In debug builds the load continues past the certificate error; in other builds
                // it is cancelled. Either way, returning true marks the error as handled here.
                if (AppUtils.isDebug()) {
                    handler?.proceed()
                } else {
                    handler?.cancel()
                }
                return true
            }

            // Decides where a navigation goes, checking in order: no scheme, appVsLimit, the
            // nested newPage option, browserOpen=1, a whole-new-page container, the immersive
            // title bar, user-tapped links, intent: URIs and finally Router. Returning false lets
            // the current WebView load the URL; every other exit returns true after routing the
            // URL elsewhere.
            override fun shouldUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request == null) {
                    return false
                }
                val url = request.url
                LogUtils.e(
                    StringBuilder().append("should行为 :").append(request.hasGesture()).append("--")
                        .append(request.isRedirect).append("--type:")
                        .append(view?.getHitTestResult()?.type)
                        .append(" extra:")
                        .append(view?.getHitTestResult()?.extra).append(" ").append(url)
                        .toString()
                )
                // A URL without a scheme is only taken over when the user tapped it and the
                // WebView is not mid-redirect. It then opens in a new web view with headers from
                // WebHelper; otherwise the WebView handles it.
                if (url == null || TextUtils.isEmpty(url.scheme)) {
                    if (request.hasGesture()) {
                        //检测当前 H5 webView 是否处于重定向状态
                        if (!(view as BaseWebView).isRedirectStatus) {
                            mIBrowserView
                                .onNewWebView(
                                    request.url.toString(),
                                    WebHelper.getHeaders(view, url.toString())
                                )
                            return true
                        }
                    }

                    return false
                }

                val scheme = url.scheme ?: ""
                // Opaque URIs such as mailto:x have no query to read, so they skip straight to the
                // intent and Router checks.
                if (!url.isOpaque) {//只有层级结构的 uri 才能读取查询参数
                    // Version gate example: with app version code 120 and appVsLimit=130, 120 <
                    // 130, so Router handles the URL instead of this page. A non-numeric value
                    // gives null from toIntOrNull, and the gate is skipped.
                    val appVSLimit = url.getQueryParameter("appVsLimit")
                    if (appVSLimit != null) {
                        val appVSLimitValue = appVSLimit.toIntOrNull()
                        if (appVSLimitValue != null && AppUtils.getVersionCode() < appVSLimitValue) {
                            Router.go(url.toString())
                            return true
                        }
                    }

                    //根据 __webview_options__ 等参数决定页面的打开方式
                    if (scheme == "http" || scheme == "https") {
                        val options = url.getQueryParameter("__webview_options__") ?: ""
                        // The options arrive as one query parameter holding a nested query, and
                        // the "?" prefix lets Uri parse it. For
                        // __webview_options__=newPage%3D1%26isImmersive%3D1, getQueryParameter
                        // decodes to newPage=1&isImmersive=1, so both newPage and isImmersive read
                        // "1". Missing options become "?", and every lookup returns null.
                        val webOptions = Uri.parse("?$options")
                        val magicParamBean = MagicParamBean()
                        if (!TextUtils.isEmpty(webOptions.getQueryParameter("newPage"))) {
                            magicParamBean.newPage = webOptions.getQueryParameter("newPage")
                        }

                        // Whether "1" or another value counts as a new page is decided by
                        // MagicParamBean.isNewPage, not here.
                        if (magicParamBean.isNewPage) {
                            var replace = url.toString()
                            // The encoded newPage=1 pair is cut from the URL before routing, with
                            // its & on either side, so the target no longer carries that option.
                            // The three forms cover the pair being first, last or alone; for
                            // example ...=newPage%3D1%26isImmersive%3D1 becomes
                            // ...=isImmersive%3D1.
                            replace = replace.replace("newPage%3D1%26", "")
                            replace = replace.replace("%26newPage%3D1", "")
                            replace = replace.replace("newPage%3D1", "")
                            Router.go(replace)
                            return true
                        }
                        // browserOpen is read from the outer query, not from the nested options.
                        val browserOpen = url.getQueryParameter("browserOpen")
                        if ("1" == browserOpen) {
                            Router.go(url.toString())
                            return true
                        }
                        // When the container's magic asks for whole new pages, every http(s)
                        // navigation starts a fresh BrowserActivity carrying the URL and the
                        // wholeNewPage flag instead of loading here.
                        val currentWebMagic =
                            WebHelper.getCurrentWebMagic(mIBrowserView.getWebContainer())

                        if (currentWebMagic != null && currentWebMagic.isWholeNewPage) {
                            val bundle = Bundle()
                            bundle.putBoolean("wholeNewPage", true)
                            bundle.putString("browser_url", url.toString())
                            Router.go("/web/BrowserActivity", bundle)
                            return true
                        }

                        // The title bar is hidden for isImmersive=1 and shown for any other value
                        // or none, so each in-page navigation resets it from its own options.
                        if (TextUtils.equals(webOptions.getQueryParameter("isImmersive"), "1")) {
                            mIBrowserView.getTitleBar()?.container?.visibility = View.GONE
                        } else {
                            mIBrowserView.getTitleBar()?.container?.visibility = View.VISIBLE
                        }
                        // A tapped http(s) link outside a redirect opens in a new web view via
                        // IBrowserView. Redirects and script-driven navigations return false and
                        // load in this WebView.
                        if (request.hasGesture()) {
                            //检测当前 H5 webView 是否处于重定向状态
                            if (!(view as BaseWebView).isRedirectStatus) {
                                mIBrowserView
                                    .onNewWebView(
                                        request.url.toString(),
                                        WebHelper.getHeaders(view, url.toString())
                                    )
                                return true
                            }
                        }
                        return false
                    }
                }
                // Reached by opaque URIs and by non-http schemes such as intent:. If parsing or
                // starting an activity throws, the exception is printed and the URL falls through
                // to Router.
                if (scheme.startsWith("intent")) {
                    try {
                        var intent: Intent?
                        //形式 intent://host/path#Intent;scheme=xxx;package=xxx;end;
                        if (url.toString().contains("#Intent;")) {
                            intent = Intent.parseUri(
                                url.toString(),
                                Intent.URI_INTENT_SCHEME
                            )
                            if (intent != null) {
                                // With CATEGORY_BROWSABLE added and the component and selector
                                // cleared, the intent resolves only through browsable activities
                                // that match its data and package, never through a class named in
                                // the URI.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                // The parsed intent is started only when its package is installed;
                                // otherwise the raw URI is opened below as a plain ACTION_VIEW.
                                if (PackageUtils.isInstallApp(
                                        intent.getPackage()
                                    )
                                ) {
                                    intent.action = Intent.ACTION_VIEW
                                    ActivityManager.getInstance().currentActivity()
                                        .startActivity(intent)
                                    return true
                                }
                            }
                        }
                        //无法按 intent 打开时，以普通 uri 的 ACTION_VIEW 打开
                        intent = Intent()
                        // In this fallback the whole intent: URI becomes the data of an
                        // ACTION_VIEW intent. If no activity accepts it, startActivity throws and
                        // the catch block logs the exception.
                        intent.data = Uri.parse(url.toString())
                        intent.action = Intent.ACTION_VIEW
                        ActivityManager.getInstance().currentActivity().startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Repeats the whole-new-page check for http(s) URLs that get this far. Only opaque
                // ones can, since every hierarchical http(s) URL has already returned above.
                if (scheme == "http" || scheme == "https") {
                    val currentWebMagic =
                        WebHelper.getCurrentWebMagic(mIBrowserView.getWebContainer())
                    if (currentWebMagic != null && currentWebMagic.isWholeNewPage) {
                        val bundle = Bundle()
                        bundle.putBoolean("wholeNewPage", true)
                        bundle.putString("browser_url", url.toString())
                        Router.go("/web/BrowserActivity", bundle)
                        return true
                    }
                }
                //跳转失败时忽略异常
                runCatching {
                    // runCatching is inline, so this return leaves shouldUrlLoading itself. A
                    // failing Router.go is swallowed and the next line still returns true, so the
                    // URL never reaches the WebView.
                    Router.go(url.toString())
                    return true
                }
                return true
            }

            // String-based variant with the same order of checks but no user-gesture branches,
            // since there is no request object. A URL without a scheme, and any http(s) URL that
            // passes the checks, loads in the current WebView.
            override fun shouldUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {

                if (url == null) {
                    return false
                }
                // The parsed Uri shadows the String parameter for the rest of the method.
                val url = Uri.parse(url)
                if (url == null || TextUtils.isEmpty(url.scheme)) {
                    return false
                }

                val scheme = url.scheme ?: ""
                if (!url.isOpaque) {//只有层级结构的 uri 才能读取查询参数
                    val appVSLimit = url.getQueryParameter("appVsLimit")
                    if (appVSLimit != null) {
                        val appVSLimitValue = appVSLimit.toIntOrNull()
                        if (appVSLimitValue != null && AppUtils.getVersionCode() < appVSLimitValue) {
                            Router.go(url.toString())
                            return true
                        }
                    }

                    //根据 __webview_options__ 等参数决定页面的打开方式
                    if (scheme == "http" || scheme == "https") {
                        val options = url.getQueryParameter("__webview_options__") ?: ""
                        val webOptions = Uri.parse("?$options")

                        val magicParamBean = MagicParamBean()
                        if (!TextUtils.isEmpty(webOptions.getQueryParameter("newPage"))) {
                            magicParamBean.newPage = webOptions.getQueryParameter("newPage")
                        }

                        if (magicParamBean.isNewPage) {
                            var replace = url.toString()
                            replace = replace.replace("newPage%3D1%26", "")
                            replace = replace.replace("%26newPage%3D1", "")
                            replace = replace.replace("newPage%3D1", "")
                            Router.go(replace)
                            return true
                        }
                        val browserOpen = url.getQueryParameter("browserOpen")

                        if ("1" == browserOpen) {
                            Router.go(url.toString())
                            return true
                        }
                        val currentWebMagic =
                            WebHelper.getCurrentWebMagic(mIBrowserView.getWebContainer())
                        if (currentWebMagic != null && currentWebMagic.isWholeNewPage) {
                            val bundle = Bundle()
                            bundle.putBoolean("wholeNewPage", true)
                            bundle.putString("browser_url", url.toString())
                            Router.go("/web/BrowserActivity", bundle)
                            return true
                        }
                        if (TextUtils.equals(webOptions.getQueryParameter("isImmersive"), "1")) {
                            mIBrowserView.getTitleBar()?.container?.visibility = View.GONE
                        } else {
                            mIBrowserView.getTitleBar()?.container?.visibility = View.VISIBLE
                        }
                        // Without gesture information, http(s) links are never moved to a new web
                        // view here; once the earlier checks pass, they always load in place.
                        return false
                    }
                }
                if (scheme.startsWith("intent")) {
                    try {
                        var intent: Intent?
                        //形式 intent://host/path#Intent;scheme=xxx;package=xxx;end;
                        if (url.toString().contains("#Intent;")) {
                            intent = Intent.parseUri(
                                url.toString(),
                                Intent.URI_INTENT_SCHEME
                            )
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                if (PackageUtils.isInstallApp(
                                        intent.getPackage()
                                    )
                                ) {
                                    intent.action = Intent.ACTION_VIEW
                                    ActivityManager.getInstance().currentActivity()
                                        .startActivity(intent)
                                    return true
                                }
                            }
                        }
                        //无法按 intent 打开时，以普通 uri 的 ACTION_VIEW 打开
                        intent = Intent()
                        intent.data = Uri.parse(url.toString())
                        intent.action = Intent.ACTION_VIEW
                        ActivityManager.getInstance().currentActivity().startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (scheme == "http" || scheme == "https") {
                    val currentWebMagic =
                        WebHelper.getCurrentWebMagic(mIBrowserView.getWebContainer())
                    if (currentWebMagic != null && currentWebMagic.isWholeNewPage) {
                        val bundle = Bundle()
                        bundle.putBoolean("wholeNewPage", true)
                        bundle.putString("browser_url", url.toString())

                        Router.go("/web/BrowserActivity", bundle)
                        return true
                    }
                }

                // Unlike in the request variant, Router.go is not wrapped in runCatching here, so
                // an exception from it propagates out of this callback.
                Router.go(url.toString())
                return true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ): Boolean {
                // A page start for the same URL as the last reported one sends nothing. For
                // example, loading A and then A again sends one record, while A and then B sends
                // two.
                if (mWebViewUrl == null || url != mWebViewUrl) {
                    // A1 takes the BlackTimeManager time formatted by DateUtils and is set for
                    // each reported start; the whole object is then serialized and sent through
                    // SlsManager.
                    webViewLoadInfo.setA1(
                        DateUtils.getTimeStringSSS(BlackTimeManager.getInstance().currentTimeMillis()))
                    webViewLoadInfo.setUrl(url)
                    val slsEntity = SlsEntity()
                    slsEntity.data = webViewLoadInfo.queryString
                    SlsManager.getInstance().track(slsEntity)
                    mWebViewUrl = url
                }
                return super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?): Boolean {
                // The browser view is told about every page finish, with no URL check, unlike
                // onPageStarted.
                mIBrowserView.onPageFinish()
                return super.onPageFinished(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Only GET requests can be served by WebCacheManager. POST and other methods, and
                // a null request (whose null method never equals GET), go straight to the default
                // handling.
                return if (!(request?.method.equals("GET", ignoreCase = true))) {
                    super.shouldInterceptRequest(view, request)
                } else if (WebCacheManager.isOpenWebCache) {
                    // The cache fetch uses the same user agent string as the WebView. A null
                    // result means no cached response, and the default loading takes over.
                    WebCacheManager.startCacheExecute(
                        webUserAgent,
                        request
                    ) ?: super.shouldInterceptRequest(view, request)
                } else {
                    super.shouldInterceptRequest(view, request)
                }

            }
        })


        setWebChromeClientDelegate(object : WebChromeClientDelegate() {
            // Shows a page's fullscreen element by wrapping its view in a black FrameLayout laid
            // over the activity's decor view.
            override fun onShowCustomView(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ): Boolean {
                // Only one fullscreen view is allowed at a time: a second request is refused, and
                // the page is told at once that its view is hidden.
                if (fullscreenContainer != null) {
                    callback?.onCustomViewHidden()
                    return false
                }
                val currentActivity = currentActivity()
                // Without a current activity there is no window to attach to, so the request is
                // declined and the callback is not stored.
                if (currentActivity == null) {
                    return false
                }
                fullscreenContainer = FrameLayout(currentActivity)
                fullscreenContainer?.setBackgroundColor(Color.BLACK)
                // Stored before the view is attached, so onHideCustomView can notify the page
                // later.
                customViewCallback = callback
                fullscreenContainer?.addView(view)
                (currentActivity.window?.decorView as? FrameLayout)?.addView(fullscreenContainer)
                return super.onShowCustomView(view, callback)
            }

            // Undoes onShowCustomView in reverse: it empties and detaches the container, clears
            // the shared state, then tells the page via the stored callback. When nothing is shown
            // or no activity exists, it returns false and leaves the state untouched.
            override fun onHideCustomView(): Boolean {
                if (fullscreenContainer == null) {
                    return false
                }

                val currentActivity = currentActivity()
                if (currentActivity == null) {
                    return false
                }
                val decor: FrameLayout? = currentActivity.window?.decorView as? FrameLayout
                fullscreenContainer?.removeAllViews()
                decor?.removeView(fullscreenContainer)
                fullscreenContainer = null
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                return super.onHideCustomView()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The cast only changes the element type to the nullable form IBrowserView
                // expects. Returning true leaves the file chooser to the browser view.
                @Suppress("UNCHECKED_CAST")
                mIBrowserView.onShowFileChooser(filePathCallback as ValueCallback<Array<Uri?>?>?, fileChooserParams)
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ): Boolean {
                return true
            }
        })

        // Logs each JS interface call on the UI thread with its action and error; the params are
        // not logged.
        mWebView.setOnCallJSInterfaceListener { action, params, error ->
            runOnUiThread {
                KLog.i("WebPresenter", "js 接口调用: $action error: $error")
            }
        }


    }

    /**
     * Recomputed on every read from UserAgentManager, with " Platform/webView" appended. The cache
     * fetch in shouldInterceptRequest sends this same string.
     */
    override val webUserAgent: String
        get() {
            return UserAgentManager.getUserAgent() + " Platform/webView"
        }

    override val jsClasses: List<String>
        get() {
            // A new list of fully qualified class names is built on every read, always in the
            // order shown, so callers never share or alter one instance.
            val classList: MutableList<String> = ArrayList()
            //APP相关
            classList.add(NewAppRelatedJsApi::class.java.getName())
            //获取设备扩展信息
            classList.add(DeviceExtendJsAPI::class.java.getName())
            //权限申请
            classList.add(PermissionJsApi::class.java.getName())
            //存储
            classList.add(NewStorageJsApi::class.java.getName())
            //控制窗口
            classList.add(WindowActionextendJsApi::class.java.getName())
            //统计相关
            classList.add(AnalyticsJsApi::class.java.getName())

            //通用模块
            classList.add(CommonJsApi::class.java.getName())
            //媒体相关
            classList.add(MediaJsApi::class.java.getName())
            //小程序
            classList.add(MiniProgram::class.java.getName())
            //支付相关
            classList.add(PayJsApi::class.java.getName())
            //分享
            classList.add(ShareJsApi::class.java.getName())
            //用户相关
            classList.add(UserJsApi::class.java.getName())

            //业务相关的 js api
            classList.add(BusinessJsAPI::class.java.getName())
            return classList
        }


    /**
     * Mirrors the app's debug flag, the same flag that lets certificate errors proceed in
     * onReceivedSslError.
     */
    override val isWebViewDebug: Boolean
        get() = AppUtils.isDebug()


    /**
     * Shared reporting path for all the error callbacks: the error is serialized to a query string
     * and handed to SlsManager, the same sink used for page-start records.
     */
    private fun trackError(webErrorInfo: WebErrorInfo) {
        val slsEntity = SlsEntity()
        slsEntity.data = webErrorInfo.getQueryString()
        SlsManager.getInstance().track(slsEntity)
    }

}
