/*
 * Adds H5 navigation handlers to the library's WindowActionJsApi. openWindow opens a url as a new
 * page in the browser view. destroyPage hands off to web_destroyPage. backToTab stores a tab index
 * and returns to MainActivity. popTo optionally calls a page function and then finishes several
 * activities. openWindow and backToTab reply "0" or "-1" through responseShare2Js; popTo sends no
 * reply.
 */
package com.ixbevia.coslove.web.api;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixbevia.coslove.manager.GlobalActivityManager;
import com.ixbevia.coslove.web.bean.JsJumpBean;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.data.DataServer;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.api.WindowActionJsApi;
import com.ixbevia.lib.web.bean.JsBackHomeBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.ixbevia.lib_router.ARouterUtils;

/**
 * 浏览器跳转
 */

public class WindowActionextendJsApi extends WindowActionJsApi {

    public WindowActionextendJsApi(IBrowserView browserView, DWebView webView) {
        super(browserView, webView);
    }

    @JavascriptInterface
    public void openWindow(Object object, CompletionHandler<String> handler) {
        // A null argument gets no reply.
        if (object != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(object.toString(), JsJumpBean.class);
            // An empty or missing url gets "-1", and no page is opened.
            if (!TextUtils.isEmpty(jsJumpBean.url)) {
                getBrowserView().get().onNewPage(jsJumpBean.url);
                responseShare2Js(handler, "0", null, null);
            } else {
                responseShare2Js(handler, "-1", null, null);
            }
        }
    }

    @JavascriptInterface
    public void destroyPage(Object object, CompletionHandler<String> handler) {
        web_destroyPage(object, handler);
    }

    @Override
    @JavascriptInterface
    public void backToTab(Object object, CompletionHandler<String> handler) {
        JsBackHomeBean jsBackHomeBean = JsonUtil.fromJsonString(object.toString(), JsBackHomeBean.class);
        if (jsBackHomeBean != null) {
            if (!TextUtils.isEmpty(jsBackHomeBean.tabIndex)) {
                // The index is stored under main_tabIndex only when it is non-empty; an empty
                // value leaves any earlier stored value in place.
                DataServer.Companion.getInstance().putString("main_tabIndex", jsBackHomeBean.tabIndex);
            }

            Activity mainActivity = ActivityManager.getInstance().getActivity("MainActivity");
            Activity currentActivity =  ActivityManager.getInstance().currentActivity();
            // If MainActivity is on the stack, finishUtilThisActivity runs only when another
            // activity is in front of it. If MainActivity is absent, the router opens it. Both
            // paths reply "0".
            if (ActivityManager.getInstance().hasActivity(mainActivity)) {
                if (currentActivity != mainActivity) {
                    ActivityManager.getInstance().finishUtilThisActivity("MainActivity");
                }
                responseShare2Js(handler, "0", null, null);
            } else {
                ARouterUtils.go("/main/MainActivity");
                responseShare2Js(handler, "0", null, null);
            }

        } else {
            // This reply is sent only when the JSON parses to null.
            responseShare2Js(handler, "-1", "参数tabIndex错误", null);
        }
    }

    @Override
    @JavascriptInterface
    public void popTo(Object object, CompletionHandler<String> handler) {
        if (object != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(object.toString(), JsJumpBean.class);
            // The sign of index is dropped and the count is capped at list size minus one, so at
            // least one activity stays. For example, index -3 with 5 activities gives 3, and index
            // 7 with 5 gives 4. With an empty list the result is -1, and the loop does not run.
            int realIndex = Math.abs(jsJumpBean.index);
            int count = GlobalActivityManager.INSTANCE.getActList().size();
            if (Math.abs(jsJumpBean.index) >= count) {
                realIndex = count - 1;
            }
            // 起始页执行js
            if (!TextUtils.isEmpty(jsJumpBean.jsFunName)) {
                // The named function runs in this API's web view before any page closes. Its
                // return value is ignored.
                getWebView().get().callHandler(jsJumpBean.jsFunName, null, retValue -> {
                });
            }
            // 关闭几个页面
            for (int i = 0; i < realIndex; i++) {
                // finishActivity is called realIndex times.
                ActivityManager.getInstance().finishActivity();
            }
        }
    }
}
