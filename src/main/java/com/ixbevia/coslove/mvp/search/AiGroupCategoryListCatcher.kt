/*
 * Prints a failed flow's stack trace and emits nothing in its place.
 */
package com.ixbevia.coslove.mvp.search

import kotlinx.coroutines.flow.FlowCollector

internal class AiGroupCategoryListCatcher {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()

    }
}
