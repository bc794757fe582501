/*
 * Puts the fragment's energy, packet count, stone count, blessing text or hint, and group id into
 * a type 2 request, then passes it to the view model's sendRedPacket.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import com.ixbevia.coslove.utils.kt.getTextOrHint

internal class OrdinaryRedPacketFragmentInitViewClosure6x1(private val fragment: OrdinaryRedPacketFragment) : () -> Unit {
    override fun invoke() {
        var parameters = hashMapOf<String, Any>()
        parameters["energy"] = fragment.countEnergy
        parameters["number"] = fragment.countRedPacket
        parameters["stone"] = fragment.countStone
        // The lucky red packet request is built the same way but sends type 1.
        parameters["type"] = 2
        val blessContent = fragment.binding?.editDesc?.getTextOrHint().toString()
        parameters["bless"] = blessContent
        parameters["groupId"] = fragment.groupId ?: ""
        fragment.viewModel?.sendRedPacket(parameters)
    }
}
