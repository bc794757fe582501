/*
 * Callbacks for added text, deleted text and a typed @.
 */
package com.ixbevia.coslove.manager.ait

// @ 输入文字变化监听
interface AitTextChangeListener {
    fun onTextAdd(content: String, start: Int, length: Int)
    fun onTextDelete(start: Int, length: Int)
    fun onInputAit()
}
