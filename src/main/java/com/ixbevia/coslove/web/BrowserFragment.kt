package com.ixbevia.coslove.web

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseFragment
import com.ixbevia.coslove.databinding.FragmentBrowserBinding
import com.ixbevia.coslove.utils.Router
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.OnJsReturnVal
import com.ixbevia.lib.web.bean.MagicParamBean

/**
 * Web page embedded in another screen; the url comes in the "browser_url" argument. The title
 * bar shows only when the url's options give a title.
 */
class BrowserFragment : BaseFragment(), IBrowserView {

    private var binding: FragmentBrowserBinding? = null
    private var webHost: BrowserWebHost? = null
    private var magicParam: MagicParamBean = MagicParamBean()

    override fun getResourceId(): Int = R.layout.fragment_browser

    override fun initView(savedInstanceState: Bundle?) {
        val content = view?.findViewById<View>(R.id.activityRlParent) ?: return
        val viewBinding = FragmentBrowserBinding.bind(content)
        binding = viewBinding
        val url = arguments?.getString(BrowserActivity.KEY_URL).orEmpty()
        magicParam = runCatching { MagicParamBean.newInstance(url) }.getOrDefault(MagicParamBean())

        getTitleBar()?.updateConfig(TitleBarConfig().apply {
            title = magicParam.title.orEmpty()
            visible = !magicParam.title.isNullOrEmpty() && !magicParam.isTopbarRemove && !magicParam.isImmersive()
            backVisible = false
            closeVisible = false
            rightVisible = false
        })
        loadingStateView?.setOnRetryClickListener {
            loadingStateView?.showContentView()
            webHost?.reload()
        }
        viewBinding.activitySmRefresh.setEnableRefresh(magicParam.isPullRefresh)
        viewBinding.activitySmRefresh.setEnableLoadMore(false)
        viewBinding.activitySmRefresh.setOnRefreshListener {
            webHost?.reload()
            it.finishRefresh(500)
        }

        val host = BrowserWebHost(this, viewBinding.activityFlH5Container)
        webHost = host
        if (url.isNotEmpty()) {
            host.open(url)
        }
    }

    /**
     * Calls the handler [action] registered by the page, e.g. to tell it a native animation ended.
     */
    fun callJsAction(action: String) {
        webHost?.callJs(action)
    }

    /**
     * Back inside the page's history; false when the page is at its start.
     */
    fun goBack(): Boolean = webHost?.goBack() == true

    override fun getContext(): Context = super.getContext() ?: AppUtils.getContext()

    override fun getWebContainer(): ViewGroup = binding!!.activityFlH5Container

    override fun getTitleBar(): ITitleBar? = loadingStateView?.findViewById<View>(R.id.titleBar) as? ITitleBar

    override fun onPageFinished(url: String?) {
    }

    override fun onReceivedTitle(title: String?) {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return false
    }

    override fun showLoadingView(show: Boolean) {
        binding?.browserProgressbar?.visibility =
            if (show && magicParam.isShowLoading) View.VISIBLE else View.GONE
    }

    override fun onProgressChanged(newProgress: Int) {
        binding?.browserProgressbar?.progress = newProgress
        if (newProgress >= 100) {
            binding?.browserProgressbar?.visibility = View.GONE
        }
    }

    override fun showErrorView() {
        loadingStateView?.showErrorView()
    }

    override fun onNewPage(url: String?) {
        if (url.isNullOrEmpty()) return
        Router.go("/web/BrowserActivity", Bundle().apply { putString(BrowserActivity.KEY_URL, url) })
    }

    override fun onNewWebView(url: String?, headers: Map<String?, String?>?) {
        if (url.isNullOrEmpty()) return
        webHost?.open(url, headers)
    }

    override fun destroyWebView(webView: WebView?) {
        webHost?.destroy(webView)
    }

    override fun onPageFinish() {
    }

    override fun openPath(url: String?, bundle: Bundle?) {
        if (url.isNullOrEmpty()) return
        if (bundle != null) Router.go(url, bundle) else Router.go(url)
    }

    override fun onResume() {
        super.onResume()
        webHost?.callJs(OnJsReturnVal.RESUME)
    }

    override fun onPause() {
        super.onPause()
        webHost?.callJs(OnJsReturnVal.PAUSE)
    }

    override fun onDestroyView() {
        webHost?.destroyAll()
        webHost = null
        binding = null
        super.onDestroyView()
    }
}
