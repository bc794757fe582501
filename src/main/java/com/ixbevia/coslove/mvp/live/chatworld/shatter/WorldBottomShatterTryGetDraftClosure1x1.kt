/*
 * Suspend closure that restores a saved chat draft. If msgInfo holds a message, it is shown as the
 * edit quote first. The draft's content is then written into the input field; if the input view's
 * binding is null, the text is not set.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class WorldBottomShatterTryGetDraftClosure1x1(
    private val msgInfo: AtomicReference<ChatMsgInfo?>,
    private val shatter: WorldBottomShatter,
    private val draftBean: ChatDraftBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        msgInfo.get()?.apply {
            shatter.showEditQuote(this)
        }
        shatter.binding.inputView.binding?.apply {
            inputEditView.setText(draftBean.content)
        }
    }
}
