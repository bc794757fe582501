/*
 * Turns a Flow of raw JSON strings into a Flow of parsed BaseHttpData envelopes. Each string goes
 * through OpenRedPacketFastJsonCollector, so fastjson is tried before Gson.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateRedPacketShatterOpenRedPacketDialogInvokeInlinedAsHttpDataClosure3x2x1x1x1x1(
    private val unsafeTransform: Flow<String>, private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<OpenRedPacketBean?>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<OpenRedPacketBean?>>) {
        // Each collect call collects the source flow again, so strings are parsed only while
        // someone is collecting.
        unsafeTransform.collect(OpenRedPacketFastJsonCollector(collector, asHttpDataFastJson))
    }

}
