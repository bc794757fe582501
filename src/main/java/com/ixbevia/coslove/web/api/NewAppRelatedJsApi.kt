/*
 * Adds two page-callable handlers to the base app-related JavaScript API, each taking a JSON
 * payload and replying through the completion handler. A status bar style request is not applied
 * here: it is posted as an event for the activity to act on. A navigation bar color request is
 * applied on the UI thread to both the system bar and the title bar views. Both handlers reply "0"
 * on success and "-1" on failure through responseShare2Js, and some early returns send no reply at
 * all.
 */
package com.ixbevia.coslove.web.api

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.StatusBarModeEvent
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.api.AppRelatedJsApi
import com.ixbevia.lib.web.bean.JsAppRelatedBean
import com.ixbevia.lib.web.bean.JsNavigationBarBean
import com.ixbevia.lib.web.dsbridge.CompletionHandler
import com.ixbevia.lib.web.dsbridge.DWebView
import com.gyf.immersionbar.ImmersionBar

class NewAppRelatedJsApi(mView: IBrowserView, webView: DWebView) : AppRelatedJsApi(mView, webView) {

    /**
     * 主页面的状态栏修改，作用到activity
     */
    @JavascriptInterface
    override fun web_setStatusBarStyle(data: Any, handler: CompletionHandler<String>) {
        val bean = JsonUtil.fromJsonString(data.toString(), JsAppRelatedBean::class.java)
        // When style is absent, no reply is sent, so the page's callback never fires.
        if (bean.style != null) {
            // browserView.get() may return null, and then the context is not an Activity, so the
            // error branch answers.
            val context = browserView.get()?.getContext()
            if (context is Activity) {
                // Only the exact string "dark" gives true; "light" or any other value posts false.
                EventBusUtils.post(StatusBarModeEvent(TextUtils.equals(bean.style,"dark")))
                responseShare2Js(handler, "0", null, null)
            } else {
                responseShare2Js(handler, "-1", "不支持主页面状态栏修改", null)

            }
        }
    }

    /**
     *  修改导航栏背景色
     */
    @JavascriptInterface
    override fun set_navbarBackGroundColor(data: Any?, handler: CompletionHandler<String>) {
        // A null payload or an empty color returns before the handler is called, so the page gets
        // no reply.
        if (data == null) return
        val bean = JsonUtil.fromJsonString(data.toString(), JsNavigationBarBean::class.java)
        if (bean.color.isNullOrEmpty()) return
        // JavaScript interface calls arrive off the main thread, so view changes are moved onto
        // the UI thread.
        runOnUiThread(work = {
            try {
                browserView.get()?.getTitleBar()?.apply {
                    setNavigationBarColor(this, bean)
                }

                // Success is reported even when the browser view or title bar is gone, because the
                // apply block is then skipped without error.
                responseShare2Js(handler, "0", null, null)

            } catch (e: Exception) {
                e.printStackTrace()
                responseShare2Js(handler, "-1", null, null)

            }
        })

    }

    /**
     * Colors the system bar, the title bar container and its side views, then sets the title text
     * color independently.
     */
    private fun setNavigationBarColor(titleBar: ITitleBar, bean: JsNavigationBarBean?) {
        bean?.apply {
            if (!bean.color.isNullOrEmpty()) {
                val context = browserView.get()?.getContext()
                // The cast throws for a non-Activity context, and the caller's try block turns
                // that into a "-1" reply.
                ImmersionBar.with(context as Activity).barColor(bean.color).init()
                titleBar.container.setBackgroundColor(bean.color.parseColor())
                // "#RRGGBB" has 7 characters, so "#FF0000" paints the side views red. A longer
                // value such as "#80FF0000" leaves them transparent, so the container color shows
                // through instead of being painted a second time.
                if (bean.color!!.length > 7) {
                    titleBar.leftView?.setBackgroundColor(Color.TRANSPARENT)
                    titleBar.rightView?.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    titleBar.leftView?.setBackgroundColor(bean.color.parseColor())
                    titleBar.rightView?.setBackgroundColor(bean.color.parseColor())
                }
            }

        }
        // The text color is applied only when present and non-empty, whatever happened to the bar
        // color.
        bean?.textColor?.apply {
            if (this.isNotEmpty()) {
                titleBar.titleView?.setTextColor(bean?.textColor.parseColor())
            }
        }


    }

}
