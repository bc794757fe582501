/*
 * Callback that hands a loaded red packet detail to the stored dialog, along with whether the
 * dialog should animate it.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean

internal class WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure2x1(
    private val dialog: WorldDetailRedPacketDialog,
    private val needAnim:Boolean
) : (RedPacketDetailBean) -> Unit {
    override fun invoke(it: RedPacketDetailBean) {
        dialog.setRedPacketDetail(it, needAnim)
    }
}
