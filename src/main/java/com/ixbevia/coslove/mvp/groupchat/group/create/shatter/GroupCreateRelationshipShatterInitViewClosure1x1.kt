/*
 * Binds one group-relationship row of a BindingAdapter list, acting as the holder's bind callback.
 * It fills the two role labels from the model, using shatter to look up nicknames. It also
 * attaches click handlers for both role pickers and the delete button, which share the holder,
 * model and adapter. The relation text box is filled from the model and gets a character counter.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.text.TextWatcher
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.databinding.ItemCreateGroupRelationshipBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener

internal class GroupCreateRelationshipShatterInitViewClosure1x1(
    private val shatter: GroupCreateRelationshipShatter,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val model = onBind.getModel<CreateGroupRelationship>()
        // The binding is built from itemView only on the first bind and stored on the holder, so
        // recycled holders reuse it.
        val binding =
            (onBind.viewBinding ?: ItemCreateGroupRelationshipBinding.bind(onBind.itemView).apply {
                onBind.viewBinding = this
            }) as ItemCreateGroupRelationshipBinding

        // A null role clears the label and "0" shows "我"; any other id sets the label only when
        // shatter.findRole finds a match.
        when (val role = model.role) {
            null -> binding.tvNameRole.text = ""
            "0" -> binding.tvNameRole.text = "我"
            else -> shatter.findRole(role)?.let { binding.tvNameRole.text = it.nickname ?: "" }
        }
        when (val subRole = model.subRole) {
            null -> binding.tvNameSubRole.text = ""
            "0" -> binding.tvNameSubRole.text = "我"
            else -> shatter.findRole(subRole)?.let { binding.tvNameSubRole.text = it.nickname ?: "" }
        }

        binding.llRole.clickWithTrigger(
            block = GroupCreateRelationshipShatterInitViewClosure1x1x3(shatter, onBind, model, adapter)
        )

        binding.llSubRole.clickWithTrigger(
            block = GroupCreateRelationshipShatterInitViewClosure1x1x4(shatter, onBind, model, adapter)
        )

        binding.etRelationship.setOnTouchListener(EditTextTouchListener(binding.etRelationship))
        (binding.etRelationship.tag as? TextWatcher)?.let {
            binding.etRelationship.removeTextChangedListener(it)
            binding.etRelationship.tag = null
        }
        binding.etRelationship.setText(model.relation)
        val wordNum = binding.etRelationship.text.length
        // The counter shows the loaded length over 30, e.g. "abc" gives "3/30".
        binding.tvCount.text = "${wordNum}/30"
        // Remember the watcher in the tag so a recycled holder can detach it on the next bind
        val textWatcher = GroupCreateRelationshipShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x1x1(
            binding,
            model
        )
        // The watcher is added after setText, so only later edits reach it.
        binding.etRelationship.addTextChangedListener(textWatcher)
        binding.etRelationship.tag = textWatcher

        binding.btnDelete.clickWithTrigger(
            block = GroupCreateRelationshipShatterInitViewClosure1x1x6(onBind, adapter)
        )
    }
}
