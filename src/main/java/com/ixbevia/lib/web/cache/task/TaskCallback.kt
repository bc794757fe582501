/*
 * Callback pair through which an asynchronous cache task reports its resource response or a
 * failure.
 */
package com.ixbevia.lib.web.cache.task

import android.webkit.WebResourceResponse

interface TaskCallback {

    /**
     * 当进行请求的时候会调用该方法进行回应
     */
    fun onResponse(call: WebRunCacheTask.AsyncCacheTask, response: WebResourceResponse?)

    /**
     * 出现了异常就会调用该方法
     */
    fun onFailure()
}
