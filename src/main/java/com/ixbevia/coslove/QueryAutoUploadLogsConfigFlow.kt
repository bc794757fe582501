/*
 * Wraps an upstream flow of (uid, version) lists, routing each collection through
 * QueryAutoUploadLogsConfigCollector to produce Unit? values.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryAutoUploadLogsConfigFlow(private val flow: Flow<List<Pair<String, String>>>) :
    Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        flow.collect(QueryAutoUploadLogsConfigCollector(collector))
    }


}
