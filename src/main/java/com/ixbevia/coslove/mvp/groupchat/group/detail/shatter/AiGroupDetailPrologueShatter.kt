/*
 * Keeps an editable list of opening lines for a group chat. Each row is a CreateGroupStartWord
 * that holds a chosen role and a message, and its edits are written straight into that object. The
 * adapter's models are set to localStartWord. loadData has to run before any row is bound or a
 * role is chosen, because createGroupInfoBean is lateinit. isComplete checks the rows, and
 * packetData then copies the complete ones into the request.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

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
import com.ixbevia.coslove.databinding.ItemAiGroupDetailPrologueBinding
import com.ixbevia.coslove.databinding.ShatterAiGroupDetailPrologueBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.ChooseRoleRelationshipDialog
import com.ixbevia.coslove.mvp.groupchat.group.detail.IAiGroupDetailShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.hjq.toast.ToastUtils

class AiGroupDetailPrologueShatter : Shatter(), IAiGroupDetailShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_detail_prologue
    private val binding: ShatterAiGroupDetailPrologueBinding
        get() = getViewBinding()
    val localStartWord = arrayListOf<CreateGroupStartWord>()
    lateinit var createGroupInfoBean: CreateGroupInfoBean
    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        binding.btnAddPrologue.clickWithTrigger {
            // A row can be added while the adapter has no models or fewer than 10 of them. At 10
            // or more it shows a limit toast instead.
            if (binding.rvPrologue.bindingAdapter.models == null || (binding.rvPrologue.bindingAdapter.models?.size ?: 0) < 10) {
                val startWord = CreateGroupStartWord()
                // The index is localStartWord.size, so when the adapter's models are that same
                // list the new row goes at the end.
                binding.rvPrologue.bindingAdapter.addModel(localStartWord.size, startWord)
            } else {
                ToastUtils.show("开场白最多 10 句")
            }
        }
        binding.rvPrologue.linear().setup {
            addType<CreateGroupStartWord>(R.layout.item_ai_group_detail_prologue)
            onBind {
                val model = getModel<CreateGroupStartWord>()
                val itemBinding = getBinding<ItemAiGroupDetailPrologueBinding>()
                //角色昵称展示
                model.role.let {
                    if (it == null) {
                        itemBinding.tvNameRole.setText("")
                    } else if (it == "0") {
                        itemBinding.tvNameRole.setText("我")
                    } else {
                        findRole(it)?.let { role ->
                            itemBinding.tvNameRole.setText(role.nickname ?: "")
                        }
                    }
                }
                //角色选择回调
                itemBinding.llRole.clickWithTrigger {
                    ChooseRoleRelationshipDialog(
                        context,
                        createGroupInfoBean.roleList
                    )
                        .apply {
                            // The picked role value is stored on the model, and only this row is
                            // rebound so that its label is refreshed by the lookup above.
                            onSelect = {
                                model.role = it
                                notifyItemChanged(modelPosition)
                            }
                        }.show()
                }
                itemBinding.etPrologue.setOnTouchListener(EditTextTouchListener(itemBinding.etPrologue))
                //移除复用条目上遗留的输入监听
                (itemBinding.etPrologue.tag as? TextWatcher)?.let {
                    itemBinding.etPrologue.removeTextChangedListener(it)
                    itemBinding.etPrologue.tag = null
                }
                itemBinding.etPrologue.setText(model.msg)
                // The counter shows the current length over 100, for example "12/100".
                itemBinding.tvCount.setText("${itemBinding.etPrologue.text.length}/100")
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        itemBinding.tvCount.setText("${s?.length ?: 0}/100")
                        model.msg = s.toString()
                    }
                }
                // The watcher is added after setText so that loading the stored text does not
                // write back into the model.
                itemBinding.etPrologue.addTextChangedListener(watcher)
                itemBinding.etPrologue.tag = watcher
                itemBinding.btnDelete.clickWithTrigger {
                    // The row is removed at its current adapter position.
                    removeModel(modelPosition)
                }
            }
        }
        binding.rvPrologue.bindingAdapter.models = localStartWord
    }

    /**
     * Only a partly filled row fails, since complete and fully empty rows both pass. A toast is
     * shown for each failing row.
     */
    override fun isComplete(): Boolean {
        var isComplete = true
        localStartWord.forEach {
            if (!it.isComplete() && !it.isEmpty()) {
                isComplete = false
                ToastUtils.show("开场白填写不完整，请检查")
            }
        }
        return isComplete
    }

    /**
     * The shared list is refilled in place and then reassigned to the adapter, and the bean is
     * stored so role lookups can work.
     */
    override fun loadData(infoBean: CreateGroupInfoBean) {
        createGroupInfoBean = infoBean
        localStartWord.clear()
        localStartWord.addAll(createGroupInfoBean.startWordList)
        binding.rvPrologue.bindingAdapter.models = localStartWord
    }

    /**
     * Only complete rows are packed, so empty rows are dropped; for example, three rows with one
     * empty give two entries.
     */
    override fun packetData(info: RequestCreateGroupInfo) {
        info.startWordList.clear()
        localStartWord.forEach {
            if (it.isComplete()) {
                info.startWordList.add(it)
            }
        }
    }

    /**
     * Returns the first role whose role value equals the argument, or null if none does.
     */
    private fun findRole(role: String): CreateGroupRole? {
        createGroupInfoBean.roleList.forEach {
            if (it.role == role) {
                return it
            }
        }
        return null
    }
}
