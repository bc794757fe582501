/*
 * Fluent helpers for LinearListLayout. setup creates a fresh adapter, lets the block configure it,
 * and only then attaches it, so the first build sees the finished configuration. vertical and
 * horizontal return the layout for chaining.
 */
package com.ixbevia.coslove.widget.linearlistlayout

import android.widget.LinearLayout

inline fun LinearListLayout.setup(block: LinearLayoutAdapter.(LinearListLayout) -> Unit): LinearLayoutAdapter {
    val adapter = LinearLayoutAdapter()
    block.invoke(adapter, this)
    setAdapter(adapter)
    return adapter
}

fun LinearListLayout.vertical(): LinearListLayout {
    this.orientation = LinearLayout.VERTICAL
    return this
}

fun LinearListLayout.horizontal(): LinearListLayout {
    this.orientation = LinearLayout.HORIZONTAL
    return this
}
