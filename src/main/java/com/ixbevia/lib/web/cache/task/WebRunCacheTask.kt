/*
 * Runs a resource lookup through WebCacheManager, either on the caller's thread or as an
 * AsyncCacheTask queued on the dispatcher. Both paths register with the dispatcher before the
 * lookup and call finish afterwards, so the dispatcher's running counts cover the whole lookup.
 * The inner task is bound to its outer instance and uses the same dispatcher and lookup method.
 */
package com.ixbevia.lib.web.cache.task

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.ixbevia.lib.web.cache.WebCacheManager
import java.util.concurrent.ExecutorService

class WebRunCacheTask(val dispatcher: WebCacheDispatcher) {

    // 是否取消过
    @Volatile
    private var canceled = false

    /**
     * 添加到任务队列中进行任务请求
     * @param userAgent 当前 [android.webkit.WebView] 的 [android.webkit.WebSettings] 中获取到的 userAgent 信息
     * @param request 进行资源请求的 [WebResourceRequest]
     * @param responseCallback 当资源请求得到资源的时候将资源封装成 [WebResourceResponse] 给该回调函数
     */
    fun enqueue(userAgent: String?, request: WebResourceRequest?, responseCallback: TaskCallback) {
        dispatcher.enqueue(AsyncCacheTask(userAgent, request, responseCallback))
    }

    /**
     * 进行同步请求，当请求到 [WebResourceResponse] 的时候，将请求的 [WebResourceResponse] 直接返回
     * @param userAgent 当前 [android.webkit.WebView] 的 [android.webkit.WebSettings] 中获取到的 userAgent 信息
     * @param request 进行资源请求的 [WebResourceRequest]
     */
    fun execute(userAgent: String?, request: WebResourceRequest?): WebResourceResponse? {
        try {
            // The task is registered before the lookup and removed in finally, so it leaves
            // runningSyncCalls even if the lookup throws.
            dispatcher.executed(this)
            return getWebResourceResponseWithInterceptorChain(userAgent, request)
        } finally {
            dispatcher.finish(this)
        }
    }

    /**
     * 取消此资源任务
     */
    fun cancel() {
        if (canceled) return
        canceled = true
    }

    /**
     * 返回 [WebResourceResponse]
     */
    private fun getWebResourceResponseWithInterceptorChain(userAgent: String?, request: WebResourceRequest?): WebResourceResponse? {
        return WebCacheManager.getWebResourceResponse(userAgent, request)
    }

    inner class AsyncCacheTask(private val userAgent: String?, private val request: WebResourceRequest?, private val callback: TaskCallback) : Runnable {

        /**
         * 在线程池中执行这个异步任务
         * @param executorService 线程池
         */
        fun executeOn(executorService: ExecutorService) {
            // If execute throws, for example a RejectedExecutionException from a shut-down pool,
            // run never happens, so the task is removed from runningAsyncCalls here and the
            // callback receives onFailure.
            var success = false
            try {
                executorService.execute(this)
                success = true
            } catch (e: Exception) {
                callback.onFailure()
            } finally {
                if (!success) {
                    dispatcher.finish(this)
                }
            }
        }

        fun cancel() {

        }

        override fun run() {
            // This is set just before onResponse, so an exception thrown inside the callback does
            // not also trigger onFailure.
            var signalledCallback = false
            try {
                val response = getWebResourceResponseWithInterceptorChain(userAgent, request)
                signalledCallback = true

                callback.onResponse(this, response)
            } catch (e: Exception) {
                cancel()
                if (!signalledCallback) {
                    callback.onFailure()
                }
            } finally {
                // Runs after both success and exceptions, so the task always leaves
                // runningAsyncCalls.
                dispatcher.finish(this)
            }
        }
    }
}
