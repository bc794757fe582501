/*
 * Animates the owner's arrow icon along X between 23dp and 0, the two values passed to
 * animTranslationX.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.utils.keyboardmutual.animTranslationX
import com.ixbevia.coslove.utils.kt.dp2px

internal class AIGroupIdentityShatterRefreshIdentityInfoClosure1x1(
    private val owner: AIGroupIdentityShatter
) : () -> Unit {
    override fun invoke() {
        owner.binding.ivArrow.animTranslationX(
            23f.dp2px, 0f
        )
    }
}
