/*
 * Single callback through which conversation screens receive each ConversationBean.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import com.ixbevia.coslove.bean.ConversationBean

interface AIConversationCommonOpera {
    fun feedConversationData(data: ConversationBean)
}
