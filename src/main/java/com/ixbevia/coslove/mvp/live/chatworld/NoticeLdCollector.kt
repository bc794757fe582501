/*
 * Writes each upstream GroupNotice into model.noticeLd, then emits Unit, so downstream learns only
 * that an update happened.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.bean.GroupNotice
import kotlinx.coroutines.flow.FlowCollector

class NoticeLdCollector(
    private val collector: FlowCollector<Unit>,
    private val model: WorldMsgViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        model.noticeLd.value = value as GroupNotice
        collector.emit(Unit)
    }
}
