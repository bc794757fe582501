/*
 * Shows a centered, full-window confirmation before spending an amount, with the amount needed and
 * the remaining balance, and reports the user's choice through CallBack. Nullable constructor
 * counts become zero in init. onCreate inflates and binds the layout, then initView fills the
 * texts and initListener wires the buttons, all before setContentView. Touching outside does not
 * dismiss it, and the confirm and close taps each call back before dismissing.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogConfirmConsumeBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.utils.config.LogUtils

/**
 * 二次确认消耗弹窗
 */
class ConfirmConsumeDialog(
    context: Context, totalRest: Int? = null,
    needConsume: Int? = null,
    private var tittleStr: String? = null,
    private var confirmStr: String? = null,
    private var mCallBack: CallBack? = null
) : BaseDialog(
    context, R.style.dialog_privacy
) {

    private var binding: DialogConfirmConsumeBinding? = null
    /**
     * A value of 0 here means the balance is unknown, and initView then replaces it with the total
     * from StoneInfoManager.value when that is present.
     */
    private var totalRest = 0
    private var needConsume = 0

    /**
     * Null arguments become 0, so passing totalRest = null makes the dialog show the balance from
     * StoneInfoManager instead.
     */
    init {
        this.totalRest = totalRest ?: 0
        this.needConsume = needConsume ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        val mView = layoutInflater.inflate(R.layout.dialog_confirm_consume, null)
        binding = DialogConfirmConsumeBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun initView() {
        LogUtils.i("显示二次确认弹窗")
        binding?.run {
            tvConsume.text = "$needConsume"
            // A passed balance of 0 cannot be told apart from a missing one, so it also triggers
            // the lookup. If StoneInfoManager.value is null, the text stays "0".
            if (totalRest == 0) {
                StoneInfoManager.value?.let {
                    totalRest = it.total
                }
            }
            tvRest.text = "$totalRest"
            // Null title or confirm strings leave the layout's own text in place.
            tittleStr?.let {
                tvTittle.text = it
            }
            confirmStr?.let {
                tvConfirm.text = it
            }
        }
    }

    private fun initListener() {
        binding?.run {
            // The callback fires before dismiss, so confirm() runs while the dialog is still
            // showing.
            tvConfirm.setOnClickListener {
                LogUtils.i("点击确定")
                mCallBack?.confirm()
                dismiss()
            }

            // 关闭
            ivClose.setOnClickListener {
                LogUtils.i("点击关闭")
                mCallBack?.cancel()
                dismiss()
            }
        }
    }

    /**
     * confirm() is called only from the confirm text and cancel() only from the close icon.
     * Closing the dialog any other way calls neither.
     */
    interface CallBack {
        fun confirm()
        fun cancel()
    }
}
