/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public interface IRequestServer {

    String getHost();

    default BodyType getBodyType() {
        return BodyType.FORM;
    }

    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }
}
