/*
 * Casts each value to CharacterInfo? and passes it to the callback, then emits Unit downstream
 * when a callback exists, or null when it is absent.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo

import kotlinx.coroutines.flow.FlowCollector

class RequestUserInfoCollector<T>(
    private val collector: FlowCollector<Unit?>,
    private val callback: ((character: CharacterInfo?) -> Unit)?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val characterInfo = value as CharacterInfo?
        collector.emit(with(characterInfo) {
            if (callback != null) callback(this) else null
        })
    }

}
