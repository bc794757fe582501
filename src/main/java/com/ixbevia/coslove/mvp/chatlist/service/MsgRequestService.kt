/*
 * Runs a list of interceptors in order, and each one decides whether the chain goes on.
 * handlerInterceptor starts at index 0. doInterceptor wraps the caller's callback so that an
 * interceptor's onNext reports completion and moves to the next index. After the last interceptor,
 * the caller's onNext fires. An onInterrupt from any step goes straight to the caller and ends the
 * chain.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.CoroutineScope

class MsgRequestService {

    private val interceptors = mutableListOf<MsgRequestInterceptor>()

    fun attachInterceptors(list: List<MsgRequestInterceptor>) {
        // Clearing first means the list is replaced, so calling this again never duplicates steps.
        interceptors.clear()
        interceptors.addAll(list)
    }

    fun handlerInterceptor(scope: CoroutineScope, callback: MsgRequestCallback?) {
        if (interceptors.isEmpty()) {
            callback?.onNext(scope)
            return
        }
        // Only exceptions thrown on this call stack are caught, and that includes one thrown by
        // the caller's final onNext. Each is reported through onInterrupt with its message. An
        // exception thrown after an interceptor resumes the chain later escapes this block.
        runCatching {
            doInterceptor(0, scope, callback)
        }.onFailure {
            callback?.onInterrupt(it.message)
        }
    }

    internal fun doInterceptor(index: Int, scope: CoroutineScope, callback: MsgRequestCallback?) {
        // With 2 interceptors, indexes 0 and 1 run, and index 2 reaches the caller's onNext.
        if (index < interceptors.size) {
            val interceptor = interceptors[index]
            callback?.onInterceptorStart(interceptor, index)
            doInterceptImpl(interceptor, index, scope, callback)
        } else {
            callback?.onNext(scope)
        }
    }

    private fun doInterceptImpl(
        interceptor: MsgRequestInterceptor, index: Int,
        scope: CoroutineScope, callback: MsgRequestCallback?,
    ) {
        interceptor.process(
            scope,
            object : MsgRequestCallback {
                // Later steps receive the scope the interceptor passes here, not the original
                // scope.
                override fun onNext(scope: CoroutineScope) {
                    callback?.onInterceptorComplete(interceptor, index)
                    doInterceptor(index + 1, scope, callback)
                }

                override fun onInterrupt(msg: String?) {
                    callback?.onInterrupt(msg)
                }

                override fun onInterceptorStart(interceptor: MsgRequestInterceptor, index: Int) {
                    callback?.onInterceptorStart(interceptor, index)
                }

                override fun onInterceptorComplete(interceptor: MsgRequestInterceptor, index: Int) {
                    callback?.onInterceptorComplete(interceptor, index)
                }
            }
        )
    }

}
