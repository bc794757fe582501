/*
 * Asks the user to confirm sending a gift. The GiftItemBean and count come from the fragment
 * arguments. The intimacy gain and stone cost are shown as the count times the bean's per-unit
 * values, and the gain panel fades in. Confirming calls the optional CallBack and then dismisses,
 * while closing only dismisses. The animator is kept in a field so onDestroy can cancel it.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.databinding.DialogSendGiftConfirmBinding
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment

/**
 * 礼物赠送弹窗
 */
class SendGIftConfirmDialog : BaseDialogFragment<DialogSendGiftConfirmBinding>() {

    private var alphaAnimation: ObjectAnimator? = null
    private var callBack: SendGIftConfirmDialog.CallBack? = null

    private var giftBean: GiftItemBean? = null
    /**
     * Falls back to 1 when the argument is absent; it multiplies both the intimacy and the stone
     * totals.
     */
    private var amount: Int = 1

    fun setCallBack(callBack: SendGIftConfirmDialog.CallBack?) {
        this.callBack = callBack
    }

    override fun getBundleData() {
        super.getBundleData()
        arguments?.let {
            // The as? cast leaves giftBean null if the stored value is not a GiftItemBean, and the
            // totals then fall back to 0.
            giftBean = it.getParcelable<Parcelable>("GiftItemBean") as? GiftItemBean
            amount = it.getInt("amount", 1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A dim amount of 0 keeps the screen behind the dialog undimmed.
        dialog?.window?.setDimAmount(0f)
        initView()
        initListener()
    }

    private fun initView() {
        binding?.apply {
            // For example, amount 3 with intimacy 5 shows " +15 ", and a null bean shows " +0 ".
            tvIntimacyRiseNum.text = " +${amount * (giftBean?.intimacy ?: 0)} "
            tvContent.text = "是否确认送出${amount}个${giftBean?.name}？\n本次消费你需要支付${amount * (giftBean?.stone ?: 0)}月石"
            startIntimacyRiseAnimation(llIntimacyRisePanel)
        }
    }

    private fun initListener(){
        binding?.apply {
            tvConfirm.click {
                // The callback runs before dismiss; if setCallBack was never called, confirming
                // just dismisses.
                callBack?.confirm()
                dismiss()
            }
            ivClose.click {
                dismiss()
            }
        }
    }

    interface CallBack{
        fun confirm();
    }


    /**
     * 启动透明度变换动画，持续400ms
     */
    private fun startIntimacyRiseAnimation(view: View) {
        alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
        }
        // Starting through post delays the fade until after the current layout pass, so it plays
        // once the view is attached.
        view.post {
            alphaAnimation?.start()
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a running fade from continuing to change the view after the
        // fragment is destroyed.
        alphaAnimation?.cancel()
        alphaAnimation = null
        super.onDestroy()
    }
}
