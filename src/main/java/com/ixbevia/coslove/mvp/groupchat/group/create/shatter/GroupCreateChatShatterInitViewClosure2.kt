/*
 * Predicate true only when the count exceeds five: 5 yields false, 6 yields true.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import kotlin.jvm.internal.Lambda

internal object GroupCreateChatShatterInitViewClosure2 : Lambda<Boolean>(1), Function1<Int, Boolean> {
    override fun invoke(count: Int): Boolean = count > 5
}
