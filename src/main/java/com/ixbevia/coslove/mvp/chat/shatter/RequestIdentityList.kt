/*
 * RoleIdentity callback that ignores its argument and has the panel's view model request the
 * identity list.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.RoleIdentity

class RequestIdentityList(private val panel: AIChatBottomPanelShatter) : (RoleIdentity) -> Unit {
    override fun invoke(it: RoleIdentity) {
        panel.panelViewModel.requestIdentityList(true)
    }
}
