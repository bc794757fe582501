/*
 * Supplies a suspending coroutine body that first turns on scrolling for the description view and
 * then prints the dialog's brief into it, passing a callback built from the same binding.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.ixbevia.coslove.databinding.DialogAiTheaterIntroduceBinding
import kotlinx.coroutines.CoroutineScope

// Prints the theater brief into the description view with the typewriter effect.
internal class AITheaterIntroduceDialogInitViewClosure2x1(
        private val binding: DialogAiTheaterIntroduceBinding,
        private val dialog: AITheaterIntroduceDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.tvDesc.setCanScroll(true)
        // A null brief is printed as an empty string, so the print call still runs.
        binding.tvDesc.printText(
                text = dialog.brief ?: "",
                callBack = AITheaterIntroduceDialogInitViewClosure2x1x1(binding)
        )
    }
}
