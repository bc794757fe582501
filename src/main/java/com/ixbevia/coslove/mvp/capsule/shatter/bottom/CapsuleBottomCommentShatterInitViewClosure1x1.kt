/*
 * Saves an input type of 0, then looks up the comment input shatter in a shatter cache and calls
 * showKeyboardImpl on it if one is found. The cache comes from shatterManager when fragment is
 * null and from shatterManagerFragment otherwise, and both branches run the same lookup. A null
 * manager or a failed lookup ends the call quietly after the save.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter

/**
 * Resets the input type and opens the keyboard of the comment input shatter, if one is registered.
 */
internal class CapsuleBottomCommentShatterInitViewClosure1x1(private val innerClass: CapsuleBottomCommentShatter) :
    Function0<Unit> {
    override fun invoke() {
        // The save runs before the lookup, so it takes effect even when no comment shatter is
        // found and the keyboard is not shown.
        innerClass.saveData("input_type", 0)
        innerClass.run {
            if (null == fragment) {
                // A null manager makes the whole expression null, so the safe call on
                // showKeyboardImpl skips the keyboard.
                shatterManager?.let { sm ->
                    sm.shatterCache.let { temp ->
                        if (CapsuleInputCommentShatter::class.java.isInterface) {
                            // Interface types are keyed by their simple name. On a miss, the cache
                            // map is scanned for the first entry whose value is null or implements
                            // the type.
                            val key = CapsuleInputCommentShatter::class.java.simpleName
                            var findShatter = temp.getShatter(key)
                            if (findShatter == null) {
                                // A matching entry is copied under the simple-name key, so the
                                // next call finds it directly through getShatter without scanning.
                                findShatter = temp.cacheMap.entries
                                    .find lambdaDemo@{ mi ->
                                        mi.value == null || mi.value is CapsuleInputCommentShatter
                                    }?.let { temp.cacheMap[key] = it.value;it.value }
                                if (findShatter == null) {
                                    null
                                } else {
                                    // The safe cast turns a value of another type into null
                                    // instead of throwing.
                                    findShatter as? CapsuleInputCommentShatter
                                }
                            } else {
                                findShatter as? CapsuleInputCommentShatter
                            }
                        } else {
                            // For a class type, only the direct simple-name lookup is tried, with
                            // no scan.
                            temp.getShatter(
                                CapsuleInputCommentShatter::class.java.simpleName
                            ) as? CapsuleInputCommentShatter
                        }
                    }
                }
            } else {
                // Runs the same lookup as above against the fragment's shatter cache.
                shatterManagerFragment?.let { sm ->
                    sm.shatterCache.let { temp ->
                        if (CapsuleInputCommentShatter::class.java.isInterface) {
                            val key = CapsuleInputCommentShatter::class.java.simpleName
                            var findShatter = temp.getShatter(key)
                            if (findShatter == null) {
                                findShatter = temp.cacheMap.entries
                                    .find lambdaDemo@{ mi ->
                                        mi.value == null || mi.value is CapsuleInputCommentShatter
                                    }?.let { temp.cacheMap[key] = it.value;it.value }
                                if (findShatter == null) {
                                    null
                                } else {
                                    findShatter as? CapsuleInputCommentShatter
                                }
                            } else {
                                findShatter as? CapsuleInputCommentShatter
                            }
                        } else {
                            temp.getShatter(
                                CapsuleInputCommentShatter::class.java.simpleName
                            ) as? CapsuleInputCommentShatter
                        }
                    }
                }
            }
        }?.showKeyboardImpl()
    }
}
