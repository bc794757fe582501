package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AIChapterListInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi

/** Supplies the chapter list request for the model's theater; the id is checked before the call. */
internal class AITheaterPlayModelGetChapterListClosure1x1(
    private val model: AITheaterPlayModel
) : suspend () -> WrapperData<AIChapterListInfo> {
    /**
     * The !! throws if theaterId is null, so callers must check it before this request starts.
     */
    override suspend fun invoke(): WrapperData<AIChapterListInfo> =
        aiTheaterApi.chapterList(model.theaterId!!)
}
