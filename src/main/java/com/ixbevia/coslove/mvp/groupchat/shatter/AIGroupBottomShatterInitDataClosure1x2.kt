/*
 * If a list shatter is found, scrolls it to the bottom and hides its capsule end message;
 * otherwise does nothing.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

internal class AIGroupBottomShatterInitDataClosure1x2(private val shatter: AIGroupBottomShatter) : () -> Unit {

	override fun invoke() {
		shatter.findShatter<AIGroupChatRecycleViewShatter>()?.apply {
			scrollToBottom()
			hideCapsuleEndMsg()
		}
	}
}
