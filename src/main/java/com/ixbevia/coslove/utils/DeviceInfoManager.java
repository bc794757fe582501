/*
 * Gathers app version, member id, device identifiers, IP addresses and OS details into one JSON
 * object and posts it to a device endpoint. Identifier values come from DeviceUtils. getDeviceId
 * picks a single id by trying sources in a fixed order. Both callbacks are empty, so the caller
 * never learns whether the upload worked.
 */
package com.ixbevia.coslove.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixbevia.coslove.base.Constants;
import com.ixbevia.coslove.http.api.AllUrlApi;
import com.ixbevia.coslove.manager.EnvTagManager;
import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.lib.common.utils.AppUtils;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;

/**
 * 设备信息管理
 */
public class DeviceInfoManager {


    public static void upLoadDeviceInfo(Context context) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appCode", "app_code_coslove");
        jsonObject.addProperty("appVersion", AppUtils.getVersionName());
        jsonObject.addProperty("userId", UserManager.Companion.getInstance().getMemberId());
        jsonObject.addProperty("deviceId", getDeviceId(context));
        // A null IMEI or OAID is sent as "", so those fields are always present as strings.
        jsonObject.addProperty("imei", DeviceUtils.getImei(context) == null ? "" : DeviceUtils.getImei(context));
        jsonObject.addProperty("oaid", DeviceUtils.getOAID() !=null ? DeviceUtils.getOAID() : "");
        jsonObject.addProperty("androidId", DeviceUtils.getAndroidID(context));
        jsonObject.addProperty("mac", DeviceUtils.getMac(context));
        jsonObject.addProperty("ip", NetworkUtils.getIpAddress());
        jsonObject.addProperty("ipv6", NetworkUtils.getLocalIpV6());
        jsonObject.addProperty("os", "Android");
        jsonObject.addProperty("osVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("phoneModel", Build.MODEL);
        jsonObject.addProperty("channel", ChannelUtils.Companion.getChannel());

        String url;
        // An empty domain prefix selects the production device API, and any non-empty prefix
        // selects the test endpoint.
        if (TextUtils.isEmpty(EnvTagManager.Companion.getDomainPrefix())) {
            url = Constants.API.Companion.getDeviceAPIPrefix();
        } else {
            url = Constants.API.Companion.getDeviceAPIPrefixTest();
        }

        // The request is tied to the application lifecycle rather than a screen's. Failures are
        // neither retried nor reported.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new AllUrlApi(url))
                .body(new JsonBody(jsonObject.toString()))
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) { }

                    @Override
                    public void onFail(Exception e) { }
                });
    }

    /**
     * Tries IMEI first, then OAID, then Android ID, and returns "" if all are empty. On Android Q
     * and later, getImei already returns the Android ID, so a non-empty Android ID is chosen there
     * before OAID is consulted.
     */
    public static String getDeviceId(Context context) {
        String imei = DeviceUtils.getImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getOAID();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getAndroidID(context);
        }
        return TextUtils.isEmpty(imei) ? "" : imei;
    }
}
