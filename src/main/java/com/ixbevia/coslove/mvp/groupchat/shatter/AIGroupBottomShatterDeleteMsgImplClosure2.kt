/*
 * Takes the positions of selected messages, sets each message's state to 4, then re-evaluates the
 * reset button for the saved storyId.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.enableShowResetBtn

internal class AIGroupBottomShatterDeleteMsgImplClosure2(
	private val listShatter: AIGroupChatRecycleViewShatter,
	private val shatter: AIGroupBottomShatter
) : (List<Int>) -> Unit {

	override fun invoke(positionList: List<Int>) {
		// mark every selected message as deleted
		for (pos in positionList) {
			// Each position must hold a ChatMsgInfo, or the cast throws.
			listShatter.adapter.edit(pos) { (it as ChatMsgInfo).state = 4 }
		}
		@Suppress("UNCHECKED_CAST")
		val list = listShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
		enableShowResetBtn(
			listShatter.adapter,
			shatter.getSaveData("storyId"),
			{
				// Clears the reset-button flag on the item at the last index.
				listShatter.adapter.edit(list.lastIndex) { (it as ChatMsgInfo).enableShowResetBtn = false }
			}
		)
	}
}
