/*
 * Wraps an upstream flow so that collecting it emits Unit values. Each call to collect starts the
 * upstream and feeds every item into a new AvatarNicknameCollector, which gets the downstream
 * collector, the view model and the results list. Nothing runs until collect is called.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @ClassName       AvatarNicknameFlow
 * @Description     增加头像，昵称和结果内容的Flow
 *
 */
class AvatarNicknameFlow(
    private val upstream: Flow<Any>,
    private val viewModel: WorldMsgViewModel,
    private val results: List<Any>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AvatarNicknameCollector(collector, viewModel, results))
    }
}
