/*
 * Gives web pages native navigation commands under the "jump" bridge namespace. These cover
 * returning to the main screen or one of its tabs, opening native paths or new web pages, and
 * closing windows. They also cover destroying web views by URL, toggling the native title bar, and
 * popping back to a history entry that matches a host, path and hash. Each bridge method parses
 * the string form of its message as JSON into a bean, then acts through the shared ActivityManager
 * stack and the browser view and web view held by the base class. Results go back through
 * responseShare2Js, with "0" for success and "-1" for failure, and view work is posted with
 * ThreadManager.runOnUiThread.
 */
package com.ixbevia.lib.web.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.common.utils.ThreadManager;
import com.ixbevia.lib.data.DataServer;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsBackHomeBean;
import com.ixbevia.lib.web.bean.JsJumpBean;
import com.ixbevia.lib.web.bean.JumpBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Iterator;
import java.util.List;

public class WindowActionJsApi extends BaseJsApi {

    public WindowActionJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        // Names the namespace under which these bridge methods are grouped.
        return "jump";
    }

    @JavascriptInterface
    public void backToHome(Object msg, final CompletionHandler<String> handler) {
        // A message that does not parse into a bean gets "-1". An empty tabIndex finishes
        // activities down to the one named MainActivity. Otherwise the main path is opened with a
        // route query, so tabIndex "2" yields "tabId=2".
        JsBackHomeBean jsBackHomeBean = JsonUtil.fromJsonString(msg.toString(), JsBackHomeBean.class);
        if (jsBackHomeBean != null) {
            if (TextUtils.isEmpty(jsBackHomeBean.tabIndex)) {
                ActivityManager.getInstance().finishUtilThisActivity("MainActivity");
                responseShare2Js(handler, "0", null, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url_route_query", "tabId=" + jsBackHomeBean.tabIndex);
                getBrowserView().get().openPath("/main/MainActivity", bundle);
                responseShare2Js(handler, "0", null, null);
            }
        } else {
            responseShare2Js(handler, "-1", "参数tabIndex错误", null);
        }
    }

    @JavascriptInterface
    public void backToTab(Object msg, final CompletionHandler<String> handler) {
        JsBackHomeBean jsBackHomeBean = JsonUtil.fromJsonString(msg.toString(), JsBackHomeBean.class);
        if (jsBackHomeBean != null) {
            // The tab index is stored in DataServer under "main_tabIndex" rather than sent in a
            // bundle. It is stored in both branches before MainActivity is reached, either by
            // finishing the activities above it or, when it is not held by ActivityManager, by
            // opening its path.
            Activity activity = ActivityManager.getInstance().getActivity("MainActivity");
            if (ActivityManager.getInstance().hasActivity(activity)) {
                if (!TextUtils.isEmpty(jsBackHomeBean.tabIndex)) {
                    DataServer.Companion.getInstance().putString("main_tabIndex", jsBackHomeBean.tabIndex);
                }
                ActivityManager.getInstance().finishUtilThisActivity("MainActivity");
                responseShare2Js(handler, "0", null, null);
            } else {
                if (!TextUtils.isEmpty(jsBackHomeBean.tabIndex)) {
                    DataServer.Companion.getInstance().putString("main_tabIndex", jsBackHomeBean.tabIndex);
                }
                getBrowserView().get().openPath("/main/MainActivity", null);
                responseShare2Js(handler, "0", null, null);
            }
        } else {
            responseShare2Js(handler, "-1", "参数tabIndex错误", null);
        }
    }

    @JavascriptInterface
    public void jumpTo(Object msg, final CompletionHandler<String> handler) {
        // A null message sends no response. A non-empty path answers "0" first and then opens the
        // path with no extras.
        if (msg != null) {
            JumpBean jumpBean = JsonUtil.fromJsonString(msg.toString(), JumpBean.class);
            if (!TextUtils.isEmpty(jumpBean.getPath())) {
                responseShare2Js(handler, "0", null, null);
                getBrowserView().get().openPath(jumpBean.getPath(), null);
            } else {
                responseShare2Js(handler, "-1", null, null);
            }
        }
    }

    @JavascriptInterface
    public void popWindow(Object msg, final CompletionHandler<String> handler) {
        // Closes the hosting activity only when the browser view's context is an Activity. When
        // animation is false or the bean is null, overridePendingTransition(0, 0) right after
        // finish suppresses the exit transition. No response is sent through the handler.
        if (msg != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            Context context = getBrowserView().get().getContext();
            if (context instanceof Activity) {
                final Activity mActivity = (Activity) context;
                if (jsJumpBean != null && jsJumpBean.animation) {
                    mActivity.finish();
                } else {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    @JavascriptInterface
    public void popTo(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            // The sign of index is dropped, and the count is clamped so that one activity stays.
            // For example, index -3 with five activities finishes three, and index 7 with five
            // activities finishes four.
            int index = Math.abs(jsJumpBean.index);
            if (Math.abs(jsJumpBean.index) >= ActivityManager.getInstance().activityCounts()) {
                index = ActivityManager.getInstance().activityCounts() - 1;
            }
            // The named page handler is called with no arguments and its return value is ignored.
            // The call is made before any activity is finished.
            if (!TextUtils.isEmpty(jsJumpBean.jsFunName)) {
                getWebView().get().callHandler(jsJumpBean.jsFunName, null, retValue -> {

                });
            }
            if (jsJumpBean.animation) {
                for (int i = 0; i < index; i++) {
                    ActivityManager.getInstance().finishActivity();
                }
            } else {
                for (int i = 0; i < index; i++) {
                    ActivityManager.getInstance().finishActivity();
                }
            }
        }
    }

    @JavascriptInterface
    public void popToRoot(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            // Every activity except the one named MainActivity is finished, and no response is
            // sent.
            ActivityManager.getInstance().finishAllActivityExceptOne("MainActivity");
        }
    }

    @JavascriptInterface
    public void web_openNewWindow(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            // A non-empty startPage is handed to the browser view's onNewPage and answered with
            // "0". An empty startPage gets "-1".
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            if (!TextUtils.isEmpty(jsJumpBean.startPage)) {
                getBrowserView().get().onNewPage(jsJumpBean.startPage);
                responseShare2Js(handler, "0", null, null);
            } else {
                responseShare2Js(handler, "-1", null, null);
            }
        }
    }

    @JavascriptInterface
    public void web_destroyPage(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            // A missing URL list, or no activities of the calling view's class, returns without
            // work or response.
            List<String> urls = jsJumpBean.urls;
            if (urls == null) {
                return;
            }
            Class<? extends IBrowserView> browserViewClass = getBrowserView().get().getClass();
            List<Activity> deleteActivityList = ActivityManager.getInstance().getActivities(browserViewClass, true);
            if (deleteActivityList == null) {
                return;
            }
            // The views are changed inside a task posted to the UI thread. Each URL is checked
            // against every remaining activity's web views.
            ThreadManager.runOnUiThread(() -> {
                for (String url : urls) {
                    Iterator<Activity> activityIterator = deleteActivityList.iterator();
                    while (activityIterator.hasNext()) {
                        Activity actv = activityIterator.next();
                        IBrowserView view = (IBrowserView) actv;
                        ViewGroup h5Container = view.getWebContainer();
                        // With no container, the count stays 0, so the scan below is skipped.
                        int viewCounts = 0;
                        if (h5Container != null) {
                            viewCounts = h5Container.getChildCount();
                        }
                        // Children are walked from last to first, so children still to be visited
                        // keep their index even when a destroyed view leaves the container.
                        for (int i = viewCounts - 1; i >= 0; i--) {
                            DWebView dWebView = (DWebView) h5Container.getChildAt(i);
                            if (TextUtils.equals(dWebView.getOriginalUrl(), url)) {
                                view.destroyWebView(dWebView);
                            }
                        }
                        // The children are counted again after destruction. An activity left with
                        // no web views is finished and removed from the list, so later URLs skip
                        // it.
                        if (h5Container != null) {
                            viewCounts = h5Container.getChildCount();
                        }
                        if (viewCounts == 0) {
                            actv.finish();
                            activityIterator.remove();
                        }
                    }
                }
            });

        }
    }

    @JavascriptInterface
    public void updateNativeNavBar(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            // When hidden is true, ImmersionBar is initialised with its defaults and the title bar
            // container is set to GONE. Otherwise dark status-bar text is set and the container is
            // made VISIBLE. In both cases the title bar is touched only if it exists.
            JsJumpBean jsJumpBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            IBrowserView iBrowserView = getBrowserView().get();
            if (iBrowserView instanceof Activity) {
                final Activity activity = (Activity) iBrowserView;
                if (ActivityManager.getInstance().isActivityNotFinish(activity)) {
                    ThreadManager.runOnUiThread(() -> {
                        if (jsJumpBean.hidden) {
                            ImmersionBar.with(activity).init();
                            if (iBrowserView.getTitleBar() != null) {
                                iBrowserView.getTitleBar().getContainer().setVisibility(View.GONE);
                            }
                        } else {
                            ImmersionBar.with(activity)
                                    .statusBarDarkFont(true)
                                    .init();
                            if (iBrowserView.getTitleBar() != null) {
                                iBrowserView.getTitleBar().getContainer().setVisibility(View.VISIBLE);
                            }
                        }
                        // "0" is sent from inside the UI task, so the caller hears back only after
                        // the bar change is applied. A view that is not an Activity, or an
                        // activity that is finishing, gets "-1" at once.
                        responseShare2Js(handler, "0", null, null);
                    });
                } else {
                    responseShare2Js(handler, "-1", null, null);
                }
            } else {
                responseShare2Js(handler, "-1", null, null);
            }
        }
    }

    @JavascriptInterface
    public void popToTarget(Object msg, final CompletionHandler<String> handler) {
        if (msg != null) {
            // Only the activity currently on top of ActivityManager may call this. Any other
            // caller gets "-1" straight away.
            if (ActivityManager.getInstance().currentActivity() != getBrowserView().get()) {
                responseShare2Js(handler, "-1", "call page is not top", null);
                return;
            }
            JsJumpBean jsPopToBean = JsonUtil.fromJsonString(msg.toString(), JsJumpBean.class);
            ThreadManager.runOnUiThread(() -> {
                // Activities are scanned from the top index down, and within each one the web
                // views are scanned from the first child up. The first history match found is the
                // one used.
                int activityCount = ActivityManager.getInstance().activityCounts();
                for (int i = activityCount - 1; i >= 0; i--) {
                    Activity activity = ActivityManager.getInstance().getActivity(i);
                    if (activity instanceof IBrowserView) {
                        IBrowserView iBrowserView = (IBrowserView) activity;
                        ViewGroup h5Container = iBrowserView.getWebContainer();
                        int viewCounts = 0;
                        if (h5Container != null) {
                            viewCounts = h5Container.getChildCount();
                        }
                        viewCounts = viewCounts - 1;
                        for (int j = 0; j <= viewCounts; j++) {
                            DWebView dWebView = (DWebView) h5Container.getChildAt(j);
                            // 找到到符合path的web下标
                            int historyIndex = matchWebHistory(jsPopToBean, dWebView);
                            if (historyIndex != -1) {
                                // 如果找到，则销毁它的后面的web,后的web下标
                                for (int k = viewCounts; k > j; k--) {
                                    DWebView webView = (DWebView) h5Container.getChildAt(k);
                                    iBrowserView.destroyWebView(webView);
                                }
                                // 销毁无关activity
                                int closeCount = activityCount - i - 1;
                                finishActivity(closeCount);
                                // 返回对应的页面
                                dWebView.goBackOrForward(-historyIndex);
                                return;
                            }
                        }
                    }
                }
                responseShare2Js(handler, "-1", "no target", null);
            });
        }
    }

    /**
     * Calls ActivityManager.finishActivity once per count. A count of zero or less does nothing.
     */
    private void finishActivity(int count) {
        for (int i = 0; i < count; i++) {
            ActivityManager.getInstance().finishActivity();
        }
    }

    private int matchWebHistory(JsJumpBean jsPopToBean, WebView webView) {
        // Only entries from the start up to the current index are considered, so forward history
        // never matches. With an empty list the current index is -1, count becomes 0, and the
        // method returns -1.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        int count = webBackForwardList.getCurrentIndex() + 1;
        // The walk goes backwards from the current entry, so the nearest match wins. The return
        // value is its distance from the current entry: with current index 3 and a match at i = 1,
        // the result is 2.
        for (int i = count - 1; i >= 0; i--) {
            WebHistoryItem item = webBackForwardList.getItemAtIndex(i);
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                Uri uri = Uri.parse(item.getUrl());
                String host = uri.getHost();
                int port = uri.getPort();
                String path = uri.getPath();
                String fragment = uri.getFragment();
                // An explicit port is appended to the host before comparing, so host "a" with port
                // 8080 must be requested as "a:8080".
                if (port != -1) {
                    host = host + ":" + port;
                }
                if (TextUtils.equals(jsPopToBean.host, host)
                        && TextUtils.equals(jsPopToBean.path, path)) {
                    // An empty hash matches on host and path alone. Otherwise the URL fragment,
                    // taken without its "#", must begin with the hash, so hash "list" matches
                    // fragment "list?id=1".
                    if (TextUtils.isEmpty(jsPopToBean.hash)) {
                        return count - 1 - i;
                    } else if (!TextUtils.isEmpty(fragment)
                            && fragment.startsWith(jsPopToBean.hash)) {
                        return count - 1 - i;
                    }
                }
            }
        }
        return -1;
    }
}
