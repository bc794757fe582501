/*
 * Completes the content upgrade of one chat message. It clears the upgrade-in-progress mark at
 * position, then rewrites that adapter item with the new content and pushMode, mirroring the
 * change through the view model. After that it fades the given views from transparent to opaque
 * over 500 ms, and when the fade ends it resets the clicked item's pushType.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha

internal class ChatModelShatterOnUpdateChatModelMsgClosure1x1(
    private val shatter: ChatModelShatter,
    private val position: Int,
    private val adapter: ChatDetailAdapter,
    private val list: List<View>,
    private val msg: ChatMsgInfo,
    private val pushMode: Int,
    private val clickPosition: Int
) : () -> Unit {
    override fun invoke() {
        shatter.setUpgradeIngFinish(position)
        adapter.edit(position) {
            // Hands the item's old content to the view model before the next line overwrites it; a
            // null item sends an empty string.
            shatter.viewModel.setComparedContent(
                shatter.getRole(), it?.chatMsgId, it?.content ?: ""
            )
            it?.content = msg.content
            it?.pushType = 0
            it?.chatModel = pushMode
            // Sends the same pushType 0 and chatModel pushMode to the view model, keyed by role
            // and message id.
            shatter.viewModel.updatePushTypeAndChatModel(
                shatter.getRole(), it?.chatMsgId, 0, pushMode
            )
        }
        list.animAlpha(0f, 1f, 500L) {
            //需要清空点击
            if (clickPosition != -1) {
                adapter.edit(clickPosition) {
                    it?.pushType = 0
                    shatter.viewModel.updatePushType(
                        shatter.getRole(), it?.chatMsgId, 0
                    )
                }
            }
        }
    }
}
