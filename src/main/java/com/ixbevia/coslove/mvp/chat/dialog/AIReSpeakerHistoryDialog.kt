/*
 * Shows a modal list of past responses in which entries of type 0 are titles and every other entry
 * is a selectable text row. Tapping a row's text selects it and clears the others, and the enter
 * button hands the selected row's content to the callback and then closes the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.ReSpeakerHistory
import com.ixbevia.coslove.databinding.DialogAiResponseHistoryBinding
import com.ixbevia.coslove.databinding.ItemAiRespeakerBinding
import com.ixbevia.coslove.databinding.ItemAiRespeakerHistoryTitleBinding
import com.ixbevia.coslove.utils.kt.expandTouchView
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class AIReSpeakerHistoryDialog(
    context: Context,
    val list: List<ReSpeakerHistory>,
    val callback: (String) -> Unit,
) : BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Stays null until onCreate binds the inflated view, so the null-safe calls below rely on
     * onCreate having run.
     */
    private var binding: DialogAiResponseHistoryBinding? = null

    init {
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView: View = layoutInflater.inflate(R.layout.dialog_ai_response_history, null)
        setContentView(mView)
        binding = DialogAiResponseHistoryBinding.bind(mView)
        // The dialog can only be closed by the close icon or by a successful enter tap; back
        // presses and outside taps are ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding?.ivClose?.expandTouchView()
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        binding?.recycleView?.linear()?.noAnim()?.setup {
            // Type 0 gets the title layout and any other value gets the row layout, and onBind
            // checks the same condition so the binding class matches the inflated layout.
            addType<ReSpeakerHistory> { if (type == 0) R.layout.item_ai_respeaker_history_title else R.layout.item_ai_respeaker }
            onBind {
                val item = getModel<ReSpeakerHistory>()
                if (item.type == 0) {
                    val binding = getBinding<ItemAiRespeakerHistoryTitleBinding>()
                    binding.title.text = item.content
                } else {
                    val binding = getBinding<ItemAiRespeakerBinding>()
                    // Every row hides its edit button and divider, and its select panel shows only
                    // while isSelect is true.
                    binding.btnEdit.isVisible = false
                    binding.line.isVisible = false
                    binding.tvContent.text = item.content
                    binding.clSelectPanel.isVisible = item.isSelect
                    binding.tvContent.setOnClickListener {
                        // Toggles the tapped entry and clears every other one
                        singleSelect { any, pos ->
                            (any as ReSpeakerHistory).run {
                                // For example, tapping an unselected row 2 sets row 2 true and all
                                // others false, and tapping row 2 again leaves every row false.
                                isSelect = !isSelect && pos == modelPosition
                            }
                        }
                    }
                }
            }
        }?.setModels(list)

        binding?.btnEnter?.setOnClickListener {
            // Takes the content of the first adapter model whose isSelect is set.
            val item =
                binding?.recycleView?.getBindingAdapter()?.mutable?.filterIsInstance<ReSpeakerHistory>()
                    ?.firstOrNull { it.isSelect }?.content
            // If no row is selected or its content is empty, the tap does nothing and the dialog
            // stays open.
            if (item.isNullOrEmpty()) return@setOnClickListener
            callback(item)
            dismiss()
        }
    }
}
