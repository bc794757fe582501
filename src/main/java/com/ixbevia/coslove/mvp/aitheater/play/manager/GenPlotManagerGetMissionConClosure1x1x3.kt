/*
 * Supplies the suspending request that sends the shared params map to aiTheaterApi.genConDetail.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import java.util.concurrent.atomic.AtomicReference

internal class GenPlotManagerGetMissionConClosure1x1x3(
    private val params: AtomicReference<HashMap<String, Any?>?>
) : suspend () -> WrapperData<AIConversation> {
    override suspend fun invoke(): WrapperData<AIConversation> {
        // The map is read when the request runs, so a later set() is honoured, and a null map
        // throws NullPointerException.
        return aiTheaterApi.genConDetail(params.get()!! as HashMap<String, Any>)
    }
}
