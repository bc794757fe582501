/*
 * Describes one request: URL, method, headers, body and whether redirects are followed
 * automatically.
 */
package xyz.calretra.common.v2.conn.http;

public interface IRequest {

    String getRequestURL();

    RequestMethod getRequestMethod();

    CommonHeader getHeader();

    String getRequestBody();

    boolean isAutoRedirected();
}
