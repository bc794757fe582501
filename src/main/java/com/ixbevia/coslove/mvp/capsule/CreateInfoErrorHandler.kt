/*
 * Handles a failure in the create-info chain by only printing its stack trace.
 */
package com.ixbevia.coslove.mvp.capsule

import kotlinx.coroutines.flow.FlowCollector

class CreateInfoErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
        e.printStackTrace()
    }


}
