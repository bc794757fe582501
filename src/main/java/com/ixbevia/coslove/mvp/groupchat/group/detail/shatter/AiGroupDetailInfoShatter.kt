/*
 * Edits a group chat's name and background story. loadData fills the two fields from a
 * CreateGroupInfoBean, packetData copies their current text into a RequestCreateGroupInfo, and
 * isComplete checks the name before the data is used. initView adds watchers that show live
 * character counts. Every access goes through the binding, which is created from containView on
 * first use.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiGroupDetailInfoBinding
import com.ixbevia.coslove.mvp.groupchat.group.detail.IAiGroupDetailShatter
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.hjq.toast.ToastUtils

class AiGroupDetailInfoShatter:Shatter(),IAiGroupDetailShatter {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_ai_group_detail_info
    }

    // Binds the contained view on first access and caches the binding in the shatter
    private val binding: ShatterAiGroupDetailInfoBinding
        get() {
            if (viewBinding == null) {
                // bind(View) is static on the generated binding class, so invoke is called with a
                // null receiver.
                val method = ShatterAiGroupDetailInfoBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterAiGroupDetailInfoBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterAiGroupDetailInfoBinding
        }

    override fun loadData(infoBean: CreateGroupInfoBean) {
        // A null name or description becomes an empty string, so the field is cleared instead of
        // keeping earlier text.
        binding.etInfoName.setText(infoBean.name?:"")
        binding.etBackgroundStory.setText(infoBean.description?:"")
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        // Both fields are overwritten even when empty; only the name is checked by isComplete.
        info.name=binding.etInfoName.text.toString()
        info.description=binding.etBackgroundStory.text.toString()
    }

    override fun isComplete(): Boolean {
        when{
            // Only a null or zero-length name fails, so a whitespace-only name such as "  "
            // (length 2) passes.
            binding.etInfoName.text.isNullOrEmpty()->{
                ToastUtils.show("请填写群聊名称")
                return false
            }
            else->return true
        }
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        binding.etInfoName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, countAfter: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For "abc" the counter reads "3/14"; this watcher only displays the count and
                // does not limit input.
                binding.tvCount.text="${s?.length ?: 0}/14"
            }

        })

        binding.etBackgroundStory.setOnTouchListener(EditTextTouchListener(binding.etBackgroundStory))
        binding.etBackgroundStory.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, countAfter: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same counting as the name field, shown against 200, e.g. 150 characters gives
                // "150/200".
                binding.tvCountDesc.text="${s?.length ?: 0}/200"
            }

        })
    }

}
