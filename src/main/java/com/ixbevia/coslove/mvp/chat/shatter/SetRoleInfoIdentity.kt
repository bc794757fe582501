/*
 * Copies a RoleIdentity's id into the panel's RoleInfoShatter as myIdentityId.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.RoleIdentity

class SetRoleInfoIdentity(private val panel: AIChatBottomPanelShatter) : (RoleIdentity) -> Unit {
    override fun invoke(it: RoleIdentity) {
        // The let discards the identity and yields the found shatter; if none is found, nothing is
        // set.
        it
            .let { panel.findShatter(RoleInfoShatter::class.java) }
            ?.also { shatter -> shatter.myIdentityId = it.id }
    }
}
