/*
 * Decides whether the current speaker must leave before the next line of dialogue. It builds a
 * ConversationBean for the next line from the role info found by character id, then compares its
 * image and name with the owner's current bean. If they match, it calls endListener at once.
 * Otherwise it runs the dialog exit and, inside a scene fragment, the role exit first.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.mvp.aitheater.play.fragment.AIConversationSceneFragment
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.KLog

/**
 * 退场动画处理：下一句对话与当前角色不同时播放对话框及角色退场动画
 */
internal class AIRoleConversationFragmentPlayExitAnimationClosure1x1(
    private val owner: AIRoleConversationFragment,
    private val endListener: () -> Unit
) : (AIConversation?) -> Unit {
    override fun invoke(nextCon: AIConversation?) {
        // If the lookup gives null, the bean gets a null avatar and name, and a false player flag,
        // because null == 1 is false.
        val roleAiRole = GenPlotManager.findRoleInfoById(nextCon?.characterId)
        val it = nextCon?.toConversationBean(
            roleAiRole?.avatarUrl,
            roleAiRole?.name,
            roleAiRole?.player == 1
        )
        val curCon = owner.curConversationBean
        // With no current bean nothing runs and endListener is not called. A null next line counts
        // as a different speaker unless the current image and name are both null.
        curCon?.let { cur ->
            if (it?.characterImageUrl == cur.characterImageUrl && it?.characterName == cur.characterName) {
                KLog.i("AITheaterTag", "播放退场动画3")
                endListener()
            } else {
                // A null binding skips both exits, and endListener is not called.
                owner.binding?.let { binding ->
                    KLog.i("AITheaterTag", "播放退场动画1")
                    owner.dialogExitAnimal(binding.llWordsPanel)
                    // The role exit runs only under a scene fragment; otherwise endListener is called
                    // directly, never through the dialog exit.
                    KLog.i("AITheaterTag", "播放退场动画2")
                    (owner.parentFragment as? AIConversationSceneFragment)?.doRoleExitAnim(endListener) ?: endListener()
                }
            }
        }
    }
}
