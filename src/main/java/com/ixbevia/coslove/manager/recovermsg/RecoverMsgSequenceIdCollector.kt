package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

// Remembers the sequence id of the last message of each page before passing the page on.
class RecoverMsgSequenceIdCollector<T>(
    private val collector: FlowCollector<List<RecoverMsg>>,
    private val interceptor: AIMsgRecoverInterceptor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: any value that is not a List<RecoverMsg> fails here with
        // ClassCastException before anything is emitted.
        value as List<RecoverMsg>
        // An empty page leaves lastSequenceId unchanged, so the previous page's last id survives.
        if (value.size > 0) {
            interceptor.lastSequenceId = value.last().sequenceId
            KLog.i("MsgRecover", "更新 sequenceId = ${interceptor.lastSequenceId}")
        }
        // Emitted after the id update, so downstream always sees the id of this page already
        // stored.
        collector.emit(value)
    }
}
