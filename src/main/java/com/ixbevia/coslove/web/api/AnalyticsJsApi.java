/*
 * Exposes analytics calls to web pages under the analytics namespace of the JavaScript bridge.
 * Each of its three calls answers the page through responseShare2Js with code "0" and null for the
 * other two values, but only when the page passed a non-null argument.
 */
package com.ixbevia.coslove.web.api;

import android.webkit.JavascriptInterface;

import com.ixbevia.coslove.web.JsNameSpace;
import com.ixbevia.coslove.web.bean.JsTrackingBean;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;

public class AnalyticsJsApi extends BaseJsApi {
    public AnalyticsJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        return JsNameSpace.ANALYTICS;
    }

    /**
     * 设置支付追踪事件
     */
    @JavascriptInterface
    public void setTrakingPayment(Object object, CompletionHandler<String> handler) {
        // A null argument sends no reply, so the page's completion handler is never called. The
        // same holds for the two methods below.
        if (object != null) {
            responseShare2Js(handler, "0", null, null);
        }
    }

    /**
     * 设置订单追踪事件
     */
    @JavascriptInterface
    public void setTrakingOrder(Object object, CompletionHandler<String> handler) {
        if (object != null) {
            responseShare2Js(handler, "0", null, null);
        }
    }

    /**
     * 设置事件追踪
     */
    @JavascriptInterface
    public void setTrackingEvent(Object object, CompletionHandler<String> handler) {
        if (object != null) {
            JsTrackingBean jsTrackingBean = JsonUtil.fromJsonString(object.toString(), JsTrackingBean.class);
            responseShare2Js(handler, "0", null, null);
        }
    }
}
