/*
 * Hosts a web page in a BrowserWebHost inside a BrowserStateView, which provides the title bar and
 * error view. initView parses a MagicParamBean from the url, and the title bar, refresh and
 * loading views read it. New-window requests open as further web views in the same host, while
 * onNewPage routes to a fresh BrowserActivity. A back press goes to the page when the page asked
 * to intercept it, then to the host's history, and only then closes the activity. EventBus events
 * change back interception, status-bar font and closing, and take effect only while this is the
 * top activity.
 */
package com.ixbevia.coslove.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.InterceptBackGestureEvent
import com.ixbevia.coslove.bean.StatusBarModeEvent
import com.ixbevia.coslove.databinding.ActivityBrowserBinding
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.widget.BrowserStateView
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.OnJsReturnVal
import com.ixbevia.lib.web.bean.MagicParamBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full-screen page showing the url passed as "browser_url". Links the page opens in a new window
 * stack up inside this page; "wholeNewPage" makes every further link open its own page instead.
 */
class BrowserActivity : BaseBindingActivity<ActivityBrowserBinding>(), IBrowserView {

    companion object {
        const val KEY_URL = "browser_url"
        const val KEY_WHOLE_NEW_PAGE = "wholeNewPage"
    }

    private lateinit var webHost: BrowserWebHost
    private var stateView: BrowserStateView? = null
    private val fileHandler = WebChromeFileHandler()
    private var magicParam: MagicParamBean = MagicParamBean()

    /** Set by the page through needInterceptBack: back goes to the page instead of closing. */
    private var interceptBack = false

    override fun initView(savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        val url = intent.getStringExtra(KEY_URL).orEmpty()
        // A url that MagicParamBean cannot parse leaves a default bean, so the page still opens
        // with the default title and loading settings.
        magicParam = runCatching { MagicParamBean.newInstance(url) }.getOrDefault(MagicParamBean())

        // The page is wrapped in a state view, which brings the title bar and the error view.
        val root = binding.root
        (root.parent as? ViewGroup)?.removeView(root)
        // The binding root was detached from any parent above, because a view that has a parent
        // cannot be added to the state view. Retry shows the content again and reloads the page.
        stateView = BrowserStateView(this).apply {
            setContent(root)
            setOnRetryClickListener {
                showContentView()
                webHost.reload()
            }
        }
        setContentView(stateView)

        initTitleBar()
        initRefresh()
        // Because the host is created before the empty-url check, the isInitialized checks in the
        // lifecycle callbacks find it even when the activity finishes at once.
        webHost = BrowserWebHost(this, binding.activityFlH5Container)
        if (url.isEmpty()) {
            finish()
            return
        }
        webHost.open(url)
        if (intent.getBooleanExtra(KEY_WHOLE_NEW_PAGE, false)) {
            // Set after open, so it applies to the presenter that open created; if there is no
            // current presenter the flag is dropped.
            webHost.currentPresenter?.mMagicParamBean?.wholeNewPage = MagicParamBean.TRUE_VALUE
        }
    }

    private fun initTitleBar() {
        // An immersive page draws under a transparent status bar with no title bar; otherwise the
        // bar is white and the layout fits below it.
        if (magicParam.isImmersive()) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
        }
        val titleBar = getTitleBar() ?: return
        titleBar.updateConfig(TitleBarConfig().apply {
            title = magicParam.title.orEmpty()
            visible = !magicParam.isImmersive() && !magicParam.isTopbarRemove
            backVisible = magicParam.isShowBack
            closeVisible = magicParam.isShowClose
            rightVisible = false
        })
        (titleBar as? TitleBar)?.setOnMultiClickListener(object : TitleBar.OnMultiClickListener {
            override fun backClick() {
                onBackPressed()
            }

            override fun closeClick() {
                finish()
            }

            override fun rightClick() {
                // The right button is hidden here, so this forwards to the page only if it is made
                // visible elsewhere.
                webHost.callJs(OnJsReturnVal.RIGHTBARBTNCLICKACTION)
            }

            override fun titleLongClick() {
            }
        })
    }

    private fun initRefresh() {
        binding.activitySmRefresh.setEnableRefresh(magicParam.isPullRefresh)
        binding.activitySmRefresh.setEnableLoadMore(false)
        binding.activitySmRefresh.setOnRefreshListener {
            webHost.reload()
            // The refresh indicator closes after 500 ms whether or not the reload has finished.
            it.finishRefresh(500)
        }
    }

    override fun getContext() = this

    override fun getWebContainer(): ViewGroup = binding.activityFlH5Container

    override fun getTitleBar(): ITitleBar? = stateView?.findViewById<View>(R.id.titleBar) as? ITitleBar

    override fun onPageFinished(url: String?) {
    }

    override fun onReceivedTitle(title: String?) {
        // Pages without a <title> report their url, which is not shown.
        if (title.isNullOrEmpty() || title.startsWith("http") || !magicParam.title.isNullOrEmpty()) {
            return
        }
        getTitleBar()?.titleView?.text = title
    }

    @Suppress("UNCHECKED_CAST")
    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The unchecked cast only drops the nullability of the array elements so the types match
        // the file handler's callback.
        fileHandler.chooseFile(this, filePathCallback as ValueCallback<Array<Uri>>?, fileChooserParams)
        return true
    }

    override fun showLoadingView(show: Boolean) {
        // The bar appears only when the page parameters allow a loading indicator.
        binding.browserProgressbar.visibility =
            if (show && magicParam.isShowLoading) View.VISIBLE else View.GONE
    }

    override fun onProgressChanged(newProgress: Int) {
        binding.browserProgressbar.progress = newProgress
        // Hidden once loading completes, even when showLoadingView was never called with false.
        if (newProgress >= 100) {
            binding.browserProgressbar.visibility = View.GONE
        }
    }

    override fun showErrorView() {
        stateView?.showErrorView()
    }

    /**
     * Unlike onNewWebView, this starts a separate BrowserActivity, passing only the url, so the
     * new page parses its own parameters.
     */
    override fun onNewPage(url: String?) {
        if (url.isNullOrEmpty()) return
        Router.go("/web/BrowserActivity", Bundle().apply { putString(KEY_URL, url) })
    }

    override fun onNewWebView(url: String?, headers: Map<String?, String?>?) {
        if (url.isNullOrEmpty()) return
        webHost.open(url, headers)
    }

    override fun destroyWebView(webView: WebView?) {
        // Closing the last web view in the stack ends the activity, as there is nothing left to
        // show.
        webHost.destroy(webView)
        if (webHost.webViewCount == 0) {
            finish()
        }
    }

    override fun onPageFinish() {
    }

    override fun openPath(url: String?, bundle: Bundle?) {
        if (url.isNullOrEmpty()) return
        if (bundle != null) Router.go(url, bundle) else Router.go(url)
    }

    /**
     * Interception wins over history: while the page holds it, back is only reported to the page
     * as a JS call.
     */
    override fun onBackPressed() {
        if (interceptBack) {
            webHost.callJs(OnJsReturnVal.BACK)
            return
        }
        if (webHost.goBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (::webHost.isInitialized) webHost.callJs(OnJsReturnVal.RESUME)
    }

    override fun onPause() {
        super.onPause()
        if (::webHost.isInitialized) webHost.callJs(OnJsReturnVal.PAUSE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The file handler gets every activity result, so it can complete the callback passed to
        // onShowFileChooser.
        fileHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        if (::webHost.isInitialized) webHost.destroyAll()
        super.onDestroy()
    }

    /**
     * Events are broadcast to every registered BrowserActivity, so this check keeps pages further
     * down the stack from reacting.
     */
    private fun isTopPage(): Boolean = ActivityManager.getInstance().currentActivity() === this

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterceptBackEvent(event: InterceptBackGestureEvent) {
        if (isTopPage()) {
            interceptBack = event.state
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusBarModeEvent(event: StatusBarModeEvent) {
        if (isTopPage()) {
            ImmersionBar.with(this).statusBarDarkFont(event.isDark).init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        if (event?.key == "key_close_native_web_view_page" && isTopPage()) {
            finish()
        }
    }
}
