/*
 * Keeps a map from member id to the @ segments of that member. The map is kept aligned with the
 * input text as TextWatcher callbacks report inserts and deletions. beforeTextChanged must run
 * before onTextChanged, because it decides whether the change is a deletion. When the manager
 * itself edits the text through the listener, it raises ignoreTextChange. The echoed callbacks
 * then only refresh textLength, and the manager shifts the segments itself.
 */
package com.ixbevia.coslove.manager.ait

import android.text.Editable
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 管理输入框中的 @ 成员：记录每个被 @ 的成员在文本中的位置，随文字的插入和删除移动这些位置，
 * 删除 @ 文本末尾的字符时整段删除，输入 "@" 时通知选择成员。
 *
 * Forward the TextWatcher callbacks of the input box to [beforeTextChanged], [onTextChanged]
 * and [afterTextChanged]; the box applies the changes asked through [AitTextChangeListener].
 */
class AitManager {

    /** 以成员 id 区分的 @ 块，按加入顺序 */
    private val aitBlocks = LinkedHashMap<String, AitBlock>()

    private var listener: AitTextChangeListener? = null

    /** 自己改动文本时不处理回调 */
    private var ignoreTextChange = false

    /**
     * True when the coming change removes more characters than it adds, set in beforeTextChanged.
     */
    private var delete = false

    /** 最近一次输入的 "@" 的位置，-1 表示没有 */
    private var aitInputPos = -1

    /** 当前文本长度，没有输入 "@" 时 @ 文本追加在末尾 */
    private var textLength = 0

    fun setListener(listener: AitTextChangeListener?) {
        this.listener = listener
    }

    fun reset() {
        aitBlocks.clear()
        ignoreTextChange = false
        delete = false
        aitInputPos = -1
        textLength = 0
    }

    /**
     * 插入一个 @ 成员。刚输入过 "@" 时把昵称接在它后面，否则在末尾追加 "@昵称 "。
     */
    fun insertAitMember(info: ChatMsgInfo?) {
        val account = info?.fromUserId
        if (info == null || account.isNullOrEmpty()) {
            return
        }
        val name = "${info.nickname.orEmpty()} "
        // The typed "@" counts only while it still lies inside the text. Example: in "hi @"
        // (length 4) with aitInputPos 3, the nickname goes in at 4 without a second "@".
        val afterAitInput = aitInputPos >= 0 && aitInputPos < textLength
        val start = if (afterAitInput) aitInputPos + 1 else textLength
        val content = if (afterAitInput) name else "@$name"
        aitInputPos = -1

        // The flag is raised only around the listener's edit, so its TextWatcher echo does not
        // shift the segments a second time.
        listener?.let {
            ignoreTextChange = true
            it.onTextAdd(content, start, content.length)
            ignoreTextChange = false
        }
        // Existing segments are shifted before the new one is added, so the new segment is not
        // moved by its own insert.
        onInsertText(start, content)
        val block = aitBlocks[account] ?: AitBlock(info).also { aitBlocks[account] = it }
        // With a typed "@" the segment starts one earlier, so it covers that "@". In the example
        // above it starts at 3.
        block.addSegment(if (afterAitInput) start - 1 else start)
    }

    /** 当前文本中仍然有效的 @ 成员 */
    fun getAitUserList(): List<ChatMsgInfo> {
        return aitBlocks.values.filter { it.valid() }.mapNotNull { it.info }
    }

    fun isPosInSegment(pos: Int): Boolean {
        return aitBlocks.values.any { it.isPosInSegment(pos) }
    }

    fun findAitBlockByPos(pos: Int): AitBlock? {
        return aitBlocks.values.firstOrNull { it.findAitSegmentByPos(pos) != null }
    }

    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delete = count > after
    }

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Updated before the ignore check, so insertAitMember sees the length after its own
        // insert.
        textLength = s?.length ?: 0
        if (ignoreTextChange) {
            return
        }
        if (delete) {
            // start + before is the caret before the deletion, before the number of removed chars.
            val end = start + before
            if (deleteSegment(end, before)) {
                return
            }
            onDeleteText(end, before)
            // A deletion at or before the typed "@" forgets it rather than moving it.
            if (aitInputPos >= start) {
                aitInputPos = -1
            }
        } else {
            // Skips callbacks whose range does not fit the reported text.
            if (s == null || count <= 0 || s.length < start + count) {
                return
            }
            val changedText = s.subSequence(start, start + count).toString()
            onInsertText(start, changedText)
            // Only an insert of exactly "@" opens member selection; pasting "@abc" does not.
            if (changedText == "@") {
                aitInputPos = start
                listener?.onInputAit()
            } else if (aitInputPos >= start) {
                aitInputPos += changedText.length
            }
        }
    }

    fun afterTextChanged(s: Editable?) {
        textLength = s?.length ?: 0
        // A position at or past the end of the text is stale, e.g. after the text was cleared.
        if (aitInputPos >= textLength) {
            aitInputPos = -1
        }
    }

    /**
     * Deleting the last character of an @ text removes the rest of it too.
     */
    private fun deleteSegment(end: Int, count: Int): Boolean {
        // Only a one-character backspace removes a whole @ text; deleting a selection goes through
        // the normal shift.
        if (count != 1) {
            return false
        }
        val segment = findAitSegmentByEndPos(end) ?: return false
        // Counts from the segment start to the caret before the backspace, including the character
        // already removed. Example: a segment at 2 with end 7 gives length 5.
        val length = end - segment.start
        listener?.let {
            ignoreTextChange = true
            it.onTextDelete(segment.start, length)
            ignoreTextChange = false
        }
        onDeleteText(end, length)
        return true
    }

    private fun findAitSegmentByEndPos(end: Int): AitSegment? {
        for (block in aitBlocks.values) {
            val segment = block.findLastSegmentByEnd(end)
            if (segment != null) {
                return segment
            }
        }
        return null
    }

    private fun onInsertText(start: Int, changeText: String) {
        // The iterator allows dropping blocks that the change made invalid while walking the map.
        val iterator = aitBlocks.entries.iterator()
        while (iterator.hasNext()) {
            val block = iterator.next().value
            block.moveRight(start, changeText)
            if (!block.valid()) {
                iterator.remove()
            }
        }
    }

    private fun onDeleteText(start: Int, length: Int) {
        val iterator = aitBlocks.entries.iterator()
        while (iterator.hasNext()) {
            val block = iterator.next().value
            block.moveLeft(start, length)
            if (!block.valid()) {
                iterator.remove()
            }
        }
    }
}
