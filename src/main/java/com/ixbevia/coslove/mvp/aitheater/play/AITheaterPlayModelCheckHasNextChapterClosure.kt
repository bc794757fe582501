/*
 * Configures a next-chapter network request by giving the shared chapterId reference to the
 * request builder and the same callBack and noNext references to both the success and error
 * handlers, so either outcome can reach the caller.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.http.base.RequestAction
import java.util.concurrent.atomic.AtomicReference

internal class AITheaterPlayModelCheckHasNextChapterClosure(
    private val chapterId: AtomicReference<String?>,
    private val callBack: (AITHeaterHasNextChapter) -> Unit,
    private val noNext: AtomicReference<AITHeaterHasNextChapter?>
) : (RequestAction<AITHeaterHasNextChapter>) -> Unit {
    override fun invoke(netRequest: RequestAction<AITHeaterHasNextChapter>) {
        netRequest.request(AITheaterPlayModelCheckHasNextChapterClosure1x1(chapterId))
        netRequest.success(AITheaterPlayModelCheckHasNextChapterClosure1x2(callBack, noNext))
        netRequest.error(AITheaterPlayModelCheckHasNextChapterClosure1x3(callBack, noNext))
    }

}
