/*
 * A suspend function object that fetches next-chapter data from aiTheaterApi. It reads the chapter
 * id from a shared AtomicReference at call time, so an id set after construction is still used.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi
import java.util.concurrent.atomic.AtomicReference

internal class AITheaterPlayModelCheckHasNextChapterClosure1x1(
    private val chapterId: AtomicReference<String?>
) : suspend () -> WrapperData<AITHeaterHasNextChapter> {
    /**
     * The !! throws NullPointerException if no chapter id is set when this runs.
     */
    override suspend fun invoke(): WrapperData<AITHeaterHasNextChapter> =
        aiTheaterApi.nextChapter(chapterId.get()!!)
}
