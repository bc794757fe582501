/*
 * WebView-error record typed "WebViewError". URLs are double-encoded and the error message and
 * headers are encoded once. The trigger method also yields an "isHtmlError" flag.
 */
package com.ixbevia.lib.sls.info;

import android.text.TextUtils;

import com.ixbevia.lib.sls.SlsDataObject;
import com.ixbevia.lib.sls.SlsUtil;

import java.util.Map;

public class WebErrorInfo extends BaseSlsInfo {

    @Override
    protected String getSlsType() {
        return "WebViewError";
    }

    public void setTriggerMethod(String method) {
        append("triggerMethod", method);
        // "true" only when the method is exactly "onReceivedError"; TextUtils.equals tolerates
        // null, so a null method gives "false".
        append("isHtmlError", String.valueOf(TextUtils.equals("onReceivedError", method)));
    }

    public void setErrorMsg(String errorMsg) {
        append("errorMsg", errorMsg, true);
    }

    public void setErrorCode(String errorCode) {
        append("errorCode", errorCode);
    }

    public void setErrorUrl(String errorUrl) {
        appendDouble("errorUrl", errorUrl, true);
    }

    public void setOriginalUrl(String originalUrl) {
        appendDouble("originalUrl", originalUrl, true);
    }

    public void setErrorMethod(String errorMethod) {
        append("errorMethod", errorMethod);
    }

    /**
     * Null or empty headers are skipped entirely, so "requestHeaders" is absent rather than "null"
     * in that case.
     */
    public void setRequestHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            append("requestHeaders", SlsUtil.toStringDisableHtmlEscaping(headers), true);
        }
    }

    /**
     * Builds the same kind of record with SlsDataObject's chained add calls. The result of getData
     * is not kept.
     */
    public static void test2() {
        SlsDataObject slsDataObject = new SlsDataObject();
        slsDataObject.add("slsType", "WebViewError").add("triggerMethod", "method", true);

        slsDataObject.add("errorMethod", "errorMethod");

        slsDataObject.getData();
    }
}
