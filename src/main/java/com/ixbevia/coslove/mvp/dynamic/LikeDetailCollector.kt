/*
 * Turns each received string into a Unit emission after storing the fixed like flag in the view
 * model.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * 动态详情点赞
 */
class LikeDetailCollector (
    private val collector:FlowCollector<Unit>,
    private val viewModel: DynamicDetailLikeViewModel,
    private val isLike:Boolean ):FlowCollector<String>{

    override suspend fun emit(value: String) {
          // The received string is ignored, and the flag is set before the downstream collector
          // sees the emission.
          viewModel.likeDetailLd.value = isLike
          collector.emit(kotlin.Unit)
    }
}
