/*
 * True only for values greater than 5: 5 gives false and 6 gives true.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

object CreateStoryRoleShatterInitViewClosure3 : (Int) -> Boolean {

    override fun invoke(it: Int): Boolean {
        return it > 5
    }
}
