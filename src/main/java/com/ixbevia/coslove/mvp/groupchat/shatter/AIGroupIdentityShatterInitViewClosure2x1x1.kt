/*
 * Slides the shatter's avatar layout from 0 to 55dp, and only when that ends moves the arrow back
 * from 23dp to 0.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.utils.keyboardmutual.animTranslationX
import com.ixbevia.coslove.utils.kt.getDp2px

internal class AIGroupIdentityShatterInitViewClosure2x1x1(private val shatter: AIGroupIdentityShatter): () -> Unit {

    override fun invoke() {
        with(shatter) {
            binding.avatarLayout.animTranslationX(0.0f, getDp2px(55f)) {
                binding.ivArrow.animTranslationX(getDp2px(23f), 0.0f)
            }
        }
    }
}
