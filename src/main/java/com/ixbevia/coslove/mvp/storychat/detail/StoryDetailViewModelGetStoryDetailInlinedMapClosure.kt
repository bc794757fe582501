/*
 * Flow of StoryChatDetailInfo built on a flow of JSONObject. Collecting it wraps the caller's
 * collector in a ChapterInfoCollector, so parsing and the chapter and role changes run for each
 * upstream item.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryDetailViewModelGetStoryDetailInlinedMapClosure(private val upstream: Flow<@JvmSuppressWildcards JSONObject?>,
                      private val viewModel: StoryDetailViewModel
) : Flow<StoryChatDetailInfo> {

    override suspend fun collect(collector: FlowCollector<StoryChatDetailInfo>) {
        upstream.collect(ChapterInfoCollector(collector, viewModel))
    }
}
