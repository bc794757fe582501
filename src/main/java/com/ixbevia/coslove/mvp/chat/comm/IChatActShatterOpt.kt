/*
 * Declares what a chat screen exposes to its shatter components: the root layout, a mutable
 * session id, background and energy updates, the message-operation view model and an optional
 * long-click listener.
 */
package com.ixbevia.coslove.mvp.chat.comm

import android.view.ViewGroup
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.mvp.chat.shatter.MsgItemLongClickShatter
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgOptViewModel

interface IChatActShatterOpt {

    val rootLayout: ViewGroup

    var sessionId: String?

    fun setBackgroundImage(path: String?)

    fun updateEnergy(info: StoneInfo)

    val msgOptViewModel: MsgOptViewModel

    val longClickListener: MsgItemLongClickShatter.OnItemChildLongClickListener?
}
