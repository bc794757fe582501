/*
 * Unwraps an envelope flow: collecting it sends each BaseHttpData through CheckCodeDataCollector,
 * which yields data as T or throws.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeFlow<out T>(private val asCheckCode: Flow<BaseHttpData<Any>>) :
    Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        asCheckCode.collect(CheckCodeDataCollector<T>(collector))
    }
}
