/*
 * Binds the prologue list inside a chapter config row, turning each CreateGroupStartWord into one
 * editable item. The role label, text and character counter are drawn from the model, and edits
 * are written back to it. Text edits reach prologue.msg through a TextWatcher. Role picks go
 * through ChooseRoleRelationshipDialog. The delete button removes the model from the inner
 * adapter.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.CreateGroupStartWord
import com.ixbevia.coslove.databinding.ItemCreateGroupPrologueBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.ChooseRoleRelationshipDialog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener

/**
 * Only the first view holder is read to reach the inner RecyclerView; the holder and viewType
 * arguments are not used.
 */
internal class CreateStoryChapterConfigShatterInitViewClosure3x1(
    private val shatter: CreateStoryChapterConfigShatter
) : (BindingAdapter.BindingViewHolder, BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        onCreate: BindingAdapter.BindingViewHolder,
        holder: BindingAdapter.BindingViewHolder,
        viewType: Int
    ) {
        onCreate.findView<RecyclerView>(R.id.rv_prologue).linear().setup {
            addType<CreateGroupStartWord>(R.layout.item_create_group_prologue)
            onBind {
                val itemBinding = getBinding<ItemCreateGroupPrologueBinding>()
                val prologue = getModel<CreateGroupStartWord>()
                // A null role clears the label and "0" shows a fixed first-person label. Any other
                // id is looked up through shatter; if findRole returns null, the label keeps
                // whatever text the view already had.
                when (val roleId = prologue.role) {
                    null -> {
                        itemBinding.tvNameRole.text = ""
                    }

                    "0" -> {
                        itemBinding.tvNameRole.text = "我"
                    }

                    else -> {
                        shatter
                            .findRole(roleId)
                            ?.let { role -> itemBinding.tvNameRole.text = role.nickname.orEmpty() }
                    }
                }
                itemBinding.llRole.clickWithTrigger {
                    ChooseRoleRelationshipDialog(
                        context,
                        shatter.createStoryInfoBean.roleList
                    )
                        .apply {
                            // The selection callback receives this prologue model, the inner
                            // adapter and this item's holder.
                            onSelect =
                                CreateStoryChapterConfigShatterInitViewClosure3x1x1x1x2x1x1(
                                    prologue,
                                    this@setup,
                                    this@onBind
                                )
                        }
                        .show()
                }
                val etPrologue = itemBinding.etPrologue
                etPrologue.setOnTouchListener(EditTextTouchListener(etPrologue))
                // The view may be recycled: drop the watcher left from the previous bind
                if (etPrologue.tag is TextWatcher) {
                    etPrologue.removeTextChangedListener(etPrologue.tag as TextWatcher)
                    etPrologue.tag = null
                }
                // The text is set before the new watcher is attached, so loading the model does
                // not pass back through the watcher into prologue.msg.
                etPrologue.setText(prologue.msg)
                // The counter shows the current length over 100; for example, a 12-character msg
                // gives "12/100".
                itemBinding.tvCount.text = "${etPrologue.text.length}/100"
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Every edit refreshes the counter (0 if s is null) and copies the whole text
                    // into prologue.msg, so the model tracks the field as the user types.
                    override fun afterTextChanged(s: Editable?) {
                        itemBinding.tvCount.text = "${s?.length ?: 0}/100"
                        prologue.msg = s.toString()
                    }
                }
                etPrologue.addTextChangedListener(textWatcher)
                // Stored in the tag so that the next bind of this recycled view can find this
                // watcher and remove it.
                etPrologue.tag = textWatcher
                itemBinding.btnDelete.clickWithTrigger {
                    // modelPosition is read when the button is clicked, so the item's current
                    // index is removed even if earlier items were deleted after this bind.
                    removeModel(modelPosition)
                }
            }
        }
    }
}
