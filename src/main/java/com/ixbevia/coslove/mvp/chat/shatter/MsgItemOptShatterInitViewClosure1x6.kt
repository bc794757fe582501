/*
 * Applies a dynamic-unlock result to one chat row. It edits the item at the captured position and
 * persists the same change through the view model. A failure sets status 4, while a success copies
 * the first image thumbnail and the returned status.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.dynamic.DynamicUnlock

/**
 * Handler for unlock result.
 */
internal class MsgItemOptShatterInitViewClosure1x6(
    private val shatter: MsgItemOptShatter,
    private val position: Int,
    private val data: ChatMsgInfo
) : (DynamicUnlock) -> Unit {

    override fun invoke(block: DynamicUnlock) {
        // Any result that is neither variant changes nothing.
        if (block is DynamicUnlock.UnlockFail) {
            shatter.parent?.adapter?.let {
                it.edit(position) { first ->
                    first?.status = 4
                    shatter.viewModel.updateDynamicItemStatus(4, data)
                }
            }
        }
        if (block is DynamicUnlock.UnlockSuccess) {
            shatter.parent?.adapter?.let {
                it.edit(position) { first ->
                    val img = block.imgs.getOrNull(0)?.thumbUrl ?: ""
                    first?.imgUrl = block.imgs.getOrNull(0)?.thumbUrl
                    first?.status = block.status
                    shatter.viewModel.updateDynamicItemStatusAndImage(block.status, img, data)
                }
            }
        }
    }
}
