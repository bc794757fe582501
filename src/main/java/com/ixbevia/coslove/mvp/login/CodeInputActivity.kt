/*
 * Screen where the user enters the SMS code sent to the phone number passed in the intent.
 * Completing the code input calls the presenter's smsLogin, and tapping resend calls getPhoneCode.
 * The presenter answers through the LoginContract.View callbacks: a sent code restarts the
 * 60-second countdown, and a captcha request opens ImageCaptchaDialog, whose submit retries
 * getPhoneCode with the typed code. Login success either closes the login screens or hands off to
 * LoginManager.loginCallBack. One countdown timer and one captcha dialog are kept in fields and
 * released in onDestroy.
 */
package com.ixbevia.coslove.mvp.login

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.coslove.databinding.ActivityCodeInputBinding
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.LoginManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.widget.CodeInputView
import com.ixbevia.coslove.widget.dialog.ImageCaptchaDialog
import com.ixbevia.lib.common.ui.mvp.BaseLoadMvpActivity
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib_router.ARouterUtils
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class CodeInputActivity : BaseLoadMvpActivity<ActivityCodeInputBinding, LoginPresenter>(),
    LoginContract.View {
    /**
     * Holds only the dialog most recently created by showCaptcha. It is dismissed when a code is
     * sent or the screen is destroyed.
     */
    private var mCaptchaDialog: ImageCaptchaDialog? = null
    /**
     * startTimer cancels this timer before replacing it, so only one timer writes to the countdown
     * text at a time.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private lateinit var phone: String
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        // If the extra is missing, phone becomes empty and is still passed to the presenter.
        phone = intent.getStringExtra("key_phone_number").orEmpty()
        binding.let {
            it.ivBack.setOnClickListener {
                finish()
            }
            it.tvResendCode.setOnClickListener {
                // The loading view stays until showLoading(false) is called.
                showLoading(true)
                mPresenter?.getPhoneCode(phone)
            }
            it.ciCodeInput.setOnCompleteListener(object : CodeInputView.OnCompleteListener {
                override fun onTextChange(content: String) {

                }

                override fun onComplete(content: String) {
                    // Fires once the input view reports a full code. The keyboard is hidden, and
                    // the code is sent with the phone number.
                    KeyboardUtils.hideSoftInput(this@CodeInputActivity)
                    showLoading(true)
                    mPresenter?.smsLogin(phone, content)
                }
            })
            it.tvPhoneNumber.text = phone
            // The countdown starts as soon as the screen opens, so resend stays hidden for the
            // first 60 seconds.
            startTimer()
            if (TestConst.isTestDebug) {
                it.ciCodeInput.editText?.setText("123456")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.let {
            // On every resume, the keyboard is requested for the code field after a 300 ms delay.
            it.ciCodeInput.postDelayed({
                KeyboardUtils.showSoftInput(it.ciCodeInput.editText)
            }, 300)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showViewType(ViewType.LOADING)
        else hideViewType(ViewType.LOADING)
    }

    /**
     * Closes the captcha dialog if the code was sent through it, then restarts the countdown.
     */
    override fun getPhoneCodeSuccess(phone: String) {
        if (mCaptchaDialog?.isShowing == true) {
            mCaptchaDialog?.dismiss()
        }
        startTimer()
    }

    override fun getPhoneCodeFail(message: String) {
        ToastUtils.show(message)
    }

    override fun showCaptcha(phone: String, dataBean: GeeTestRegisterDataBean) {
        mCaptchaDialog = null
        // The field now points to the new dialog, and the listener below routes its actions back
        // to the presenter.
        mCaptchaDialog = ImageCaptchaDialog(this, dataBean)
        mCaptchaDialog?.mListener = object : ImageCaptchaDialog.OnImageCodeListener {
            // The new image arrives later through getImgCaptchaSuccess.
            override fun onRefresh(requestId: String) {
                mPresenter?.getDowntimeImgCaptcha(requestId)
            }

            override fun onSummit(
                registerBean: GeeTestRegisterDataBean,
                code: String
            ) {
                // The typed captcha is stored on the register bean and resent with the phone
                // number. On success, getPhoneCodeSuccess dismisses the dialog.
                registerBean.imgCaptcha = code
                mPresenter?.getPhoneCode(phone, registerBean)
            }

            override fun onCancel() {

            }

        }
        mCaptchaDialog?.show()
    }

    override fun getImgCaptchaSuccess(imageCode: ImageCodeDataBean) {
        // An image that arrives after the dialog has closed is dropped.
        if (mCaptchaDialog?.isShowing == true) {
            mCaptchaDialog?.updateImageCode(imageCode)
        }
    }

    override fun getImgCaptchaFail(message: String) {
        ToastUtils.show(message)
    }

    override fun loginFail(message: String) {
        ToastUtils.show(message)
    }

    override fun loginSuccess() {
        // With no callback, this screen and LoginActivity are finished, and sex 0 routes to sex
        // selection. With a callback, only onSuccess runs and nothing is finished here.
        if (LoginManager.loginCallBack == null) {
            ActivityManager.getInstance().finishActivity(CodeInputActivity::class.java)
            ActivityManager.getInstance().finishActivity(LoginActivity::class.java)
            if (UserManager.getInstance().sex == 0) {
                //去选择性别
                ARouterUtils.go("/main/SelectSexActivity")
            }
        } else {
            LoginManager.loginCallBack?.onSuccess()
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and the timer cancelled so neither touches the window or the
        // binding after destruction.
        if (mCaptchaDialog?.isShowing == true) {
            mCaptchaDialog?.dismiss()
        }
        mCountDownTimer?.cancel()
    }

    private fun initTitleBar() {
        // Sets a transparent status bar with light icons. The navigation bar is made black only on
        // devices that have one.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).apply {
            if (ImmersionBar.hasNavigationBar(this@CodeInputActivity)) {
                navigationBarColor(R.color.black)
                navigationBarDarkIcon(false)
            }
        }.init()
        // Top padding equal to the status bar height keeps the title bar below the transparent
        // status bar.
        binding.rlTitleBar.setPadding(
            0,
            ImmersionBar.getStatusBarHeight(this),
            0,
            0
        )
    }

    private fun startTimer() {
        mCountDownTimer?.cancel()
        // Runs for 60000 ms and ticks every 1000 ms. Integer division shows whole seconds, for
        // example 45300 ms shows "45".
        mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountDown.text = "${millisUntilFinished / 1000}"
            }

            // When time runs out, the countdown is replaced by the resend link.
            override fun onFinish() {
                binding.tvResendCode.visibility = View.VISIBLE
                binding.llCountDown.visibility = View.GONE
            }

        }
        mCountDownTimer?.start()
        // Resend is hidden and the countdown shown at "60" until the first tick overwrites it.
        binding.tvResendCode.visibility = View.GONE
        binding.llCountDown.visibility = View.VISIBLE
        binding.tvCountDown.text = "60"
    }
}
