/*
 * Exposes a Unit flow: collecting it collects the source through a ConqueredAwardCollector, so
 * each JSON object may trigger the award dialog and then yields one Unit.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredAwardFlow(
    private val source: Flow<JSONObject?>,
    private val shatterImpl: StoryChatRecycleViewShatterImpl,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ConqueredAwardCollector(collector, shatterImpl))
    }

}
