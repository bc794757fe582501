/*
 * Routes a URL string to its destination. go(String) passes it to parseUrl with a listener that
 * handles member-page redirects, WeChat mini-program launches and browser opens. parseUrl runs its
 * gates in a fixed order: opaque URI, login required by logined or userLevel, member-only level 2,
 * then minimum app version. It then picks a target by scheme: http/https goes to the in-app
 * BrowserActivity, the internal scheme goes to a mini program, SchemaLaunch or an ARouter path,
 * and any other scheme goes to the system browser. After a successful login, the stored URL is
 * routed again from the start.
 */
package com.ixbevia.coslove.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixbevia.coslove.base.WebUrl;
import com.ixbevia.coslove.manager.LoginCallBack;
import com.ixbevia.coslove.manager.LoginManager;
import com.ixbevia.coslove.manager.MetaDataManager;
import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.coslove.schemalaunch.SchemaLaunch;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib_router.ARouterUtils;
import com.ixbevia.lib_router.RouterListenter;
import com.ixbevia.lib_router.UrlRouter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Router {

    public static final String HTTP_SCHEMA = "http";
    public static final String HTTPS_SCHEMA = "https";

    /**
     * On the internal scheme, this path marks a URL as a mini-program or external-link launch
     * rather than a page route; it must equal Uri.getPath() exactly.
     */
    public static final String MINIPROGRAM = "/expand/OpenMiniProgram";

    /**
     * Query parameters read by parseUrl: logined and userLevel feed the login gate, userLevel=2
     * also gates non-members, browserOpen=1 sends http links to the system browser, and appVsLimit
     * is a minimum version code.
     */
    public static final String LOGINED_QUERY = "logined";
    public static final String USERLEVEL_QUERY = "userLevel";
    public static final String BROWSEROPEN_QUERY = "browserOpen";
    public static final String APPVSLIMIT_QUERY = "appVsLimit";

    /**
     * Every redirect raised by the listener comes back through this method, so a redirected URL
     * passes all of parseUrl's gates again.
     */
    public static void go(final String url) {

        LogUtils.i("路由过来的链接是！！！：" + url);

        parseUrl(url, new RouterListenter() {
            @Override
            public void member() {
                // A non-member who opens a level-2 page is sent to the member URL, which is itself
                // routed with the full gate sequence.
                go(WebUrl.getMEMBER_URL());
            }

            @Override
            public void login() {
                // This acts only when the user is already logged in: it strips logined so the
                // retried URL no longer asks for login, e.g. x?a=1&logined=1 becomes x?a=1.
                if (UserManager.Companion.getInstance().isLogin()) {
                    go(removeParam(url, LOGINED_QUERY));
                }
            }

            @Override
            public void update() {
            }

            @Override
            public void launchWxMiniProgram(String miniProgramId, String path, int miniprogramType) {
                // The app's own WeChat app id comes from manifest meta-data under WECAT_APPID;
                // miniProgramId is the target mini program's original id, a different value.
                String appId = MetaDataManager.Companion.getApplicationMetaData("WECAT_APPID");
                IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), appId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramId; // 填小程序原始id
                if (path != null && !path.isEmpty()) {
                    req.path = path;          ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                }

                // -1 falls back to the release build; parseUrl passes 0 when type is missing or
                // empty, so -1 arrives only if the URL states it.
                if (miniprogramType != -1) {
                    req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                }
                api.sendReq(req);
            }

            @Override
            public void openByBrowser(String browserUrl) {
                goBrowser(browserUrl);
            }
        });


    }

    /**
     * 解析url，筛选规则，比如判断登陆状态等
     *
     * @param url
     */
    private static void parseUrl(String url, RouterListenter listenter) {
        // A missing scheme, path or query becomes an empty string, so the equals and startsWith
        // checks below never see null.
        Uri u = Uri.parse(url);
        String scheme = u.getScheme() == null ? "" : u.getScheme();
        String path = u.getPath() == null ? "" : u.getPath();
        String query = u.getQuery() == null ? "" : u.getQuery();

        // Opaque URIs have no hierarchical query and Uri.getQueryParameter throws on them, so they
        // must go to the browser before any parameter is read.
        if (u.isOpaque()) {
            goBrowser(url);
            return;
        }

        // The login gates run first, so an anonymous user logs in before the member or version
        // checks. The whole URL is kept in the callback and routed from scratch after success; a
        // cancel drops it.
        String logined = u.getQueryParameter(LOGINED_QUERY);
        // 过滤需要登录且用户未登录则触发登录，不拦截
        if (LoginManager.checkNeedLoginByUserLevel(logined)
                && !UserManager.Companion.getInstance().isLogin()) {
            LoginManager.startLogin(AppUtils.getContext(), new LoginCallBack(url) {
                @Override
                protected void onSuccess(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        go(url);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }

        // This is the same gate applied to userLevel, so a URL can require login through either
        // parameter.
        String userLevel = u.getQueryParameter(USERLEVEL_QUERY);
        // 过滤需要登录且用户未登录则触发登录，不拦截，等登录成功后，再次拦截
        if (LoginManager.checkNeedLoginByUserLevel(userLevel)
                && !UserManager.Companion.getInstance().isLogin()) {
            LoginManager.startLogin(AppUtils.getContext(), new LoginCallBack(url) {
                @Override
                protected void onSuccess(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        go(url);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }

        // 过滤登录后，用户无法访问的页面
        if ((!UserManager.Companion.getInstance().isMember())
                && String.valueOf(userLevel).equals("2")) {
            listenter.member();
            return;
        }

        // A non-numeric appVsLimit gives null and is ignored. With appVsLimit=120 and version code
        // 118, update runs and routing stops.
        String vsLimit = u.getQueryParameter(APPVSLIMIT_QUERY);
        Integer vsLimitValue = vsLimit == null ? null : kotlin.text.StringsKt.toIntOrNull(vsLimit);
        if (vsLimitValue != null && AppUtils.getVersionCode() < vsLimitValue) {
            listenter.update();
            return;
        }

        if (isHttpScheme(scheme)) {//如果是http 或 https
            // 拦截http/https,使用hybrid的路由
            if (query.startsWith("nativePriority")) {
                String[] querySplit = query.split("\\(");
                String qUrl = querySplit[1].substring(0, querySplit[1].length() - 1);
                try {
                    parseUrl(qUrl, listenter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            //如果可以用浏览器打开
            String browserOpen = u.getQueryParameter(BROWSEROPEN_QUERY);
            if ("1".equals(browserOpen)) {
                listenter.openByBrowser(url);
                return;
            }

            //arouter
            Bundle bundle = new Bundle();
            bundle.putString("browser_url", url);
            ARouterUtils.go("/web/BrowserActivity", bundle);

        } else if (isInternalScheme(scheme)) {//如果是本地schema

            if (!TextUtils.isEmpty(path) && MINIPROGRAM.equals(path)) {

                // A missing parameter becomes an empty string, except type, which defaults to "0".
                String platform = "";
                if (u.getQueryParameter("platform") == null) {
                    platform = "";
                } else {
                    platform = u.getQueryParameter("platform");
                }
                String appId = "";
                if (u.getQueryParameter("appId") == null) {
                    appId = "";
                } else {
                    appId = u.getQueryParameter("appId");
                }
                String type = "";
                if (u.getQueryParameter("type") == null) {
                    type = "0";
                } else {
                    type = u.getQueryParameter("type");
                }
                String pathWeChat = "";
                if (u.getQueryParameter("path") == null) {
                    pathWeChat = "";
                } else {
                    pathWeChat = u.getQueryParameter("path");
                }
                String outUrl = "";
                if (u.getQueryParameter("url") == null) {
                    outUrl = "";
                } else {
                    outUrl = u.getQueryParameter("url");
                }


                // platform=1 launches mini program appId at path with type (empty counts as 0),
                // and platform=0 opens url in the browser. Any other value does nothing; every
                // case ends routing here.
                if (!TextUtils.isEmpty(platform) && Integer.parseInt(platform) == 1) { // 0:跳外链 ； 1：外链跳小程序
                    listenter.launchWxMiniProgram(appId, pathWeChat, TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type));
                } else if (!TextUtils.isEmpty(platform) && Integer.parseInt(platform) == 0) {
                    listenter.openByBrowser(outUrl);
                }
                return;
            }


            // The bundle carries the decoded query, the original URL, and each key=value pair from
            // the text after the first '?', so the target page can read parameters directly as
            // strings.
            Bundle bundle = new Bundle();
            bundle.putString("url_route_query", query);
            bundle.putString("url_route_origin", url);
            if (url.contains("?")) {
                String[] MStr;
                MStr = url.split("\\?");
                if (MStr.length >= 2) {
                    putParamsToBundle(bundle, MStr[1]);
                }
            }
            LogUtils.i("路由过来的链接参数是：" + query);
            LogUtils.i("路由过来的链接是：" + url);
            // SchemaLaunch gets the first chance to open the URL; only if it returns false is the
            // URI path used as an ARouter path with the bundle.
            if (SchemaLaunch.turnPage(AppUtils.getContext(), url)) {
                // 成功跳转
            } else {
                LogUtils.i("路由过来的bundle：" + bundle.getString("url_route_origin"));
                ARouterUtils.go(path, bundle);
            }
        } else {
            //如果是第三方schema,就使用跳转外部浏览器
            goBrowser(url);
        }
    }

    /**
     * 将参数分割添加到bundle
     *
     * @param url
     */
    private static void putParamsToBundle(Bundle bundle, String url) {
        // The string is split on '&' and then '=', and each adjacent pair of pieces is stored. a=1
        // gives a→1, a=b=c gives a→b and b→c, and a piece with no '=' is skipped. Values stay
        // URL-encoded, and a later duplicate key overwrites an earlier one.
        try {
            String[] bundleStr;
            bundleStr = url.split("&");
            for (int j = 0; j < bundleStr.length; j++) {
                LogUtils.i("传递的bundle是（未分割）" + bundleStr[j]);
                String[] strParams = bundleStr[j].split("=");
                for (int i = 0; i < strParams.length; i++) {
                    if (i + 1 < strParams.length) {
                        bundle.putString(strParams[i], strParams[i + 1]);
                        LogUtils.i("传递的bundle是" + strParams[i] + "：" + strParams[i + 1]);
                    }
                }
            }
        } catch (Exception e) {
            KLog.e("路由分割传递的参数错误", url + ":" + e.getMessage());
        }
    }

    /**
     * With onlyJump true this is plain go(url). Otherwise the URL goes to the UrlRouter named
     * after the internal scheme, whose listener starts a VIEW intent from the current activity for
     * browser links and discards any failure.
     */
    public static void go(final String url, boolean onlyJump) {
        if (onlyJump) {
            go(url);
        } else {
            UrlRouter.getInstance("blackcoslove").go(url, new RouterListenter() {
                @Override
                public void member() {
                }

                @Override
                public void login() {
                    if (UserManager.Companion.getInstance().isLogin()) {
                        go(removeParam(url, LOGINED_QUERY));
                    }
                }

                @Override
                public void update() {

                }

                @Override
                public void launchWxMiniProgram(String miniProgramId, String path, int miniprogramType) {
                    String appId = MetaDataManager.Companion.getApplicationMetaData("WECAT_APPID");
                    IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), appId);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = miniProgramId; // 填小程序原始id
                    if (path != null && !path.isEmpty()) {
                        req.path = path;          ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    }

                    if (miniprogramType != -1) {
                        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
                    } else {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                    }
                    api.sendReq(req);
                }

                @Override
                public void openByBrowser(String browserUrl) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri u = Uri.parse(browserUrl);
                        intent.setData(u);
                        ActivityManager.getInstance().currentActivity().startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Direct ARouter navigation with no gating; a null bundle selects the overload without extras.
     */
    public static void go(String path, Bundle bundle) {
        if (bundle != null) {
            ARouterUtils.go(path, bundle);
        } else {
            ARouterUtils.go(path);
        }
    }

    /**
     * Each name=value pair is removed together with its leading '&', if any, and a value runs up
     * to the next '&'. For x?a=1&logined=1&b=2 the result is x?a=1&b=2.
     */
    private static String removeParam(String url, String... name) {
        for (String s : name) {
            url = url.replaceAll("&?" + s + "=[^&]*", "");
        }

        return url;
    }

    //使用浏览器打开
    public static void goBrowser(String url) {
        try {
            // The intent starts from the application context, so FLAG_ACTIVITY_NEW_TASK is
            // required; a bad URL or a missing handler is only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInternalScheme(String scheme) {
        // The comparison is exact and case-sensitive; parseUrl has already turned a null scheme
        // into an empty string.
        return scheme.equals("blackcoslove");
    }

    private static boolean isHttpScheme(String scheme) {
        return scheme.equals(HTTP_SCHEMA) || scheme.equals(HTTPS_SCHEMA);
    }

}
