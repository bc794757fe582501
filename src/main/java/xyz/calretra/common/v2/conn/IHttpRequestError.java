/*
 * Failure details of a request: a numeric code plus a message.
 */
package xyz.calretra.common.v2.conn;

public interface IHttpRequestError {

    String getErrorMessage();

    int getErrorCode();
}
