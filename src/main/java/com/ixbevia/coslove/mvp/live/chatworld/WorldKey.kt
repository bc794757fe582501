/*
 * Groups constant string keys under one object for lookup by name.
 */
package com.ixbevia.coslove.mvp.live.chatworld

object WorldKey {
    const val title = "title"
    const val groupId = "WorldKey"
    const val avatar = "avatar"
}
