/*
 * Sends GET or POST requests; the outcome comes back through the callback rather than as a return
 * value.
 */
package xyz.calretra.common.v2.conn;

public interface IBaseHttpRequest {

    void requestWithGetMethod(String url, IBaseHttpResponseCallback iHttpResponseCallback);

    void requestWithPostMethod(String url, String content, IBaseHttpResponseCallback iHttpResponseCallback);
}
