/*
 * Flow adapter that, when collected, collects the CharacterInfo source through a
 * RequestUserInfoCollector, so each upstream item reaches the callback and downstream receives
 * Unit or null.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CharacterManagerRequestUserInfoInlinedMapClosure2(
    private val source: Flow<CharacterInfo?>,
    private val callback: ((character: CharacterInfo?) -> Unit)?
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(
            RequestUserInfoCollector(
                collector,
                callback
            )
        )
    }

}
