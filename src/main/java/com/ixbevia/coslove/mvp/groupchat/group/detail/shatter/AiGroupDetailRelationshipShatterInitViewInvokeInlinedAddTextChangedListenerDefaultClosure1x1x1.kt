/*
 * Keeps a row's relation text in step with its edit field: after each edit it updates the length
 * counter and stores the text in the model.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.bean.CreateGroupRelationship
import com.ixbevia.coslove.databinding.ItemAiGroupDetailRelationshipBinding

class AiGroupDetailRelationshipShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x1x1(
    private val binding: ItemAiGroupDetailRelationshipBinding,
    private val model: CreateGroupRelationship
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // For example, typing "abc" shows 3/30; a null Editable counts as 0.
        binding.tvCount.text = "${s?.length ?: 0}/30"
        model.relation = s.toString()
    }
}
