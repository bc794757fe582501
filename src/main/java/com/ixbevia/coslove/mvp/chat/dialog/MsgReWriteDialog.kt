/*
 * Shows a dialog that offers regenerated replies for one chat message and lets the user confirm
 * one or type their own, in single-chat or group mode. The mode depends only on whether aiGroupId
 * is empty. getBundleData reads the arguments and creates the view model before initView starts
 * the fetch. Results come back through the view model's LiveData, which fills the list and enables
 * the confirm and edit controls. Each submission goes through the view model, hands the final text
 * to CallBack.onSubmit, and closes the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.ReWriteChat
import com.ixbevia.coslove.databinding.DialogMsgRewriteBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment

class MsgReWriteDialog : BaseDialogFragment<DialogMsgRewriteBinding>() {

  /**
   * Used only by the single-chat fetch in getReWriteMsgs.
   */
  private var userWords: String? = null
  var viewModel: MsgReWriteViewModel? = null
  var msgId: String? = null
  var role: String? = null
  var aiWords: String? = null
  var aiGroupId: String? = null
  var oldContent: String? = null
  private var chats: MutableList<ReWriteChat> = ArrayList()
  internal var callBack: CallBack? = null

  fun setCallBack(cb: CallBack?) {
    this.callBack = cb
  }

  /**
   * Index into the result list. It picks the initial curText each time results arrive.
   */
  var curPos = 0

  /**
   * Text that confirm submits. It stays null until results arrive, or when curPos is past the end
   * of contentList.
   */
  internal var curText: String? = null

  override fun getBundleData() {
    super.getBundleData()
    // The view model is scoped to this fragment, so each dialog instance gets its own fetch state.
    viewModel = ViewModelProvider(this)[MsgReWriteViewModel::class.java]
    arguments?.let {
      // Missing keys become empty strings. An absent aiGroupId therefore selects the single-chat
      // path everywhere below.
      msgId = it.getString("msgId", "")
      role = it.getString("role", "")
      aiWords = it.getString("aiWords", "")
      userWords = it.getString("userWords", "")
      aiGroupId = it.getString("aiGroupId", "")
      oldContent = it.getString("oldContent", "")
      // Only the group flow passes "chats"; the single chat keeps the empty list.
      chats = it.getSerializable("chats") as MutableList<ReWriteChat>? ?: chats
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    dialog?.window?.setDimAmount(0.6f)
    // In group mode, two divider lines and two shine views are hidden.
    if (!aiGroupId.isNullOrEmpty()) {
      visible(
        false,
        binding?.line1, binding?.line2, binding?.shineView2, binding?.shineView3
      )
    }
    // The list starts with no rows. It holds plain strings, and binding is handed to the closure
    // with this dialog and the adapter.
    binding?.rcy?.linear()?.setup {
      addType<String>(R.layout.item_ai_respeaker)
      onBind(MsgReWriteDialogInitViewClosure1x1(this@MsgReWriteDialog, this))
    }?.models = ArrayList()
    // Single chat logs a show event and fetches by message, role and user words. Group mode
    // resends with the passed chats instead.
    if (aiGroupId.isNullOrEmpty()) {
      reportEvent(
        "show",
        "reply_again_popup",
        "chat"
      )
      viewModel?.getReWriteMsgs(msgId, role, userWords)
    } else {
      viewModel?.resendGroup(aiGroupId, msgId, role, chats)
    }
    initListener()
    observerToRefreshUI()
  }

  private fun initListener() {
    // Close and background taps ask the host to refresh energy before dismissing. The cancel
    // button only dismisses.
    binding?.ivClose?.clickWithTrigger {
      callBack?.onUpdateEnergy()
      dismiss()
    }
    binding?.btnCancel?.setOnClickListener {
      dismiss()
      GravityEngineAutoTrackHelper.trackViewOnClick(it)
    }
    binding?.clBg?.clickWithTrigger {
      callBack?.onUpdateEnergy()
      dismiss()
    }
    binding?.ivEditByYourself?.clickWithTrigger {
      val editDialog = EditByYourselfDialog()
      editDialog.setCallBack(object : EditByYourselfDialog.CallBack {
        override fun onSubmit(text: String) {
          // In single mode the typed text itself goes to the host. In group mode the text returned
          // by rewriteGroup goes instead.
          if (aiGroupId.isNullOrEmpty()) {
            viewModel?.submit(msgId, role, aiWords, text) {
              callBack?.onSubmit(text)
              reportEvent(
                "click",
                "reply_again_confirm",
                "chat", arrayOf("reply_type", "choice")
              )
              editDialog.dismiss()
              // The outer dialog closes 200 ms after the edit dialog is dismissed, so the two do
              // not close at the same moment.
              runOnUiThread(
                this, 200L
              ) {
                this@MsgReWriteDialog.dismiss()
              }
            }
          } else {
            viewModel?.rewriteGroup(aiGroupId, msgId, role, text, oldContent) {
              callBack?.onSubmit(it)
              editDialog.dismiss()
              runOnUiThread(
                this, 200L
              ) {
                this@MsgReWriteDialog.dismiss()
              }
            }
          }
        }

        // Closing the edit dialog without submitting still asks the host to refresh energy.
        override fun onClose() {
          callBack?.onUpdateEnergy()
        }
      })
      editDialog.show(childFragmentManager, "")
    }
    binding?.tvConfirm?.clickWithTrigger {
      if (aiGroupId.isNullOrEmpty()) {
        // curText is passed as is, even when it is null.
        viewModel?.submit(msgId, role, aiWords, curText) {
          callBack?.onSubmit(it)
          reportEvent(
            "click",
            "reply_again_confirm",
            "chat", arrayOf("reply_type", "choice")
          )
          dismiss()
        }
      } else {
        // In group mode, the completion handling is delegated to a closure that holds this dialog.
        viewModel?.rewriteGroup(
          aiGroupId, msgId, role, curText, oldContent,
          MsgReWriteDialogInitListenerClosure5x2(this@MsgReWriteDialog)
        )
      }
    }
  }

  private fun observerToRefreshUI() {
    viewModel?.showLoadingLd?.observe(this) {
      binding?.llShine?.visibility = if (it) View.VISIBLE else View.GONE
    }
    // Each result batch re-enables editing and confirm, refreshes energy, and replaces all rows. A
    // null contentList clears the list and leaves curText null.
    viewModel?.reWriteLd?.observe(this) {
      binding?.ivEditByYourself?.visibility = View.VISIBLE
      binding?.tvConfirm?.isEnabled = true
      callBack?.onUpdateEnergy()
      curText = it.contentList?.getOrNull(curPos)
      binding?.rcy?.setModels(it.contentList ?: ArrayList())
    }
  }

  /**
   * Empty override, so cancelling triggers no host callback.
   */
  override fun onCancel(dialog: DialogInterface) {
  }

  interface CallBack {
    fun onClickEdit(text: String)
    fun onSubmit(text: String)
    fun onUpdateEnergy()
  }
}
