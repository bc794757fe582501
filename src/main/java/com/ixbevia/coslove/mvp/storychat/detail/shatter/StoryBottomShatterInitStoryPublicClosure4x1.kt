/*
 * Closure that saves input_type 0 on the outer StoryBottomShatter, then looks up the comment-input
 * shatter and asks it to show the keyboard. The cache comes from shatterManager when outer has no
 * fragment, otherwise from shatterManagerFragment. A null cache or no match skips the keyboard
 * call.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter

internal class StoryBottomShatterInitStoryPublicClosure4x1(
    private val outer: StoryBottomShatter
) : Function0<Unit> {

    override fun invoke() {
        // Saved first, so it is stored even when no shatter is found.
        outer.saveData("input_type", 0)

        val shatterCache = if (outer.fragment == null)
            outer.shatterManager?.shatterCache
        else
            outer.shatterManagerFragment?.shatterCache
        findCommentShatter(shatterCache)?.showKeyboardImpl()
    }

    private fun findCommentShatter(shatterCache: ShatterCache?): CapsuleInputCommentShatter? {
        if (shatterCache == null) return null
        val tag = CapsuleInputCommentShatter::class.java.simpleName
        val cached = shatterCache.getShatter(tag)
        // A cached hit, or a non-interface type, returns here; a wrong-typed entry casts to null.
        if (cached != null || !CapsuleInputCommentShatter::class.java.isInterface)
            return cached as? CapsuleInputCommentShatter

        // An interface is looked up among the cached shatters and the match is cached under its tag
        @Suppress("UNCHECKED_CAST")
        val cacheMap = shatterCache.cacheMap as MutableMap<String, Shatter?>
        val found = cacheMap.entries.firstOrNull { it.value == null || it.value is CapsuleInputCommentShatter }
            ?: return null
        val shatter = found.value
        cacheMap[tag] = shatter
        return shatter as? CapsuleInputCommentShatter
    }

}
