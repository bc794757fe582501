/*
 * Presents a flow of raw JSON strings as a flow of decoded detail responses. Each collect call
 * collects source again and decodes every string fastjson-first.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.ixbevia.coslove.bean.AudioTapeDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioTapeDetailFastJsonFlow(
    private val source: Flow<String>,
    private val fastJsonSource: Flow<String>
) : Flow<BaseHttpData<AudioTapeDetail>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<AudioTapeDetail>>) {
        source.collect(AudioTapeDetailFastJsonCollector(collector, fastJsonSource))
    }
}
