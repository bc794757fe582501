/*
 * Clears the conversation loading flag by setting _conLoadingLd to false directly instead of
 * posting the value.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import kotlinx.coroutines.CoroutineScope

internal class GenPlotManagerGetMemberPlotDetailClosure3x1x2x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GenPlotManager._conLoadingLd.setValue(false)
    }
}
