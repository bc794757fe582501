/*
 * Routes a URL string either to callbacks on a RouterListenter or to an ARouterUtils destination.
 * parseUrl applies checks in a fixed order and returns at the first match: opaque URIs go to the
 * browser, then the login, membership and minimum-version gates read from the query, then dispatch
 * by scheme to the in-app browser, a mini-program launch or a path-based route.
 */
package com.ixbevia.lib_router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixbevia.lib.common.utils.AppUtils;

public class UrlRouter {
    public static final String HTTPS_SCHEMA = "https";
    public static final String HTTP_SCHEMA = "http";

    public static final String LOGINED_QUERY = "logined";
    public static final String USERLEVEL_QUERY = "userLevel";
    public static final String APPVSLIMIT_QUERY = "appVsLimit";

    public static final String BROWSEROPEN_QUERY = "browserOpen";

    public final static String MINIPROGRAM = "/expand/OpenMiniProgram";

    //双重检查锁实现单例模式
    private static volatile UrlRouter sInstance = null;

    private String appScheme;

    /**
     * Later calls return the first instance and ignore their appScheme argument, so the scheme
     * checked by isInternalScheme is fixed by the first caller.
     */
    public static UrlRouter getInstance(String appScheme) {
        if (sInstance == null) {
            synchronized (UrlRouter.class) {
                if (sInstance == null) {
                    sInstance = new UrlRouter(appScheme);
                }
            }
        }
        return sInstance;
    }

    private UrlRouter(String appSchema) {
        this.appScheme = appSchema;
    }

    /**
     * Any exception from parsing or routing is printed and swallowed, so a malformed URL routes
     * nowhere.
     */
    public void go(String url, RouterListenter listenter) {
        try {
            parseUrl(url, listenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseUrl(String url, RouterListenter listenter) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        String path = uri.getPath() == null ? "" : uri.getPath();
        String query = uri.getQuery() == null ? "" : uri.getQuery();

        // Must come before the query checks, because android.net.Uri throws on getQueryParameter
        // for opaque URIs such as "mailto:a@b".
        if (uri.isOpaque()) {
            listenter.openByBrowser(url);
            return;
        }

        //登录限制
        String loginedQueryParameter = uri.getQueryParameter(LOGINED_QUERY);
        if ("1".equals(loginedQueryParameter)) {
            listenter.login();
            return;
        }

        //会员限制
        String userLevel = uri.getQueryParameter(USERLEVEL_QUERY);
        if ("2".equals(userLevel)) {
            listenter.member();
            return;
        } else if ("1".equals(userLevel)) {
            listenter.login();
            return;
        }

        //版本限制
        String appVsLimit = uri.getQueryParameter(APPVSLIMIT_QUERY);
        // Non-numeric limits become null and are ignored. Example: appVsLimit=120 with version
        // code 115 calls update, while a version code of 120 or higher continues.
        Integer appVsLimitValue = appVsLimit == null ? null : kotlin.text.StringsKt.toIntOrNull(appVsLimit);
        if (appVsLimitValue != null && AppUtils.getVersionCode() < appVsLimitValue) {
            listenter.update();
            return;
        }


        if (isHttpScheme(scheme)) {

            //nativePriority(...) 中的地址优先按原生路由处理
            if (query.startsWith(RouterHub.NATIVE_ROUTER_URL)) {
                String[] dqarr = query.split("\\(");
                String qUrl = dqarr[1].substring(0, dqarr[1].length() - 1);
                try {
                    parseUrl(qUrl, listenter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            String browserOpen = uri.getQueryParameter(BROWSEROPEN_QUERY);
            if ("1".equals(browserOpen)) {
                listenter.openByBrowser(url);
                return;
            }
            Bundle budnle = new Bundle();
            budnle.putString(RouterHub.BROWSER_URL, url);
            // Plain http(s) links without browserOpen=1 open in the browser activity with the
            // whole original URL.
            ARouterUtils.go(RouterHub.BROWSERACTIVITY, budnle);

        } else if (isInternalScheme(scheme)) {

            //小程序
            if (!TextUtils.isEmpty(path) && MINIPROGRAM.equals(path)) {

                String platform = uri.getQueryParameter("platform") == null ? "" : uri.getQueryParameter("platform");
                String wxMiniprogramId = uri.getQueryParameter("appId") == null ? "" : uri.getQueryParameter("appId");
                String wxMiniProgramType = uri.getQueryParameter("type") == null ? "0" : uri.getQueryParameter("type");
                String wxMiniProgramOriginId = uri.getQueryParameter("path") == null ? "" : uri.getQueryParameter("path");
                String miniProgramUrl = uri.getQueryParameter("url") == null ? "" : uri.getQueryParameter("url");
                // A missing platform defaults to "" and, like any non-numeric platform or type,
                // makes parseInt throw; go catches this, so nothing opens. Platforms other than 0
                // and 1 also open nothing.
                if (Integer.parseInt(platform) == 1) {
                    listenter.launchWxMiniProgram(wxMiniprogramId, wxMiniProgramOriginId, Integer.parseInt(wxMiniProgramType));
                } else if (Integer.parseInt(platform) == 0) {
                    listenter.openByBrowser(miniProgramUrl);
                }
                return;
            }
            Bundle budnle = new Bundle();
            budnle.putString(RouterHub.URL_ROUTE_QUERY, query);
            budnle.putString(RouterHub.URL_ROUTE_ORIGIN, url);
            //按path进行路由
            ARouterUtils.go(path, budnle);

        } else {
            //其他scheme交给浏览器打开
            listenter.openByBrowser(url);
        }
    }

    private boolean isInternalScheme(String scheme) {
        return scheme.equals(appScheme);
    }

    private boolean isHttpScheme(String scheme) {
        return scheme.equals(HTTP_SCHEMA) || scheme.equals(HTTPS_SCHEMA);
    }

}
