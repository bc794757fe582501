/*
 * Maps each part-number and URL pair from upstream to a Deferred that loads the URL into the
 * matching compose image view, emitting it at once so the loads run concurrently for a later step
 * to await.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateDescFragmentComposeCoverInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<Pair<Int, String>>,
    private val owner: AiTheaterCreateDescFragment
) : Flow<Deferred<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Deferred<Boolean>>) {
        upstream.collect { value ->
            // Part 1 loads into the background view, any other part into the role view
            val task = owner.lifecycleScope.async(Dispatchers.Main) {
                if (value.first == 1) {
                    owner.asyncLoadImage(value.second, owner.binding?.ivComposeBg!!)
                } else {
                    owner.asyncLoadImage(value.second, owner.binding?.ivComposeRole!!)
                }
            }
            // Emitting without awaiting lets the next pair start loading before this one finishes.
            collector.emit(task)
        }
    }
}
