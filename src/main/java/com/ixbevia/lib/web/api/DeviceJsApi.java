/*
 * Exposes device operations to page JavaScript: app install checks, screen area heights, code
 * scanning through ScanActivity, and a one-shot location fix. Each method parses the page's
 * argument with JsonUtil where needed and answers through responseShare2Js with "0" or "-1".
 * Scanning and location answer later from callbacks. Location first requests runtime location
 * permissions, then the location-enabled permission, and then asks LocationManager for a single
 * fix under REQ_LOCATION_JS, which onDestroy releases.
 */
package com.ixbevia.lib.web.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.common.utils.PackageUtils;
import com.ixbevia.lib.common.utils.UIUtils;
import com.ixbevia.lib.location.LocationCallback;
import com.ixbevia.lib.location.LocationFailBean;
import com.ixbevia.lib.location.LocationManager;
import com.ixbevia.lib.location.LocationSuccessBean;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsDeviceBean;
import com.ixbevia.lib.web.bean.JsScanBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.ixbevia.lib_scan.ScanActivity;
import com.ixbevia.lib_scan.ScanData;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class DeviceJsApi extends BaseJsApi {
    /**
     * Request key shared by getLocation and onDestroy, so the request started by this object is
     * the one destroyed with it.
     */
    private static final String REQ_LOCATION_JS = "REQ_LOCATION_JS";

    public DeviceJsApi(@Nullable IBrowserView mView, @NonNull DWebView dWebView) {
        super(mView, dWebView);
    }

    /**
     * Namespace under which pages call these methods, e.g. device.scan.
     */
    @Override
    public String getNameSpace() {
        return "device";
    }


    /**
     * Builds one entry per requested name; e.g. appNames ["a","b"] with only a installed yields
     * appNamesIsInstall [{appName:a, installed:true}, {appName:b, installed:false}]. A null
     * argument gives no reply.
     */
    @JavascriptInterface
    public void phoneIsExistApp(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsDeviceBean deviceBean = JsonUtil.fromJsonString(mObj.toString(), JsDeviceBean.class);
            JSONObject returnObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < deviceBean.appNames.size(); i++) {
                String appName = deviceBean.appNames.get(i);
                JSONObject temp = new JSONObject();
                temp.put("appName", appName);
                temp.put("installed", PackageUtils.isInstallApp(appName) ? true : false);
                jsonArray.add(temp);
            }
            returnObject.put("appNamesIsInstall", jsonArray);
            responseShare2Js(handler, "0", null, returnObject);
        }
    }

    /**
     * 描述:
     * 功能：获取状态栏高度、顶部区域高度及底部区域高度（dp）
     */
    @JavascriptInterface
    public void getDeviceInfo(Object mObj, CompletionHandler<String> handler) {
        JSONObject dataJson = new JSONObject();
        // The status bar is measured in pixels and reported in dp. The top area adds a fixed 44 dp
        // bar, and the bottom area is a fixed 50 dp. Assuming the helpers convert by screen
        // density, a 72 px status bar at density 3 reports about 24, 68 and 50.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getBrowserView().get().getContext());
        dataJson.put("topStatusBarHeight", UIUtils.px2dip(statusBarHeight));
        dataJson.put("topAreaHeight", UIUtils.px2dip(statusBarHeight + UIUtils.dip2px(44f)));
        dataJson.put("bottomAreaHeight", UIUtils.px2dip(UIUtils.dip2px(50f)));
        responseShare2Js(handler, "0", null, dataJson);
    }

    /**
     * 描述:
     * 功能：扫码
     */
    @JavascriptInterface
    public void scan(Object mObj, CompletionHandler<String> callback) {
        if (mObj != null) {
            JsScanBean scanProDataBean = JsonUtil.fromJsonString(mObj.toString(), JsScanBean.class);
            if (scanProDataBean != null) {
                ScanData scanProData = new ScanData();
                scanProData.setImageData(scanProDataBean.imageData);
                scanProData.setJumpUrl(scanProDataBean.jumpUrl);
                Context context = getBrowserView().get().getContext();
                // Scanning needs an Activity to start ScanActivity; any other context, or a null
                // or unparsable argument, gets no reply.
                if (context instanceof Activity) {
                    ScanActivity.startScan(((Activity) context), scanProData, new ScanActivity.IScanCallBack() {
                        @Override
                        public void success(String data) {
                            JSONObject returnObject = new JSONObject();
                            // An empty scan result is a failure reported with state 1003;
                            // non-empty data returns state 1000 with the text.
                            if (TextUtils.isEmpty(data)) {
                                returnObject.put("state", 1003);
                                returnObject.put("data", "");
                                responseShare2Js(callback, "-1", "扫码失败", returnObject);
                            } else {
                                returnObject.put("state", 1000);
                                returnObject.put("data", data);
                                responseShare2Js(callback, "0", "扫码成功", returnObject);
                            }
                        }

                        @Override
                        public void cancel(int state) {
                            JSONObject returnObject = new JSONObject();
                            returnObject.put("state", state);
                            returnObject.put("data", "");
                            String tipMsg = "已取消";
                            if (state == 1001) {
                                tipMsg = "请开启扫码权限";
                            }
                            responseShare2Js(callback, "-1", tipMsg, returnObject);
                        }
                    });
                }
            }
        }
    }

    /**
     * 描述：获取手机当前地理位置坐标
     */
    @JavascriptInterface
    public void getLocation(Object mObj, CompletionHandler<String> handler) {
        Log.d("jsApi-->", "获取高德定位");
        // Both runtime location permissions must be granted before the location-enabled request is
        // made; every reply comes from the callbacks.
        XXPermissions.with(getBrowserView().get().getContext())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant returns without any reply to the page.
                        if (!all) {
                            return;
                        }
                        XXPermissions.with(getBrowserView().get().getContext())
                                .permission("android.permission.LOCATION_ENABLED")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Requests a single fix under REQ_LOCATION_JS; its
                                        // callback answers the page once.
                                        LocationManager.Companion.getInstance().requestLocationOnce(REQ_LOCATION_JS, new LocationCallback() {
                                            @Override
                                            public void onSuccess(@NonNull LocationSuccessBean locationSuccessBean) {
                                                // Latitude and longitude may be null, so both are
                                                // checked before unboxing into handleLocation's
                                                // doubles; a missing one is reported as -1.
                                                if (locationSuccessBean.getLatitude()!=null&&locationSuccessBean.getLongitude()!=null)
                                                    handleLocation(locationSuccessBean.getLatitude(),locationSuccessBean.getLongitude(), handler);
                                                else {
                                                    responseShare2Js(handler, "-1", "定位出错: 数据转换异常", null);
                                                }
                                            }

                                            @Override
                                            public void onFail(@NonNull LocationFailBean locationFailBean) {
                                                // The location error code is appended to the message
                                                // so the page can tell failures apart.
                                                responseShare2Js(handler, "-1", "定位出错:" + locationFailBean.getErrorCode(), null);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Denial of the location-enabled request is reported as
                                        // location service being off, a different message from the
                                        // permission denial below.
                                        responseShare2Js(handler, "-1", "定位出错:未打开位置服务", null);
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        responseShare2Js(handler, "-1", "定位出错:无定位权限", null);
                    }
                });
    }

    // 提取定位结果处理的公共逻辑
    private void handleLocation(double latitude, double longitude, CompletionHandler<String> handler) {
        JSONObject returnObject = new JSONObject();
        returnObject.put("latitude", latitude);
        returnObject.put("longitude", longitude);
        responseShare2Js(handler, "0", null, returnObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationManager.Companion.getInstance().destroyLocation(REQ_LOCATION_JS);
    }
}
