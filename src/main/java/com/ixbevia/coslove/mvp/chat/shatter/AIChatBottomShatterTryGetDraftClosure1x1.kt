/*
 * Suspending block that sets the draft text; it returns Unit after writing, or null without
 * writing when the input view's binding or editText is null.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.ChatDraftBean
import kotlinx.coroutines.CoroutineScope

/**
 * 将草稿内容填入输入框
 */
internal class AIChatBottomShatterTryGetDraftClosure1x1(
    private val shatter: AIChatBottomShatter,
    private val draftBean: ChatDraftBean
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return shatter.binding.inputView.binding?.editText?.setText(draftBean.content)
    }
}
