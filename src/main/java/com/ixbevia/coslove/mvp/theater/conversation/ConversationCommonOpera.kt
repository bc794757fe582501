/*
 * Declares the single entry point handing a ConversationBean to an implementer.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import com.ixbevia.coslove.bean.ConversationBean

interface ConversationCommonOpera {
    fun feedConversationData(data: ConversationBean)
}
