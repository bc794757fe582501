/*
 * Ignores its String argument and always hands callBack the shared noNext value. The !! throws if
 * that reference is empty.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import java.util.concurrent.atomic.AtomicReference

internal class AITheaterPlayModelCheckHasNextChapterClosure1x3(
    private val callBack: (AITHeaterHasNextChapter) -> Unit,
    private val noNext: AtomicReference<AITHeaterHasNextChapter?>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        callBack(noNext.get()!!)
    }
}
