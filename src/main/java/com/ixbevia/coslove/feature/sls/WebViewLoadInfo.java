/*
 * Collects WebView load fields as key-value pairs into an SLS log record through the inherited
 * append method.
 */
package com.ixbevia.coslove.feature.sls;

import com.ixbevia.lib.sls.info.BaseSlsInfo;

public class WebViewLoadInfo extends BaseSlsInfo {


    public void setA1(String a1) {
        append("a1", a1, true);
    }

    public void setA0(String a0) {
        append("a0", a0, true);
    }

    public void setUrl(String url) {
        append("url", url, true);
    }

    /**
     * Type name this record reports to its base class.
     */
    @Override
    protected String getSlsType() {
        return "WebViewLoadInfo";
    }
}
