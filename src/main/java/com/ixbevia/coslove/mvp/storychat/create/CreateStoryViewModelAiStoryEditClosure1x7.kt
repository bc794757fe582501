/*
 * Throws away every emitted Int, so collecting with it only drives the upstream flow to
 * completion.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

internal object CreateStoryViewModelAiStoryEditClosure1x7 : FlowCollector<Int> {

    override suspend fun emit(value: Int) {}
}
