/*
 * Part of the create-group screen that edits the group's name and background story. Through the
 * IGroupCreateShatter hooks it fills both fields from a draft, writes them back to a draft, and
 * copies them into the create request. It blocks submission while the name is empty. initView
 * attaches a touch listener to the story field and a live character counter to the name field.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupInfoBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.hjq.toast.ToastUtils

class GroupCreateInfoShatter: Shatter(), IGroupCreateShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_create_group_info

    private val binding get() = viewBinding<ShatterAiCreateGroupInfoBinding>()

    override fun readDraft(draft: CreateGroupInfoBean) {
        binding.etInfoName.setText(draft.name)
        binding.etBackgroundStory.setText(draft.description)
    }

    /**
     * Mirrors packetData field for field, so a saved draft holds exactly what would be sent.
     */
    override fun writeDraft(draft: CreateGroupInfoBean) {
        draft.name = binding.etInfoName.text.toString()
        draft.description = binding.etBackgroundStory.text.toString()
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        info.name = binding.etInfoName.text.toString()
        info.description = binding.etBackgroundStory.text.toString()
    }

    override fun isComplete(): Boolean {
        // Only the name is checked; an empty story passes. A name of only spaces is not empty, so
        // it passes too.
        if (binding.etInfoName.text.isNullOrEmpty()) {
            ToastUtils.show("请填写群聊名称")
            return false
        }
        return true
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.etBackgroundStory.setOnTouchListener(EditTextTouchListener(binding.etBackgroundStory))
        binding.etInfoName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 14, for example 5 characters gives "5/14", and a
                // null text gives "0/14". This watcher only displays the count and does not trim
                // the text.
                binding.tvCount.text = "${s?.length?:0}/14"
            }
        })
    }
}
