/*
 * Flow catch handler: it toasts the error message, then resumes the suspended caller with null as
 * its failed result.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// catch { ToastUtils.show(it.message.toString()); coroutine.resume(null) }
internal class AiTheaterCreateViewModelSaveTheaterClosure2x3(private val coroutine: Continuation<String?>) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        // A null message is shown as the text "null" because of toString().
        ToastUtils.show(error.message.toString())
        coroutine.resume(null)
    }
}
