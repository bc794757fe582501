package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatImageShatter

/**
 * Turns the photos picked in the album into image messages and queues each one for upload and
 * sending.
 */
internal class PrivateBottomShatterInitListenerClosure1x1(
    private val shatter: PrivateBottomShatter
) : (List<String>) -> Unit {

    override fun invoke(pathList: List<String>) {
        // Without the image shatter, the picked photos are dropped with no message.
        val imageShatter = shatter.findShatter<LiveChatImageShatter>() ?: return
        // Each file and message pair is queued in list order.
        imageShatter.addImageMsgs(pathList) { list ->
            list.forEach { (file, msg) ->
                imageShatter.addSendImageTask(file, msg)
            }
        }
    }
}
