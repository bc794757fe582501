package com.ixbevia.coslove.manager.ait

/**
 * 输入框中一段 @ 文本的位置，start 和 end 都包含在内。
 *
 * broken 为 true 表示这段文本已被从中间修改过，不再当作 @ 处理。
 */
class AitSegment(var start: Int, var end: Int) {
    /**
     * A new segment starts unbroken and counts as an @ until text inside it changes.
     */
    var broken = false
}
