package com.ixbevia.lib.web.cache;

import java.util.Map;

/**
 * One cached or fetched resource: status, headers and the raw body bytes.
 */
public class WebResource {

    /**
     * HTTP status; a resource read from disk gets 200 when its meta file stores none.
     */
    private int responseCode;
    private String message;
    /**
     * One value per name; repeated network headers are joined with ",".
     */
    private Map<String, String> responseHeaders;
    /**
     * The whole body held in memory; its length is what the memory cache counts against its size.
     */
    private byte[] originBytes;
    /**
     * Whether the resource may be kept by the memory and disk caches.
     */
    private boolean cacheable;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public byte[] getOriginBytes() {
        return originBytes;
    }

    public void setOriginBytes(byte[] originBytes) {
        this.originBytes = originBytes;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
