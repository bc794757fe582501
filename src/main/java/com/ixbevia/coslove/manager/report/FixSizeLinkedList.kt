/*
 * A LinkedList that drops its oldest element when add would exceed capacity. For example, with
 * capacity 3 holding a,b,c, add(d) leaves b,c,d.
 */
package com.ixbevia.coslove.manager.report

import java.util.LinkedList

class FixSizeLinkedList<T>(private val capacity: Int) : LinkedList<T>() {

    override val size: Int get() = super.size

    override fun add(element: T): Boolean {
        if (size + 1 > capacity)
            removeFirst()
        return super.add(element)
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }
}
