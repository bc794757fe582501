/*
 * Writes each uploaded image URL back into the story-creation request, then emits one Unit
 * downstream per URL.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.FlowCollector

class UploadImgIfNeedResultCollector(
    private val downstream: FlowCollector<Unit>,
    private val request: RequestCreateStoryBean
) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        val index = value.first
        val url = value.second
        // Index -1 is the story cover, emitted first by the source. Any other index is a chapter
        // position, so index 2 sets chapters[2].bgImg.
        if (index == -1) {
            request.cover = url
        } else {
            request.chapters[index].bgImg = url
        }
        downstream.emit(Unit)
    }
}
