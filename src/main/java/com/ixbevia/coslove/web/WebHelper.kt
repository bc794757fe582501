/*
 * Static helpers for WebViews that carry a WebPresenter as a view tag under
 * R.id.webview_refer_resource. They attach, look up and tear down that presenter, find the topmost
 * WebView in a container, step back through history, and add a Referer header for wx.tenpay.com
 * loads.
 */
package com.ixbevia.coslove.web

import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.UrlUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.web.bean.MagicParamBean
import com.ixbevia.lib.web.dsbridge.DWebView

class WebHelper {


    companion object {
        fun goBack(webView: WebView): Boolean {
            if (webView.canGoBack()) {
                val backForwardList = webView.copyBackForwardList()
                val currIndex = backForwardList.currentIndex
                val currUrl = backForwardList.currentItem?.url
                var targetIndex = -1
                for (i in currIndex - 1 downTo 0) {
                    if (!TextUtils.equals(currUrl, backForwardList.getItemAtIndex(i)?.url)) {
                        val item = backForwardList.getItemAtIndex(i)
                        if (!skipUrl(item?.url)) {
                            targetIndex = i
                            break
                        }

                    }
                }

                if (targetIndex != -1) {
                    LogUtils.e("回退步数：${currIndex - targetIndex}")
                    webView.goBackOrForward(targetIndex - currIndex)
                    return true;
                }
            }
            return false;
        }

        private fun skipUrl(url: String?): Boolean {
            return url?.startsWith("https://wx.tenpay.com") == true
        }

        fun setWebWithPresenter(webView: DWebView,webPresenter: WebPresenter){
            webView.setTag(R.id.webview_refer_resource,webPresenter)
        }
        fun setRefresh(webView: DWebView){
            webView.reload()
        }

        /**
         * The presenter's onDestroy runs first, while the tag is still readable, before history is
         * cleared and the view is detached and destroyed.
         */
        fun destroyWebView(webView: WebView?){
            (webView?.getTag(R.id.webview_refer_resource) as WebPresenter?)?.onDestroy()
            webView?.clearHistory()
            (webView?.parent as? ViewGroup)?.removeView(webView)
            webView?.destroy()
        }

        fun destroyJsApi(webView: WebView){
            (webView.getTag(R.id.webview_refer_resource) as WebPresenter?)?.onDestroy()
        }

        fun getCurrentPresenter(viewGroup: ViewGroup?): WebPresenter? {
            val currentWebView = getCurrentWebView(viewGroup)
            return currentWebView?.getTag(R.id.webview_refer_resource) as WebPresenter?
        }

        /**
         * The container's last child is taken as the current WebView. The cast throws if that
         * child is a view other than a DWebView.
         */
        fun getCurrentWebView(viewGroup: ViewGroup?): DWebView? {
            val childCount = viewGroup?.childCount.orDef()
            return if (childCount > 0)
                viewGroup?.getChildAt(childCount - 1) as DWebView?
            else null
        }

        fun getCurrentWebMagic(viewGroup: ViewGroup?): MagicParamBean? {

            val childCount = viewGroup?.childCount.orDef()
            return if (childCount > 0) {
                val currentWebView = viewGroup?.getChildAt(childCount - 1) as DWebView?
                val webPresenter = currentWebView?.getTag(R.id.webview_refer_resource) as WebPresenter?
                webPresenter?.mMagicParamBean
            } else null

        }

        /**
         * 针对微信支付的H5跳转，添加Referer请求头
         */
        fun getHeaders(webView: WebView, url: String): MutableMap<String?, String?>? {
            // For wx.tenpay.com URLs, Referer is set to the host of the page currently loaded in
            // the WebView. Null is returned for other URLs, or when the WebView has no URL yet.
            if (url.contains("wx.tenpay.com")) {
                webView.url?.let {
                    val headers = HashMap<String?, String?>()
                    headers["Referer"] = UrlUtil.getHost(it)
                    return headers
                }
            }
            return null
        }
    }
}
