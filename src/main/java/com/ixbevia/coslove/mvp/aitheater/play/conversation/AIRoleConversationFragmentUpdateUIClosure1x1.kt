/*
 * Coroutine body that shows one dialogue line. It marks printing unfinished and hides the theater
 * loading. When the speaker image changed, it plays the panel enter animation and waits for it. It
 * then prints the content at the fragment's print speed, and the print callback sets the finished
 * flag again.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterConversationBinding
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 打印对话内容，角色变化时先播放对话框进场动画。
 */
internal class AIRoleConversationFragmentUpdateUIClosure1x1(
    private val binding: FragmentAiTheaterConversationBinding,
    private val preCon: ConversationBean?,
    private val data: ConversationBean,
    private val fragment: AIRoleConversationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared flag stays false from here until the print callback runs.
        PlayControlManager.isFinishPrintText = false
        binding.tvWords.needPrint = true
        GenPlotManager.hideTheaterLoading()
        // A null preCon counts as a change unless data's image is also null, so the first line
        // normally gets the enter animation.
        if (preCon?.characterImageUrl != data.characterImageUrl) {
            fragment.dialogEnterAnimal(binding.llWordsPanel)
            // Suspends so printing starts only after the panel's animation time.
            delay(AIConversationAnimalTime.dialogAnimalTime)
        }
        KLog.i("AITheaterTag", "打印对话${data.contentObj?.content}")
        // Null content prints as an empty string.
        binding.tvWords.printText(data.contentObj?.content.orEmpty(), fragment.printSpeed) {
            PlayControlManager.isFinishPrintText = true
        }
    }
}
