package xyz.calretra.ad;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;

/**
 * Sends the report requests of one space.
 */
public interface RequestService {
    /**
     * The result and any failure arrive through the callback, not a return value.
     */
    void get(String url, IBaseHttpResponseCallback callback);

    void post(String url, String content, IBaseHttpResponseCallback callback);
}
