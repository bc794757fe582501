/*
 * Gives the description text view a scrolling movement method and then calls setCanScroll(false)
 * on it, run as a no-argument callback.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.text.method.ScrollingMovementMethod
import com.ixbevia.coslove.databinding.DialogAiTheaterIntroduceBinding

internal class AITheaterIntroduceDialogInitViewClosure2x1x1(
    private val binding: DialogAiTheaterIntroduceBinding
) : () -> Unit {

    override fun invoke() {
        binding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvDesc.setCanScroll(false)
    }
}
