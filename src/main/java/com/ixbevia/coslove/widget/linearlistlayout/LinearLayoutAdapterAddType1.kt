/*
 * Maps any model and position to the one layout given at construction.
 */
package com.ixbevia.coslove.widget.linearlistlayout

class LinearLayoutAdapterAddType1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
