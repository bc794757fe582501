/*
 * Backs the group-creation step where the user edits up to 10 opening lines, each pairing a role
 * with a message. localStartWord is the list handed to the RecyclerView adapter, and each row's
 * bind callbacks write the role and text straight into its model. readDraft and the roles-changed
 * event refill that list, while writeDraft, isComplete, containRole and packetData read it.
 * initView must run first, because it inflates the binding and loads createGroupInfoBean, whose
 * roleList is used for role lookups and filtering.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateGroupStartWord
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ItemCreateGroupPrologueBinding
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupPrologueBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.IGroupCreateShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.hjq.toast.ToastUtils

/**
 * 创建群 - 自定义开场白
 */
class GroupCreatePrologueShatter : Shatter(), IGroupCreateShatter {

    /**
     * Set from the saved "draft" in initView and replaced by readDraft; reading it before either
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean

    override fun getLayoutResId(): Int = R.layout.shatter_ai_create_group_prologue

    private val binding: ShatterAiCreateGroupPrologueBinding
        get() = getBinding<ShatterAiCreateGroupPrologueBinding>()

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        // The !! throws a NullPointerException if no data was saved under "draft".
        createGroupInfoBean = getSaveData<CreateGroupInfoBean>("draft")!!

        binding.btnAddPrologue.clickWithTrigger {
            // A null model list counts as 0, so the first tap always adds a row; once 10 rows
            // exist, only the toast is shown.
            if ((binding.rvPrologue.bindingAdapter.models?.size ?: 0) < 10) {
                val startWord = CreateGroupStartWord()
                // The insert index is localStartWord.size, which is the end of the list the
                // adapter is given below.
                binding.rvPrologue.bindingAdapter.addModel(localStartWord.size, startWord)
            } else {
                ToastUtils.show("开场白最多 10 句")
            }
        }
        binding.rvPrologue.linear().setup {
            addType<CreateGroupStartWord>(R.layout.item_create_group_prologue)
            onBind {
                // 内容
                val model = getModel<CreateGroupStartWord>()
                val binding = getBinding<ItemCreateGroupPrologueBinding>()
                // A null role shows a blank label and "0" shows a fixed label for the user. Any
                // other value is looked up in roleList, and if no role matches, the label is left
                // as it was.
                if (model.role == null) {
                    binding.tvNameRole.text = ""
                } else {
                    if (model.role == "0") {
                        binding.tvNameRole.text = "我"
                    } else {
                        findRole(model.role!!)?.apply {
                            binding.tvNameRole.text = nickname ?: ""
                        }
                    }
                }

                binding.llRole.clickWithTrigger {
                    ChooseRoleRelationshipDialog(context, createGroupInfoBean.roleList).apply {
                        // Stores the chosen role id on the model and rebinds this row so its label
                        // refreshes.
                        onSelect = {
                            model.role = it
                            notifyItemChanged(modelPosition)
                        }
                        show()
                    }
                }

                binding.etPrologue.apply {
                    setOnTouchListener(EditTextTouchListener(binding.etPrologue))
                    // Rows are recycled, so the watcher from the previous bind is kept in tag and
                    // removed here. Without this, setText and later typing would also write into
                    // the earlier model.
                    if (tag is TextWatcher) {
                        removeTextChangedListener(tag as TextWatcher)
                        tag = null
                    }

                    // Filled before the new watcher is attached, so loading the text does not
                    // write back to the model.
                    setText(model.msg)
                    // For a 12-character message, the counter reads "12/100".
                    binding.tvCount.text = "${text.length}/100"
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

                        override fun afterTextChanged(s: Editable?) {
                            binding.tvCount.text = "${s?.length ?: 0}/100"
                            // Edits go straight into the model, so localStartWord always holds the
                            // current text.
                            model.msg = s.toString()
                        }

                    }
                    addTextChangedListener(textWatcher)
                    tag = textWatcher
                }

                binding.btnDelete.clickWithTrigger {
                    // modelPosition is read when the button is clicked, so it reflects any rows
                    // removed since this bind.
                    val p = modelPosition
                    removeModel(p)
                }
            }
        }
        binding.rvPrologue.bindingAdapter.models = localStartWord
    }

    val localStartWord = arrayListOf<CreateGroupStartWord>()

    /**
     * 读取草稿
     */
    override fun readDraft(draft: CreateGroupInfoBean) {
        createGroupInfoBean = draft
        // Clearing and refilling keeps the same list instance that the adapter and the other
        // methods use.
        localStartWord.clear()
        localStartWord.addAll(draft.startWordList)
        binding.rvPrologue.bindingAdapter.models = localStartWord
    }

    /**
     * 存储草稿
     */
    override fun writeDraft(draft: CreateGroupInfoBean) {
        draft.startWordList.clear()
        localStartWord.forEach {
            // Entries that are entirely empty are left out of the draft.
            if (!it.isEmpty()) {
                draft.startWordList.add(it)
            }
        }
    }

    override fun containRole(role: CreateGroupRole): Boolean {
        localStartWord.forEach {
            // Matches by role id, not by object identity.
            if (it.role == role.role) return true
        }
        return false
    }

    override fun isComplete(): Boolean {
        var isComplete = true
        localStartWord.forEach {
            // Empty entries pass, and only partly filled ones fail. The loop does not stop at the
            // first failure, so three such entries show the toast three times.
            if (!it.isComplete() && !it.isEmpty()) {
                isComplete = false

                ToastUtils.show("开场白填写不完整，请检查")
            }
        }
        return isComplete
    }

    override fun packetData(info: RequestCreateGroupInfo) {
        info.startWordList.clear()
        localStartWord.forEach {
            // Only complete entries are sent; empty and partial ones are dropped.
            if (it.isComplete()) {
                info.startWordList.add(it)
            }
        }
    }

    override fun onShatterEvent(key: String, data: Any?) {
        if (key == "EVENT_ROLES_CHANGE") {
            val temp = arrayListOf<CreateGroupStartWord>()
            localStartWord.forEach { startWord ->
                var needKeep = false
                createGroupInfoBean.roleList.forEach {
                    // An entry is kept only if some role in roleList matches its role or its role
                    // is "0". With roles "a" and "b", entries "a", "c" and "0" become "a" and "0".
                    // If roleList is empty, every entry is dropped, including "0".
                    if (startWord.role == it.role || startWord.role == "0") {
                        needKeep = true
                    }
                }
                if (needKeep) {
                    temp.add(startWord)
                }
            }
            localStartWord.clear()
            localStartWord.addAll(temp)
            binding.rvPrologue.bindingAdapter.models = localStartWord
        }
    }

    /**
     * Returns the first role whose id matches, or null if none does.
     */
    private fun findRole(role: String): CreateGroupRole? {
        createGroupInfoBean.roleList.forEach {
            if (it.role == role) return it
        }
        return null
    }
}
