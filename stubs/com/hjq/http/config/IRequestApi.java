/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
