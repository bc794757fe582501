/*
 * Presents the user's role identities as a selectable list in a dialog that slides up from below
 * the screen and slides back down before closing. When the dialog is created, the list is built
 * from the constructor's identities, and one row is pre-selected by myIdentityId or, when that is
 * 0, by the default flag. refreshList repeats that step for a new list. The confirm button sends
 * the selected id to useIdentity, and each value that passes checkCode reports the id through
 * refreshIdCallback and closes the dialog. The add button opens IdentityEditDialog, and deletion
 * goes through a confirmation dialog to deleteIdentity.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.databinding.DialogIdentitySelectBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class IdentitySelectDialog(
    context: Context,
    //身份列表
    private val roleIdentities: List<RoleIdentity>,
    //我的身份Id
    private var myIdentityId: Long,
    internal val isAiGroupChat: Boolean,
    internal val role: String? = null,
    internal val refreshIdCallback: ((id: Long) -> Unit)? = null,
    internal val refreshCallback: ((identity: RoleIdentity) -> Unit)? = null
) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Assigned only in onCreate, so calling refreshList or dismiss before the dialog has been
     * shown would hit an uninitialized lateinit property.
     */
    lateinit var binding: DialogIdentitySelectBinding

    init {
        window.setUpDialogWindow(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_identity_select, null)
        setContentView(mView)
        binding = DialogIdentitySelectBinding.bind(mView)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.btnClose.setOnClickListener {
            binding.btnClose.hideKeyboard()
            dismiss()
        }

        initRecycleView()

        binding.btnAdd.clickWithTrigger {
            IdentityEditDialog(context, true, false, isAiGroupChat, role, null, null, refreshCallback).show()
        }

        binding.btnEnter.clickWithTrigger {
            //确定按钮
            val list = binding.recycleView.bindingAdapter.mutable.filterIsInstance(RoleIdentity::class.java).toMutableList()
            // If no row is selected, info is null, and 0 is both sent as identityId and passed to
            // refreshIdCallback.
            val info = list.firstOrNull { it.isSelect }

            val params = ArrayMap<String, Any?>()
            params["identityId"] = info?.id ?: 0L
            params["role"] = role
            hostApi.useIdentity(params.toRequestBody())
                .asHttpData<JSONObject>()
                .checkCode()
                .map {
                    // Runs inside map, so the callback and dismiss happen only for values that
                    // come through checkCode.
                    refreshIdCallback?.invoke(info?.id ?: 0L)
                    dismiss()
                }
                .launchIn(MainScope())
        }

    }

    /**
     * Applies the selection and height rules to the new list before handing it to the adapter, so
     * the flags are set when rows bind.
     */
    fun refreshList(roleIdentities: List<RoleIdentity>) {
        updateBtnStyle(roleIdentities)
        binding.recycleView.setModels(roleIdentities)
    }

    private fun updateBtnStyle(roleIdentities: List<RoleIdentity>) {
        // Only one item is marked here, and no flag is cleared, so a row that was already selected
        // keeps isSelect.
        if (myIdentityId != 0L) {
            roleIdentities.firstOrNull { it.id == myIdentityId }?.isSelect = true
        } else {
            roleIdentities.firstOrNull { it.isDefault == 1 }?.isSelect = true
        }

        // Above four rows the heights are fixed. For example, on a 2000 px screen where 1 dp is 3
        // px, maxHeight is 1440 − 30 = 1410, the dialog gets 1410 − 21 = 1389, and the list gets
        // 1410 − 480 = 930. With four or fewer rows, both heights wrap their content.
        if (roleIdentities.size > 4) {
            val maxHeight = (UIUtils.getRealHeight(context) * 0.72f).toInt() - 10.dp2px
            val recycleViewMaxHeight = maxHeight - 160.dp2px

            binding.dialogLayout.layoutParams.height = maxHeight - 7.dp2px
            binding.recycleView.layoutParams.height = recycleViewMaxHeight
        } else {
            binding.dialogLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.recycleView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show() {
        super.show()
        // The layout starts one full screen height down, for example 2000 px, and moves to 0 over
        // 350 ms.
        val startY = UIUtils.getRealHeight(context).toFloat()
        val endY = 0f
        binding.dialogLayout.animTranslationY(startY, endY, 350)
    }

    override fun dismiss() {
        val startY = 0f
        val endY = UIUtils.getRealHeight(context).toFloat()
        // super.dismiss is passed to animTranslationY instead of being called directly, which ties
        // closing the window to the slide-out animation.
        binding.dialogLayout.animTranslationY(startY, endY, 350) {
            super.dismiss()
        }
    }


    private fun initRecycleView() {
        updateBtnStyle(roleIdentities)

        binding.recycleView.linear().noAnim().setup {
            addType<RoleIdentity>(R.layout.item_dialog_identity_select)
            // Each row shows the identity and handles select, edit and delete.
            onBind(IdentitySelectDialogInitRecycleViewClosure1x1(this, this@IdentitySelectDialog))
        }.setModels(roleIdentities)
    }

    internal fun showDeleteIdentityDialog(info: RoleIdentity, modelPosition: Int) {
        val dialog = context.createDialog()
        dialog.title("确认删除身份吗？")
        dialog.message("身份删除后，无法恢复")
        dialog.leftButton("取消") {
            this.dismiss()
        }
        dialog.rightButton("确定") {
            deleteIdentity(info, modelPosition)
        }
        dialog.show()
    }

    /**
     * A successful delete closes the whole selection dialog rather than removing the row, and
     * failures are only printed.
     */
    private fun deleteIdentity(info: RoleIdentity, modelPosition: Int) {
        val params = ArrayMap<String, Any?>()
        params["identityId"] = info.id
        hostApi.deleteIdentity(params.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .map {
                dismiss()
            }
            .catch { it.printStackTrace() }
            .launchIn(MainScope())
    }
}
