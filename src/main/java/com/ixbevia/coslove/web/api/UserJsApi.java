/*
 * Exposes login and logout to H5 pages under the "userState" bridge namespace. login parses the
 * page's JSON into a JsLoginBean and starts the native login flow with a LoginCallBack that
 * carries the page's url. On success the page gets code "0" and MainActivity is opened with that
 * url under "scheme_url"; on cancel MainActivity is opened without extras and the page gets "-1".
 * logout ends the session through LoginManager, shows a toast, removes the WEIXIN authorization
 * through UMShareAPI and restarts MainActivity in a fresh task.
 */
package com.ixbevia.coslove.web.api;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.ixbevia.coslove.MainActivity;
import com.ixbevia.coslove.R;
import com.ixbevia.coslove.manager.LoginCallBack;
import com.ixbevia.coslove.manager.LoginManager;
import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.coslove.utils.Router;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.coslove.web.bean.JsLoginBean;
import com.ixbevia.coslove.web.bean.JsLogoutBean;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 用户状态
 */

public class UserJsApi extends BaseJsApi {

    /**
     * Holds the callback given to LoginManager.startLogin when no user is logged in. The logged-in
     * branch uses an anonymous callback that is not kept here. onDestroy sets this to null.
     */
    private LoginCallBack mLoginCallBack;

    public UserJsApi(IBrowserView browserView, DWebView webView) {
        super(browserView, webView);
    }

    @Override
    public String getNameSpace() {
        return "userState";
    }

    /**
     * h5登录
     */
    @JavascriptInterface
    public void login(final Object object, final CompletionHandler<String> handler) {
        // The bridge argument is read through its toString() as JSON.
        final JsLoginBean jsLoginBean = JsonUtil.fromJsonObject(object.toString(), JsLoginBean.class);
        LogUtils.i("h5登录传递数据：" + jsLoginBean.toString());
        if (UserManager.Companion.getInstance().isLogin()) {
            // A user is already logged in, so startLoginIgnoreLoginStatus runs the login flow
            // anyway instead of skipping it.
            LoginManager.startLoginIgnoreLoginStatus(AppUtils.getContext(), new LoginCallBack(jsLoginBean.getUrl()) {
                @Override
                protected void onSuccess(String url) {
                    // The page gets its "0" reply before navigation starts.
                    responseShare2Js(handler, "0", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("scheme_url", url);
                    Router.go("/main/MainActivity", bundle);

                }

                @Override
                public void onCancel() {
                    // On cancel, MainActivity opens with a null bundle, so no scheme_url is
                    // passed, and then the page gets "-1" with the message 取消登录.
                    Router.go("/main/MainActivity", null);
                    responseShare2Js(handler, "-1", "取消登录", null);
                }
            });
        } else {
            LogUtils.i("h5回传过来的url" + jsLoginBean.getUrl());
            // This branch does the same as the one above, but keeps the callback in
            // mLoginCallBack.
            mLoginCallBack = new LoginCallBack(jsLoginBean.getUrl()) {
                @Override
                protected void onSuccess(String url) {
                    responseShare2Js(handler, "0", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("scheme_url", url);
                    Router.go("/main/MainActivity", bundle);
                }

                @Override
                public void onCancel() {
                    Router.go("/main/MainActivity", null);
                    responseShare2Js(handler, "-1", "取消登录", null);
                }
            };
            LoginManager.startLogin(AppUtils.getContext(), mLoginCallBack);
        }

    }

    /**
     * h5退出登录
     */
    @JavascriptInterface
    public void logout(final Object object, final CompletionHandler<String> handler) {
        // When no user is logged in, or the argument is null, nothing runs and the handler never
        // gets a reply.
        if (UserManager.Companion.getInstance().isLogin() && null != object) {
            JsLogoutBean jsLogoutBean = JsonUtil.fromJsonObject(object.toString(), JsLogoutBean.class);
            LoginManager.loginOut();
            responseShare2Js(handler, "0", null, null);
            // A type of 0 shows logout_success; any other type shows delete_success.
            ToastUtils.show(jsLogoutBean.getType() == 0 ? R.string.logout_success : R.string.delete_success);
            UMShareAPI mUMShareAPI = UMShareAPI.get(AppUtils.getContext());
            // The result of removing the authorization is ignored, because all four listener
            // methods are empty.
            mUMShareAPI.deleteOauth(ActivityManager.getInstance().currentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
            Intent intent = new Intent(AppUtils.getContext(), MainActivity.class);
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity. CLEAR_TASK finishes the existing activities of that task, so
            // MainActivity is left alone on the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtils.getContext().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        mLoginCallBack = null;
        super.onDestroy();
    }
}
