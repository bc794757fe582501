/*
 * Wraps a list of conversation entries.
 */
package com.ixbevia.coslove.bean

/**
 * Starts as an empty list when none is given.
 */
data class ConversationListBean(
        val list: List<ConversationBean> = ArrayList()
)
