/*
 * Shows a dialog listing six fixed chat modes and reports the one tapped. The list is built in
 * onCreate through the BindingAdapter setup DSL, and each row compares its own position with
 * position to choose the selected or unselected look. A tap stores the new position, calls the
 * callback given to setOnSelect, then dismisses. position can be set before show: the adapter only
 * exists after onCreate, so an early set only changes the field, and the rows read it when they
 * are first bound.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.ChatModeBean
import com.ixbevia.coslove.databinding.DialogChatModeBinding
import com.ixbevia.coslove.databinding.ItemChatModeBinding
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

/**
 * 聊天模式选择弹框
 *
 * 列表顺序：精调、亲密、沉浸、学习、攻略、普通；[position] 为当前选中的位置
 */
class ChatModeSelectDialog(context: Context) : BaseDialog(context, R.style.dialog_privacy) {

    private var binding: DialogChatModeBinding? = null

    private var modeAdapter: BindingAdapter? = null

    private var onSelect: ((ChatModeBean) -> Unit)? = null

    /**
     * Order here is the order shown. Each entry passes the same drawable for both icons, so the
     * selection is visible only through the ivSelect and ivUnselect marks.
     */
    private val modeList = listOf(
        ChatModeBean(ChatMode.Exquisite.mode, "精调模式", "回复更细腻，贴合角色设定",
            R.drawable.ic_chat_mode_txt_exquisite, R.drawable.ic_chat_mode_txt_exquisite),
        ChatModeBean(ChatMode.Intimate.mode, "亲密模式", "关系更亲近，互动更甜蜜",
            R.drawable.ic_chat_mode_txt_intimate, R.drawable.ic_chat_mode_txt_intimate),
        ChatModeBean(ChatMode.Immersive.mode, "沉浸模式", "沉浸式剧情体验",
            R.drawable.ic_chat_mode_txt_immersive, R.drawable.ic_chat_mode_txt_immersive),
        ChatModeBean(ChatMode.Study.mode, "学习模式", "边聊边学，答疑解惑",
            R.drawable.ic_chat_mode_txt_study, R.drawable.ic_chat_mode_txt_study),
        ChatModeBean(ChatMode.Capture.mode, "攻略模式", "攻略角色，解锁关系",
            R.drawable.ic_chat_mode_txt_capture, R.drawable.ic_chat_mode_txt_capture),
        ChatModeBean(ChatMode.Normal.mode, "普通模式", "日常聊天",
            R.drawable.ic_chat_mode_txt_normal, R.drawable.ic_chat_mode_txt_normal),
    )

    /**
     * 当前选中的位置；弹框创建后设置会刷新列表
     */
    var position: Int = modeList.lastIndex
        set(value) {
            // Out-of-range values are clamped so some row is always selected: 9 becomes 5 and -1
            // becomes 0, and the default 5 is the Normal entry.
            field = value.coerceIn(0, modeList.lastIndex)
            // Null before onCreate, so a set made before the dialog is shown only stores the
            // value.
            modeAdapter?.notifyDataSetChanged()
        }

    init {
        window.setUpDialogWindow()
    }

    fun setOnSelect(block: (ChatModeBean) -> Unit) {
        onSelect = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = DialogChatModeBinding.inflate(layoutInflater)
        binding = dialogBinding
        setContentView(dialogBinding.root)

        dialogBinding.btnClose.click { dismiss() }
        dialogBinding.bgBottom.click { dismiss() }
        // Empty click so taps on the panel do not reach the dismissing background.
        dialogBinding.clMode.click { }

        modeAdapter = dialogBinding.rcMode.linear().setup {
            addType<ChatModeBean>(R.layout.item_chat_mode)
            onBind {
                val bean = getModel<ChatModeBean>()
                // Qualified with the dialog label so the dialog's selected position is read inside
                // the bind scope.
                val isSelect = modelPosition == this@ChatModeSelectDialog.position
                getBinding<ItemChatModeBinding>().apply {
                    tvTitle.text = bean.title
                    tvDesc.text = bean.desc
                    ivBg.setImageResource(if (isSelect) bean.selectIcon else bean.unSelectIcon)
                    ivSelect.visibility = if (isSelect) View.VISIBLE else View.GONE
                    ivUnselect.visibility = if (isSelect) View.GONE else View.VISIBLE
                }
                itemClicked {
                    // Goes through the setter, so every row is redrawn before the callback runs
                    // and the dialog closes.
                    this@ChatModeSelectDialog.position = modelPosition
                    onSelect?.invoke(bean)
                    dismiss()
                }
            }
        }
        modeAdapter?.itemTouchHelper = null
        // Assigning models after setup fills the list once; modeList never changes, so rows only
        // change through position.
        dialogBinding.rcMode.models = modeList
    }
}
