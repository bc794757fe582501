/*
 * Mirrors RecyclerView scroll callbacks, state changes and per-scroll deltas, so chat components
 * can react to list scrolling.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.recyclerview.widget.RecyclerView

interface ILiveChatScrollListener {
    fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    )

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
}
