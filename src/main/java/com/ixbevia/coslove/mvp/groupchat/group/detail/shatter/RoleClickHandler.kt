/*
 * Handles a tap on a role avatar: the current user's placeholder does nothing, a private role
 * shows a toast saying it cannot be viewed, and any other role opens the role info web page.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.gcssloop.widget.RCImageView
import com.hjq.toast.ToastUtils

class RoleClickHandler(private val model: CreateGroupRole) : (RCImageView) -> Unit {
    override fun invoke(it: RCImageView) {
        //如果不是点击自己
        if (model.role != "0") {
            if (model.isPrivate) {
                ToastUtils.show("人物未公开，无法查看")
            } else {
                // The model's role id is passed as the role parameter.
                WebUrl.ROLE_INFO_PAGE
                    .webParams("role", model.role)
                    .navToWebPager()
            }
        }
    }
}
