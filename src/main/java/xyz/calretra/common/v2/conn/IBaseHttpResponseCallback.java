/*
 * Receives a request's outcome: the response on success, or an error object on failure.
 */
package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponseCallback {

    void successCallback(IBaseHttpResponse result);

    void failCallback(IHttpRequestError error);
}
