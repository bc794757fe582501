/*
 * Suspending step that runs once a conversation finishes: after a delay it logs, then plays the
 * current scene's exit animation before advancing.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIConversationAnimalTime
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 对话播放完毕，跳转到下一个对话
internal class TheaterDetailFragmentInitDataClosure7x1(
    private val fragment: TheaterDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800 + AIConversationAnimalTime.roleAnimalTime)
        KLog.i("TheaterDetailFragment", "jumpNextConversation from 对话播放完")
        // 退出当前场景
        fragment.roleChatFragment?.conversationSceneFragment?.currentFragment?.playExitAnimation {
            // Runs only from the exit animation's callback; if any fragment in the chain is null,
            // the conversation does not advance.
            fragment.viewModel?.jumpNextConversation()
        }
    }
}
