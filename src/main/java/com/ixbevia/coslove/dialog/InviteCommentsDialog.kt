/*
 * A rating dialog that cannot be closed by touching outside or by the back key. When created, it
 * records the showing for the current member in KvModel. "Satisfied" and "not now" each save the
 * choice and send it with empty text, then close. "Not satisfied" saves and sends choice 2 at
 * once, then swaps the rating panel for a text box whose enter button sends choice 2 again with
 * the typed feedback. Every report carries the source given at construction and runs in the
 * dialog's lifecycleScope.
 */
package com.ixbevia.coslove.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogInviteCommentsBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * 邀请评价弹窗：满意(1)、不满意(2，可填写反馈)、暂时不评价(3)
 */
class InviteCommentsDialog(
    context: Activity,
    private val source: String,
    val onDismiss: () -> Unit
) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Set in onCreate and cleared in dismiss, so the dialog drops its view binding once it closes.
     */
    private var binding: DialogInviteCommentsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = DialogInviteCommentsBinding.inflate(layoutInflater)
        binding = dialogBinding
        setContentView(dialogBinding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Runs on each onCreate, so every creation of the dialog counts as one showing.
        recordShow()
        // The rating panel shows first; editLayout appears only after the "not satisfied" button.
        dialogBinding.evaluateLayout.visibility = View.VISIBLE
        dialogBinding.editLayout.visibility = View.GONE
        dialogBinding.btnSatisfied.setOnClickListener {
            saveChoose(1)
            // The third argument true asks for the dialog to close once the report succeeds.
            inviteComment(1, "", true)
        }
        dialogBinding.btnNotSatisfied.setOnClickListener {
            saveChoose(2)
            // 不满意先记下选择，再切到反馈输入
            inviteComment(2, "", false)
            dialogBinding.evaluateLayout.visibility = View.GONE
            dialogBinding.editLayout.visibility = View.VISIBLE
        }
        dialogBinding.btnEnter.setOnClickListener {
            // Null text becomes empty, and blank input such as only spaces is refused with a
            // toast, so nothing is sent.
            val content = dialogBinding.editView.text?.toString().orEmpty()
            if (content.isBlank()) {
                ToastUtils.show("请输入反馈内容")
                return@setOnClickListener
            }
            // Sends type 2 a second time, now with the feedback, and this time closes.
            inviteComment(2, content, true)
        }
        dialogBinding.btnClose.setOnClickListener {
            saveChoose(3)
            inviteComment(3, "", true)
        }
        dialogBinding.btnClose1.setOnClickListener {
            // This close button saves no choice and sends nothing; it is the only handler here
            // that calls onDismiss.
            onDismiss.invoke()
            dismiss()
        }
    }

    /**
     * 记录本次弹出：时间、次数、今天已弹过
     */
    private fun recordShow() {
        val uid = UserManager.getInstance().memberId
        KvModel.inviteCommentsDialogShowTime.set(uid, System.currentTimeMillis())
        // The stored count is cast to Int, so the store must hold an Int for this member; a stored
        // 2 becomes 3.
        KvModel.inviteCommentsDialogShowCount.set(uid, (KvModel.inviteCommentsDialogShowCount.get(uid) as Int) + 1)
        KvModel.inviteCommentsDialogIsShowToday.set(uid, true)
    }

    private fun saveChoose(choose: Int) {
        // Keeps only the latest choice per member: 1, 2 or 3.
        KvModel.inviteCommentsDialogChoose.set(UserManager.getInstance().memberId, choose)
    }

    /**
     * 上报评价结果；dismiss 为 true 时请求成功后关闭弹窗
     */
    private fun inviteComment(type: Int, content: String, dismiss: Boolean) {
        // The body is a map of type, content and source, turned into a request body by
        // toRequestBody.
        val httpData = hostApi.inviteComment(
            hashMapOf<String, Any?>(
                "type" to type,
                "content" to content,
                "source" to source
            ).toRequestBody()
        )
        // flowOn moves the request onto IO_COS_LOVE, and the catch after it handles failures from
        // the stages above.
        val checkCode = InviteCommentsDialogInviteCommentInlinedCheckCodeClosure(
            InviteCommentsDialogInviteCommentInlinedAsHttpDataClosure2(httpData, httpData)
        ).flowOn(Dispatchers.IO_COS_LOVE)
            .catch(InviteCommentsDialogInviteCommentInlinedCheckCodeClosure2())
        // The last stage gets the dismiss flag, the type and this dialog, and launchIn ties
        // collection to lifecycleScope.
        InviteCommentsDialogInviteCommentInlinedMapClosure(checkCode, dismiss, type, this)
            .launchIn(lifecycleScope)
    }

    override fun dismiss() {
        super.dismiss()
        binding = null
    }
}
