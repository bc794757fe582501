/*
 * Builds a lucky red packet request with type 1 from the fragment's counts, blessing text or hint,
 * and group id, then passes it to sendRedPacket.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import com.ixbevia.coslove.utils.kt.getTextOrHint

internal class LuckRedPacketFragmentInitViewClosure6x1(private val fragment: LuckRedPacketFragment) : () -> Unit {
    override fun invoke() {
        val parameters = hashMapOf<String, Any>()
        parameters["energy"] = fragment.countEnergy
        parameters["number"] = fragment.countRedPacket
        parameters["stone"] = fragment.countStone
        parameters["type"] = 1
        val blessContent = fragment.binding?.editDesc?.getTextOrHint().toString()
        parameters["bless"] = blessContent
        parameters["groupId"] = fragment.groupId ?: ""
        // Nothing is sent when the fragment has no view model.
        fragment.viewModel?.sendRedPacket(parameters)
    }
}
