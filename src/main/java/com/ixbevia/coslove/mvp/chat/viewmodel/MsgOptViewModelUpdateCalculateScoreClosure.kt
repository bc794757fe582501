package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of updateCalculateScore, run on the IO dispatcher; a null role or message id is
 * matched as an empty string.
 */
internal class MsgOptViewModelUpdateCalculateScoreClosure(
    private val role: String?,
    private val msgId: String?,
    private val score: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not passed on, unlike in the sibling bodies.
        updateCalculateScoreBody(role.orEmpty(), msgId.orEmpty(), score)
    }
}
