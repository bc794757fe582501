/*
 * Wires the bottom bar's delete button to a multi-message delete confirmation. The chat list and
 * the bottom bar each come from another shatter, found by simple class name in the activity's or
 * the fragment's shatter cache. A click marks each adapter item with its index and collects the
 * selected ones. It also works out whether the selection reaches the last pushable message. The
 * dialog's confirm button gets a closure over the selection, this shatter, that pending message
 * and the dialog itself.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatModelViewModel
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import java.util.concurrent.atomic.AtomicReference

class DeleteMultiMsgShatter : BaseChatShatter() {

    internal val viewModel: ChatModelViewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatModelViewModel>().value
    }

    private fun getBottomBinding(): ShatterChatBottomBinding? {
        // When there is no fragment, the activity-level manager's cache is used; otherwise the
        // fragment manager's cache is used.
        val manager = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
        val shatter = manager?.getShatter(AIChatBottomShatter::class.java.simpleName) as? AIChatBottomShatter ?: run {
            return null
        }
        // Bind through the generated static bind(View) once and keep it on the shatter
        val viewBinding = shatter.viewBinding
        return if (viewBinding == null) {
            // The generated static bind(View) is called reflectively on the bottom shatter's
            // container view. The result is stored back on that shatter, so later calls reuse it.
            val bound = ShatterChatBottomBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, shatter.containView) as ShatterChatBottomBinding
            shatter.viewBinding = bound
            bound
        } else {
            viewBinding as ShatterChatBottomBinding
        }
    }

    internal fun getMsgShatter(): AIChatRecycleViewShatter? {
        val manager = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
        val shatter = manager?.getShatter(AIChatRecycleViewShatter::class.java.simpleName) as? AIChatRecycleViewShatter ?: run {
            return null
        }
        return shatter
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        val binding = getBottomBinding()

        binding?.inputView?.binding?.btnDeleteMsg?.clickWithTrigger(block = {
            val shatter = getMsgShatter()
            val chatNotes = shatter?.adapter?.items ?: arrayListOf()
            val selects = chatNotes.filterIndexed { index, it ->
                it.selectPosition = index
                it.isSelect
            }
            if (selects.isEmpty()) {
                // With nothing selected, the click does nothing and no dialog appears.
                return@clickWithTrigger
            }
            val lastMsgNote = chatNotes.getOrNull(chatNotes.lastIndex)
            val lastNoEndTypePos = if (lastMsgNote?.chatMsgType.isTypeCapsuleEnd()) chatNotes.lastIndex - 1 else chatNotes.lastIndex
            val lastNeedPush = chatNotes.getOrNull(lastNoEndTypePos)
            val updateMsgNote = AtomicReference<ChatMsgInfo?>()
            if (selects.getOrNull(selects.lastIndex) == lastNeedPush) {
                // This is the newest unselected message. It is null when every item is selected.
                updateMsgNote.set(chatNotes.lastOrNull { !it.isSelect })
            }
            createDialog(activity).apply {
                customView(R.layout.dialog_delete_message)
                setText(R.id.title, "确定要删除选中的消息吗？")
                setText(R.id.content, "555～删了，我将遗忘\n这段聊天内容")
                onClick(R.id.btnEnter, DeleteMultiMsgShatterInitViewClosure1x2x1(selects, this@DeleteMultiMsgShatter, updateMsgNote, this))
                onClick(R.id.btnCancel, DeleteMultiMsgShatterInitViewClosure1x2x2(this))
            }.show()
        })
    }
}
