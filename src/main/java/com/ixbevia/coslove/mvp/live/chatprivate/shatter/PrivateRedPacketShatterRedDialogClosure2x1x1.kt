/*
 * Builds a send-red-packet request from the values entered in the red-packet dialog and hands it
 * to the shatter's redPacketViewModel. number is fixed to 1 and type to 2. chatId and receiverId
 * come from data saved on the shatter.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.utils.kt.orDef

internal class PrivateRedPacketShatterRedDialogClosure2x1x1(
    private val privateRedPacketShatter: PrivateRedPacketShatter
) : (
    Int, Int, String
) -> Unit {

    override fun invoke(energy: Int, stone: Int, name: String) {
        // The dialog's name argument is sent as bless.
        mutableMapOf<String, Any>(
            "energy" to energy,
            "stone" to stone,
            "number" to 1,
            "bless" to name,
            "type" to 2,
            "chatId" to privateRedPacketShatter.getSaveData<String>("chatid").orDef(""),
            "receiverId" to privateRedPacketShatter.getSaveData<String>("receiverId")
                .orDef("")
        ).apply {
            privateRedPacketShatter.redPacketViewModel.sendRedPacket(
                    this
                )
        }
    }
}
