/*
 * Tracks one @mention's text and each place it appears in the edited text as start/end segments.
 * addSegment records a segment from an insertion point. moveRight and moveLeft shift segments
 * after insertions and deletions, and mark a segment broken when it is edited inside. Every
 * lookup, and valid, skips broken segments.
 */
package com.ixbevia.coslove.manager.ait

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

// 单个 @ 块
class AitBlock(val info: ChatMsgInfo?) {
    var text = "@${info?.nickname}"
    var segments = mutableListOf<AitSegment>()
    // 添加选区
    fun addSegment(start: Int): AitSegment {
        // End is inclusive, so a 4-character text added at start 5 gives the segment 5..8.
        val end = start + text.length - 1
        val segment = AitSegment(start, end)
        segments.add(segment)
        return segment
    }

    // 当有新字符在插入前的回调里，要更新区间位置和可删除范围
    fun moveRight(start: Int, changeText: String?) {
        if (changeText == null) {
            return
        }
        val length = changeText.length
        for (item in segments) {
            // For segment 5..8, inserting 2 characters at 6 gives a broken segment 5..10, while
            // inserting at 5 or earlier shifts it to 7..10.
            if (start > item.start && start <= item.end) {
                // 当在segment中间插入文字时，end增加长度，禁止删除
                item.end += length
                item.broken = true
            } else if (start <= item.start) {
                // 当在segment前面插入文字时，start和end都增加长度
                item.start += length
                item.end += length
            }
        }
    }

    // 当删除文字在回调里，要更新区间位置和可删除范围
    fun moveLeft(start: Int, length: Int) {
        // The deleted range runs from end up to start. For segment 5..8, deleting 3 before 7 (end
        // 4) removes it, deleting 1 before 8 leaves a broken segment 5..7, and deleting 2 before 3
        // shifts it to 3..6.
        val end = start - length
        val current = segments.iterator()
        while (current.hasNext()) {
            val next = current.next()
            if (start > next.start && end <= next.start) {
                // 在区间内部删除，等于全部删除
                current.remove()
            } else if (start > next.start && end <= next.end) {
                // 前面部分删除，start不变，end减
                next.broken = true
                next.end -= length
            } else if (start <= next.start) {
                // 一部分或全部在区域左边删除
                next.start -= length
                next.end -= length
            } else {
                // 统统不在区域内，不处理
            }
        }
    }

    // 是否在某个区间内
    fun isPosInSegment(pos: Int): Boolean {
        segments.forEach {
            if (it.broken) {
                return@forEach
            }
            // Start is exclusive, so for 5..8 only 6, 7 and 8 match.
            if (pos > it.start && pos <= it.end) {
                return true
            }
        }
        return false
    }

    // 根据end找到某个 AitSegment
    fun findLastSegmentByEnd(end: Int): AitSegment? {
        val newEnd = end - 1
        segments.forEach {
            if (it.broken) {
                return@forEach
            }
            // Given end 10, a segment ending at 9 or at 8 matches.
            if (it.end == newEnd || it.end == newEnd - 1) {
                return it
            }
        }
        return null
    }

    // 根据pos找到下一个未删除的 AitSegment
    fun findAitSegmentByPos(pos: Int): AitSegment? {
        segments.forEach {
            if (it.broken) {
                return@forEach
            }
            // One position past the end also counts, so for 5..8 any pos from 6 through 9 matches.
            if (pos > it.start && pos <= it.end + 1) {
                return it
            }
        }
        return null
    }

    // 是否包含可用的部分
    fun valid(): Boolean {
        if (segments.size == 0) return false
        for (item in segments) {
            if (!item.broken) {
                return true
            }
        }
        return false
    }
}
