/*
 * Decides whether a web page may call a named bridge method, based on its URL's host and a JSON
 * permission map given through init. The map's keys are hosts, and each value is an object from
 * namespace to an array of allowed method names; an empty object or array allows everything under
 * it. checkUrl checks only the host, while permissionCheck also checks namespace and method. Both
 * go through checkHost, and the static ignore flag makes every check pass. Until init runs, every
 * host is refused.
 */
package com.ixbevia.lib.web;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixbevia.lib.web.bean.PermissionsBean;


public class PermissionManager {
    public static final String INIT_NAMESPACE = "_dsb";
    public static final String INIT_METHOD = "dsinit";
    public static final String  LOCAL_TEST_URL = "file:///android_asset/pluginTest.html";
    /**
     * Static, so setting it through any instance changes every check.
     */
    private static boolean mIgnore = false;
    private JSONObject permissions;

    public static PermissionManager getInstance() {
        return PermissionManager.SingletonHandler.singleton;
    }

    public void init(String permissions) {
        this.permissions = JSONObject.parseObject(permissions);
    }

    public void init(JSONObject permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the singleton rather than this.
     */
    public PermissionManager setIgnoreCheck(boolean ignore) {
        mIgnore = ignore;
        return getInstance();
    }

    public boolean permissionCheck(PermissionsBean permissionsBean) {
        if (mIgnore) {
            return true;
        } else if (permissionsBean != null && !TextUtils.isEmpty(permissionsBean.getUrl())) {
            if (TextUtils.equals(LOCAL_TEST_URL, permissionsBean.getUrl())) {
                return true;
            } else {
                String url = permissionsBean.getUrl();
                Uri uri = Uri.parse(url);
                String host = "";
                if (uri.getHost() == null) {
                    host = "";
                } else {
                    host = uri.getHost();
                }
                try {
                    if (this.checkHost(host)) {
                        String nameSpace = permissionsBean.getNameSpace();
                        // The init handshake passes on any listed host, even when the host's entry
                        // does not name this namespace.
                        if (TextUtils.equals(nameSpace, "_dsb") && TextUtils.equals(permissionsBean.getMethod(), "dsinit")) {
                            return true;
                        } else {
                            // A null or non-object value throws here, and the catch below turns
                            // that into false.
                            JSONObject hostPermission = (JSONObject) permissions.get(host);
                            if (hostPermission.isEmpty())
                                return true;
                            // For example, with {"a.com":{"ns":["m"]}}, ns/m passes, while ns/x
                            // and other/m fall through to false.
                            if (hostPermission.containsKey(nameSpace)) {
                                JSONArray nameSpaces = (JSONArray) hostPermission.get(nameSpace);
                                if (nameSpaces.isEmpty())
                                    return true;
                                String method = permissionsBean.getMethod();
                                for (int i = 0; i < nameSpaces.size(); ++i) {
                                    if (TextUtils.equals(method, nameSpaces.getString(i)))
                                        return true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean checkUrl(String url) {
        if (mIgnore) {
            return true;
        } else if (TextUtils.equals(LOCAL_TEST_URL, url)) {
            return true;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = "";
                // A URL without a host, such as a relative one, ends up as "" and so fails
                // checkHost.
                if (uri.getHost() == null) {
                    host = "";
                } else {
                    host = uri.getHost();
                }
                return this.checkHost(host);
            } else {
                return false;
            }
        }
    }

    private boolean checkHost(String url) {
        if (mIgnore) {
            return true;
        } else if (!TextUtils.isEmpty(url) && this.permissions != null) {
            return this.permissions.containsKey(url);
        } else {
            return false;
        }
    }

    private static class SingletonHandler {
        /**
         * The holder class is loaded on the first getInstance call, which creates the single
         * instance at that point.
         */
        private static PermissionManager singleton = new PermissionManager();
    }
}
