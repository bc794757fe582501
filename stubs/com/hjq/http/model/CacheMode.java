/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT,
    USE_CACHE_AFTER_FAILURE
}
