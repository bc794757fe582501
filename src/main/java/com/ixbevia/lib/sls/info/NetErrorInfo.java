/*
 * Network-error record typed "networkError", filled field by field from one request/response pair.
 * Free-text values such as URLs, bodies, headers, dates and device details are percent-encoded.
 * The method, cost time and HTTP code are stored as given.
 */
package com.ixbevia.lib.sls.info;

import com.ixbevia.lib.sls.SlsUtil;

import java.util.List;
import java.util.Map;

public class NetErrorInfo extends BaseSlsInfo {

    public void setMethod(String method) {
        append("method", method);
    }

    public void setRequestUrl(String requestUrl) {
        append("requestUrl", requestUrl, true);
    }

    /**
     * The header map is serialized to one string by SlsUtil before encoding. If that string is
     * empty, the stored value is "null".
     */
    public void setRequestHeaders(Map<String, List<String>> requestHeaders) {
        append("requestHeaders", SlsUtil.toStringDisableHtmlEscaping(requestHeaders), true);
    }

    public void setRequestBody(String requestBody) {
        append("requestBody", requestBody, true);
    }

    public void setRequestErrorMsg(String requestErrorMsg) {
        append("requestErrorMsg", requestErrorMsg, true);
    }

    /**
     * Stored separately from requestUrl, so both appear in the record even when they are equal.
     */
    public void setResponseUrl(String responseUrl) {
        append("responseUrl", responseUrl, true);
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        append("responseHeaders", SlsUtil.toStringDisableHtmlEscaping(responseHeaders), true);
    }

    public void setResponseBody(String responseBody) {
        append("responseBody", responseBody, true);
    }

    public void setResponseErrorMsg(String responseErrorMsg) {
        append("responseErrorMsg", responseErrorMsg, true);
    }

    public void setFetchStartDate(String fetchStartDate) {
        append("fetchStartDate", fetchStartDate, true);
    }

    public void setFetchEndDate(String fetchEndDate) {
        append("fetchEndDate", fetchEndDate, true);
    }

    public void setNetworkType(String networkType) {
        append("networkType", networkType, true);
    }

    public void setCarrier(String carrier) {
        append("carrier", carrier, true);
    }

    public void setModel(String model) {
        append("model", model, true);
    }

    /**
     * Stored under the key "timecost", not "costTime". A null argument becomes the text "null"
     * through the concatenation, which matches what append would store for an empty value.
     */
    public void setCostTime(String costTime) {
        append("timecost", costTime + "", false);
    }

    public void setHttpCode(String httpCode) {
        append("httpCode", httpCode);
    }

    @Override
    protected String getSlsType() {
        return "networkError";
    }
}
