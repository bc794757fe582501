/*
 * Ignores the clicked view and opens the web page for a fixed key built by WebUrl.getSlimeUrl.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.widget.ImageView
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.navToWebPager

object CreateGroupChatActivityInitViewClosure2 : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        WebUrl.getSlimeUrl("4715-A5399790").navToWebPager()
    }
}
