/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

public interface IRequestInterceptor {

    void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers);
}
