/*
 * Maps a flow of JSONObject into a flow of uid-version pair lists, passing each element to
 * MapAutoUploadLogsCollector on every collect.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapAutoUploadLogsFlow(
    private val unsafeTransform: Flow<JSONObject>
) :
    Flow<List<Pair<String?, String?>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<String?, String?>>>) {
        unsafeTransform.collect(MapAutoUploadLogsCollector(collector))
    }
}
