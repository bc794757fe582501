/*
 * Unwraps each BaseHttpData response into its RedPacketDetailBean through CheckCodeCollector; a
 * response that is neither code 0 nor reports success throws, which ends collection.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeFlow(
    private val unsafeTransform: Flow<BaseHttpData<RedPacketDetailBean>>
) : Flow<RedPacketDetailBean> {

    override suspend fun collect(collector: FlowCollector<RedPacketDetailBean>) {
        unsafeTransform.collect(CheckCodeCollector(collector))
    }
}
