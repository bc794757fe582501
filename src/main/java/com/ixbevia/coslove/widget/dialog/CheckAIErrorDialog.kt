/*
 * Shows an AI error notice. Inflating its view stamps the current time in DataServer under a key
 * built from the member id and role. The restart button runs callBack and then dismisses, while
 * the close button only dismisses.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogCheckAiErrorBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.lib.data.DataServer

/**
 * AI 异常提示dialog，点击重新开始时回调 callBack
 */
class CheckAIErrorDialog(context: Context, role: String?, val callBack: () -> Unit) :
    BaseDialog(context, R.style.dialog_privacy) {
    private var binding: DialogCheckAiErrorBinding? = null
    private var mRole = ""

    init {
        // A null role keeps the empty default, so every null-role dialog for one member shares a
        // single timestamp key.
        if (role != null) {
            mRole = role
        }
    }

    override fun getPriority() = 1

    override fun getView(parent: ViewGroup?): View {
        val mView = layoutInflater.inflate(R.layout.dialog_check_ai_error, null)
        binding = DialogCheckAiErrorBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    // 记录该用户与角色最近一次弹出的时间
    private fun initView() {
        DataServer.getInstance()
            .putLong("key_ai_error_pop_${UserManager.getInstance().memberId}_$mRole", System.currentTimeMillis())
    }

    private fun initListener() {
        binding?.run {
            tvReStart.clickWithTrigger {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                callBack()
                dismiss()
            }
            ivClose.clickWithTrigger {
                dismiss()
            }
        }
    }
}
