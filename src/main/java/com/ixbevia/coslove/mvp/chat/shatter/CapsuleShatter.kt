/*
 * Loads a memory capsule into the chat list and clears capsule-end messages from it. A new intent
 * calls handlerReloadCapsuleMsg, which reads saved values, updates the page role if it changed,
 * shows a loading dialog and asks CapsuleChatViewModel for the capsule messages one second later.
 * The observer registered in initData receives the result, appends it to the
 * AIChatRecycleViewShatter adapter, reports a success event and moves the shared dialog to its
 * finish state.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.CapsuleChatViewModel
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils

class CapsuleShatter : BaseChatShatter(){
    var capsuleLoadingDialog: ChatLoadingDialog? = null

    companion object{
        const val TAG = "CapsuleShatter"
    }

    /**
     * Scoped to the host activity through viewModels, so the cast requires the activity to be a
     * ComponentActivity.
     */
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<CapsuleChatViewModel>().value
    }

    /**
     * Uses the fragment-level shatter manager when hosted in a fragment, otherwise the
     * activity-level one.
     */
    private fun getParent(): AIChatRecycleViewShatter? {
        if(fragment == null){
            return shatterManager?.get(AIChatRecycleViewShatter::class)
        }else{
            return shatterManagerFragment?.get(AIChatRecycleViewShatter::class)
        }
    }



    override fun initView(view: View, bundle: Intent?) {
        super.initView(view, bundle)
    }

    override fun initData(bundle: Intent?) {
        super.initData(bundle)
        viewModel.loadCapsuleMsgLd.observe(this){
            // An empty capsule id in the result counts as a failure: the dialog is dismissed and
            // nothing is added to the list.
            if(it.first.isEmpty()){
                capsuleLoadingDialog?.dismiss()
                ToastUtils.show("载入失败")
                return@observe
            }
            // The returned messages are appended after the existing items, and the list then
            // scrolls to the bottom.
            getParent()?.apply {
                adapter?.apply {
                    it.second.forEach { it ->
                        add(it)
                    }
                    notifyItemRangeChanged(0 , items.lastIndex)
                    getParent()?.scrollToBottom()
                }


            }
            ReportManager.reportEvent("click" ,
                "obj_id" to "use_memory_capsule_success",
                "obj_type" to "memory_capsule",
                "capsule_id" to it.first
            )
            // The dialog switches to its finish state one second after the list has been updated.
            this.runOnUiThread(1000 ){
                capsuleLoadingDialog?.showFinishState()
            }
        }
    }

    /**
     * Set while a cleanup is pending, so calls made during the 500 ms delay return immediately.
     */
    private var isClearCapsuleEndIng = false
    fun findAndClearCapsuleEnd(){
        if(isClearCapsuleEndIng) return
        isClearCapsuleEndIng = true
        this.runOnUiThread(500 ){
            getParent()?.apply {
                adapter?.apply {
                    var hasData = false
                    // mark every capsule-end message not yet in state 4 as deleted
                    this.items.forEachIndexed { index, chatMsgInfo ->
                          if((isTypeCapsuleEnd(chatMsgInfo.chatMsgType)) && chatMsgInfo.state != 4){
                              msgOptViewModel.deleteCapsuleEnd(chatMsgInfo)
                              // State 4 makes later scans skip this message, so deleteCapsuleEnd
                              // is not requested for it again.
                              chatMsgInfo.state = 4
                              set(index , chatMsgInfo)
                              hasData = true
                          }
                    }
                    // The adapter is refreshed only when at least one message was marked.
                    if(hasData){
                        notifyItemRangeChanged(0 , this.items.lastIndex)
                    }
                    isClearCapsuleEndIng = false

                }
            }
        }


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLog.i(TAG , "CapsuleShatter onNewIntent")
        handlerReloadCapsuleMsg()
    }

    /**
     * The role update and the capsule load are handled independently, so a new role is applied
     * even when no load is requested.
     */
    fun handlerReloadCapsuleMsg(){
        val chatRole = getSaveData("role") as String?
        val loadMsgForCapsule = getSaveData("loadMsgForCapsule") as Boolean?
        val capsuleTitle = getSaveData("capsuleTitle") as String?
        val capsuleId = getSaveData("capsuleId") as String?
        val capsuleRole = getSaveData("capsuleRole") as String?

        if(chatRole.isNullOrEmpty().not()){
            KLog.i(TAG , "加载记忆胶囊 chatRole = $chatRole , 当前页面 role = ${role}")
            if(chatRole!!.length > 0){
                // Other shatters are notified through KEY_UPDATE_ROLE_INFO only when the page role
                // is blank or differs from the saved one.
                if (role.isNullOrEmpty() || role != chatRole) {
                    saveData("role", chatRole)
                    sendShatterEvent("KEY_UPDATE_ROLE_INFO", chatRole)
                    KLog.i(TAG, "更新聊天页 role = ${role}")
                }
            }
        }
        if(loadMsgForCapsule == true){
            capsuleLoadingDialog = ChatLoadingDialog(getActivity() as Context , "正在载入…" , "载入完成"){

            }.apply {
                show()
            }
            // The dialog has already been shown at this point, so a missing id dismisses it, and
            // loadMsgForCapsule stays true.
            if(capsuleId == null){
                capsuleLoadingDialog?.dismiss()
                ToastUtils.show("载入失败")
                return
            }
            // Clearing the flag before the request stops a later onNewIntent from loading the same
            // capsule a second time.
            saveData("loadMsgForCapsule" , false)
            this.runOnUiThread(1000 ){
                // The last adapter item, or null when the list is empty, is passed as the anchor,
                // and a missing capsuleRole becomes an empty string; the result arrives through
                // the observer set up in initData.
                viewModel.loadCapsuleMsg(role , getParent()?.adapter?.items?.lastOrNull() , capsuleRole?:"",capsuleTitle , capsuleId)
            }
        }
    }



}
