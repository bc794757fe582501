/*
 * Passes a next-chapter result to callBack. When the result is null, callBack gets the shared
 * noNext value instead, so it always receives a non-null value.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import java.util.concurrent.atomic.AtomicReference

internal class AITheaterPlayModelCheckHasNextChapterClosure1x2(
    private val callBack: (AITHeaterHasNextChapter) -> Unit,
    private val noNext: AtomicReference<AITHeaterHasNextChapter?>
) : Function1<AITHeaterHasNextChapter?, Unit> {
    override fun invoke(result: AITHeaterHasNextChapter?) {
        // The !! throws if noNext is still empty when the result is null.
        if (result != null) callBack(result) else callBack(noNext.get()!!)
    }
}
