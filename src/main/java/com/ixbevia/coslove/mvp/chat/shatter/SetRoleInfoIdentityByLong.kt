/*
 * Same as SetRoleInfoIdentity, but takes the id directly as a Long.
 */
package com.ixbevia.coslove.mvp.chat.shatter

class SetRoleInfoIdentityByLong(private val panel: AIChatBottomPanelShatter) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // Inside also, it is still the Long id; a missing shatter skips the assignment.
        it
            .let { panel.findShatter(RoleInfoShatter::class.java) }
            ?.also { shatter -> shatter.myIdentityId = it }
    }
}
