/*
 * Runs as a suspend block that builds a cold flow composing a cover from the background and role
 * URLs, either of which may be null. The fragment-bound mapping step yields a deferred result,
 * which is awaited before the fragment's completion and error handlers run.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal class AiTheaterCreateDescFragmentComposeCoverClosure(
    private val bgUrl: String?,
    private val roleUrl: String?,
    private val fragment: AiTheaterCreateDescFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onCompletion comes before catch, so it runs on both success and failure, while catch then
     * absorbs any upstream exception; nothing executes until collect() starts the chain.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Compose the background and role images, wait for the deferred result, then finish or recover.
        AiTheaterCreateDescFragmentComposeCoverInvokeSuspendInlinedMapClosure1x1(
            flow(AiTheaterCreateDescFragmentComposeCoverClosure1x1(bgUrl, roleUrl)),
            fragment,
        )
            .map { it.await() }
            .onCompletion(AiTheaterCreateDescFragmentComposeCoverClosure1x4(fragment))
            .catch(AiTheaterCreateDescFragmentComposeCoverClosure1x5(fragment))
            .collect()
    }
}
