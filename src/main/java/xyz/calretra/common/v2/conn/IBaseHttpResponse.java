/*
 * Result of an HTTP request: its status code and its body as text.
 */
package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponse {

    int getResponseCode();

    String getResponseResult();
}
