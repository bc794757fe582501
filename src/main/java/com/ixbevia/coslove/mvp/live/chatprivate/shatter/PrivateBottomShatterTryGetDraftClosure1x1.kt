/*
 * Restores a saved draft inside a coroutine: it shows the quoted message if the atomic reference
 * holds one, then fills the input box with the draft text.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/** 恢复草稿：显示引用消息并回填输入框内容 */
internal class PrivateBottomShatterTryGetDraftClosure1x1(
    private val msgInfo: AtomicReference<ChatMsgInfo?>,
    private val shatter: PrivateBottomShatter,
    private val draftBean: ChatDraftBean
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val msg = msgInfo.get()
        if (msg != null) {
            shatter.showEditQuote(msg)
        }
        // Yields null instead of Unit when the input view's binding or its edit view is null, and
        // the text is then not set.
        return shatter.binding.inputView.binding?.inputEditView?.setText(draftBean.content)
    }
}
