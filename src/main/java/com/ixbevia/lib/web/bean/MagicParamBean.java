/*
 * Parses display options for a web page out of a URL and exposes them as typed flags. newInstance
 * finds the __webview_options__ query value, decodes it as a second query string and copies each
 * non-empty entry over a field default. The is... accessors then turn the stored strings into
 * booleans.
 */
package com.ixbevia.lib.web.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

public class MagicParamBean implements Serializable {

    private static final long serialVersionUID = -3856881610504143486L;
    /**
     * Only this exact string counts as on: every is... accessor compares with equals, so "true",
     * "01" or null all read as false.
     */
    public static final String TRUE_VALUE = "1";
    public static final String FALSE_VALUE = "0";


    /**
     * 本页面打开
     */
    public String currentPage = FALSE_VALUE;

    /**
     * 全屏幕打开
     */
    public String wholePage = FALSE_VALUE;

    /**
     * 新页面打开
     */
    public String newPage = FALSE_VALUE;

    public String wholeNewPage = FALSE_VALUE;

    public String title;

    /**
     * 是否显示加载
     */
    public String showLoading = TRUE_VALUE;

    /**
     * 是否显示标题 0显示
     */
    public String forbidTitle = FALSE_VALUE;

    public String isImmersive = FALSE_VALUE;

    public String noGoBack = FALSE_VALUE;

    public String topbarRemove = FALSE_VALUE;

    public String showClose = FALSE_VALUE;

    public String pullRefresh = FALSE_VALUE;

    public String showBack = TRUE_VALUE;//1显示

    public boolean isShowLoading() {
        return TRUE_VALUE.equals(showLoading);
    }

    /**
     * Inverted: returns true when forbidTitle is "0", which is the default, so titles are read
     * unless the URL sets forbidTitle to another value.
     */
    public boolean isReadTitle() {
        return FALSE_VALUE.equals(forbidTitle);
    }

    public boolean isImmersive() {
        return TRUE_VALUE.equals(isImmersive);
    }

    public boolean isNoGoBack() {
        return TRUE_VALUE.equals(noGoBack);
    }

    public boolean isCurrentPage() {
        return TRUE_VALUE.equals(currentPage);
    }

    public boolean isWholePage() {
        return TRUE_VALUE.equals(wholePage);
    }

    public boolean isNewPage() {
        return TRUE_VALUE.equals(newPage);
    }

    public boolean isWholeNewPage() {
        return TRUE_VALUE.equals(wholeNewPage);
    }

    public boolean isTopbarRemove() {
        return TRUE_VALUE.equals(topbarRemove);
    }

    public boolean isShowClose() {
        return TRUE_VALUE.equals(showClose);
    }

    public boolean isPullRefresh() {
        return TRUE_VALUE.equals(pullRefresh);
    }

    public boolean isShowBack() {
        return TRUE_VALUE.equals(showBack);
    }


    /**
     * Expects a non-null url, since contains on null throws NullPointerException; with no options
     * value in the URL every field keeps its default.
     */
    public static MagicParamBean newInstance(String url) {
        // __webview_options__ 可跟在 ? 或 # 之后，值为编码后的参数串，如 title%3D...%26showLoading%3D0

        String tempUrl = url;
        if (url.contains("#")) {
            if (!url.contains("?")) {
                tempUrl = tempUrl.replaceFirst("#", "?");
            }
            tempUrl = tempUrl.replaceAll("#", "&");
        }

        Uri parse = Uri.parse(tempUrl);
        // getQueryParameter percent-decodes the value, so "title%3DHi%26showLoading%3D0" comes
        // back as "title=Hi&showLoading=0", which is why it is parsed again below as its own
        // query.
        String params = parse.getQueryParameter("__webview_options__");
        MagicParamBean paramBean = new MagicParamBean();
        if (!TextUtils.isEmpty(params)) {
            // The leading ? makes the decoded string the query of a URI, so getQueryParameter can
            // read its keys.
            Uri parse2 = Uri.parse("?" + params);
            // title is copied without an emptiness check, so a missing key sets it to null; every
            // other field keeps its default when its key is absent or empty.
            paramBean.title = parse2.getQueryParameter("title");
            if (!TextUtils.isEmpty(parse2.getQueryParameter("showLoading"))) {
                paramBean.showLoading = parse2.getQueryParameter("showLoading");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("forbidTitle"))) {
                paramBean.forbidTitle = parse2.getQueryParameter("forbidTitle");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("isImmersive"))) {
                paramBean.isImmersive = parse2.getQueryParameter("isImmersive");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("currentPage"))) {
                paramBean.currentPage = parse2.getQueryParameter("currentPage");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("wholePage"))) {
                paramBean.wholePage = parse2.getQueryParameter("wholePage");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("newPage"))) {
                paramBean.newPage = parse2.getQueryParameter("newPage");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("noGoBack"))) {
                paramBean.noGoBack = parse2.getQueryParameter("noGoBack");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("wholeNewPage"))) {
                paramBean.wholeNewPage = parse2.getQueryParameter("wholeNewPage");
            }
            // The URL keys topbar_remove and show_back_btn differ from their field names
            // topbarRemove and showBack.
            if (!TextUtils.isEmpty(parse2.getQueryParameter("topbar_remove"))) {
                paramBean.topbarRemove = parse2.getQueryParameter("topbar_remove");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("showClose"))) {
                paramBean.showClose = parse2.getQueryParameter("showClose");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("pullRefresh"))) {
                paramBean.pullRefresh = parse2.getQueryParameter("pullRefresh");
            }
            if (!TextUtils.isEmpty(parse2.getQueryParameter("show_back_btn"))) {
                paramBean.showBack = parse2.getQueryParameter("show_back_btn");
            }
        }

        return paramBean;
    }

    @Override
    public String toString() {
        return "title:"+title+"showLoading:"+showLoading+"notReadTitle:"+forbidTitle+"isImeersive:"+isImmersive+"noGoBack:"+noGoBack+"currentPage:"+currentPage+"wholePage:"+wholePage+"newPage:"+newPage;
    }
}
