/*
 * Text watcher for a row's relation field. After each edit it updates the length/30 counter and
 * stores the text in the row's model, which the shatter's validation and packing then read.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.databinding.ItemCreateGroupRelationshipBinding

class GroupCreateRelationshipShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x1x1(
    private val binding: ItemCreateGroupRelationshipBinding,
    private val model: CreateGroupRelationship
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.tvCount.text = "${s?.length ?: 0}/30"
        // A null Editable is stored as the string "null", while the counter shows 0.
        model.relation = s.toString()
    }

}
