/*
 * Asks the user to confirm a forced revoke of one chat message and tells the caller when it
 * succeeds. initView hands the ids read from the arguments to ForceToRollBackVM, and the confirm
 * button calls forceRevoke. After that the dialog reacts only to the view model's two LiveData
 * streams: showLoading shows or hides a loading dialog, and a true successLd runs the callback and
 * closes the dialog.
 */
package com.ixbevia.coslove.widget.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.databinding.DialogForceToRollBackBinding
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger

class ForceToRollBackDialog:BaseDialogFragment<DialogForceToRollBackBinding>() {
    private val TAG ="ForceToRollBackDialog"
    private var chatMemberId: String? = null
    private var groupId: String? = null
    private var msgId: String? = null
    private var forceToRollBackVM:ForceToRollBackVM? = null
    private var loadingDialog: LoadingDialog? = null
    private var callBack:(()->Unit)? = null
    /**
     * A missing key gives an empty string instead of null, so an id stays null only when no
     * arguments bundle was set at all.
     */
    override fun getBundleData() {
        super.getBundleData()
        arguments?.let { bundle ->
            chatMemberId = bundle.getString("chatMemberId","")
            groupId = bundle.getString("groupId","")
            msgId = bundle.getString("msgId","")
        }
        KLog.i(TAG,"获取的数据是$chatMemberId,$groupId,$msgId")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so it outlives configuration changes.
        // initParam receives the ids that getBundleData stored, and they are still null if that
        // method has not run yet.
        forceToRollBackVM = ViewModelProvider(this)[ForceToRollBackVM::class.java]
        forceToRollBackVM?.initParam(chatMemberId,groupId,msgId)
        loadingDialog = LoadingDialog(requireContext(), false)
        observerToRefreshUI()
        initView()
    }

    /**
     * The callback runs only when successLd emits true. If none was set, the dialog still closes
     * on success.
     */
    fun setCallBack(mCallBack:(()->Unit)? = null){
        this.callBack = mCallBack
    }

    private fun initView() {
        binding?.tvCancel?.clickWithTrigger {
            this.dismiss()
        }
        binding?.tvConfirm?.clickWithTrigger {
            forceToRollBackVM?.forceRevoke()
        }
    }

    private fun observerToRefreshUI() {
        // A null emission is ignored. True shows the loading dialog and false hides it.
        forceToRollBackVM?.showLoading?.observe(this){
            it?.let {
                if (it){
                    loadingDialog?.show("撤回中")
                }else{
                    loadingDialog?.dismiss()
                }
            }
        }
        // False and null emissions do nothing, so a failed revoke leaves the dialog open for
        // another try.
        forceToRollBackVM?.successLd?.observe(this){
            it?.let {
                if (it){
                    callBack?.invoke()
                    this.dismiss()
                }
            }
        }
    }
}
