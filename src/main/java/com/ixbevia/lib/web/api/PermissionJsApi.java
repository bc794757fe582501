/*
 * Lets web pages check and request Android permissions through the bridge under the "permission"
 * namespace. Each message is parsed from JSON into a JsPermissionsBean, and bare names are
 * expanded into Android permission strings with PERMISSION_PREFIX. The name NOTIFICATION is the
 * exception: it is checked with NotificationManagerCompat, and when notifications are off the
 * notification settings screen is opened. Results go back through responseShare2Js with code "0"
 * and a JSON object that maps each name to a boolean, while a null message gets code "-1" and an
 * error text. The Context always comes from the browser view held by BaseJsApi.
 */
package com.ixbevia.lib.web.api;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.ixbevia.lib.common.utils.IntentUtils;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsPermissionsBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Locale;

public class PermissionJsApi extends BaseJsApi {
    /**
     * Pattern that expands a bare name into a manifest permission, so "CAMERA" becomes
     * "android.permission.CAMERA".
     */
    public static final String PERMISSION_PREFIX = "android.permission.%s";
    /**
     * Name that is checked through the system notification switch rather than expanded with
     * PERMISSION_PREFIX.
     */
    private static final String PERMISSION_NOTIFICATION = "NOTIFICATION";

    public PermissionJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        return "permission";
    }

    /**
     * Reads the "permissions" list and answers at once without showing any dialog; for example,
     * ["CAMERA","NOTIFICATION"] could produce {"CAMERA":true,"NOTIFICATION":false}.
     */
    @JavascriptInterface
    public void native_hasPermissions(Object msg, final CompletionHandler<String> handler) {
        Log.d("jsApi-->", "hasPermissions()   " + msg);
        if (msg == null) {
            responseShare2Js(handler, "-1", "权限名为空", null);
            return;
        }
        JsPermissionsBean permissionBean = new Gson().fromJson(msg.toString(), JsPermissionsBean.class);
        List<String> permissions = permissionBean.permissions;
        JSONObject returnJo = new JSONObject();
        for (String permission : permissions) {
            boolean hasPermission;
            if (TextUtils.equals(PERMISSION_NOTIFICATION, permission)) {
                hasPermission = NotificationManagerCompat.from(getBrowserView().get().getContext()).areNotificationsEnabled();
            } else {
                hasPermission = XXPermissions.isGranted(getBrowserView().get().getContext(), String.format(Locale.CHINA, PERMISSION_PREFIX, permission));
            }
            // A name that appears twice in the list writes the same key again, so the reply holds
            // one entry per distinct name.
            returnJo.put(permission, hasPermission);
        }
        responseShare2Js(handler, "0", null, returnJo);
    }

    /**
     * Uses the single "permission" field rather than the list. If that name is empty and is not
     * NOTIFICATION, neither branch runs and the handler is never called.
     */
    @JavascriptInterface
    public void native_requestPermissions(Object msg, final CompletionHandler<String> handler) {
        Log.d("jsApi-->", "requestPermissions()  " + msg);
        if (msg == null) {
            responseShare2Js(handler, "-1", "权限名为空", null);
            return;
        }
        JsPermissionsBean permissionBean = new Gson().fromJson(msg.toString(), JsPermissionsBean.class);
        final String permission = permissionBean.permission;
        if (TextUtils.equals(PERMISSION_NOTIFICATION, permission)) {
            boolean hasPermission = NotificationManagerCompat.from(getBrowserView().get().getContext()).areNotificationsEnabled();
            if (hasPermission) {
                JSONObject returnJo = new JSONObject();
                returnJo.put(permission, hasPermission);
                responseShare2Js(handler, "0", null, returnJo);
            } else {
                //打开设置页面
                getBrowserView().get().getContext().startActivity(IntentUtils.getIntentForNotificationSettings(getBrowserView().get().getContext()));
                JSONObject returnJo = new JSONObject();
                returnJo.put(permission, false);
                responseShare2Js(handler, "0", null, returnJo);
            }
        } else if (!TextUtils.isEmpty(permission)) {
            // Shows the system request through XXPermissions. The callback answers true on grant
            // and false on denial, whatever the all or never flags say, and it keys the reply by
            // the bare name rather than the expanded one.
            XXPermissions.with(getBrowserView().get().getContext())
                    .permission(String.format(Locale.CHINA, PERMISSION_PREFIX, permission))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            JSONObject returnJo = new JSONObject();
                            returnJo.put(permission, true);
                            responseShare2Js(handler, "0", null, returnJo);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            JSONObject returnJo = new JSONObject();
                            returnJo.put(permission, false);
                            responseShare2Js(handler, "0", null, returnJo);
                        }
                    });
        }
    }

    /**
     * Ignores msg, opens the app's permission settings screen, and reports code "0" straight away.
     */
    @JavascriptInterface
    public void settings(Object msg, final CompletionHandler<String> handler) {
        XXPermissions.startPermissionActivity(getBrowserView().get().getContext());
        responseShare2Js(handler, "0", "打开权限设置成功", null);
    }

}
