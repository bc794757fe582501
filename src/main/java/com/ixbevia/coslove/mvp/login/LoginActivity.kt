/*
 * Runs the phone-number step of SMS login: the user types a number, accepts the privacy terms and
 * asks the presenter to send a verification code. A text watcher reformats input into 3-4-4 groups
 * with spaces, and getPhoneCode strips those spaces before validating and sending. If the
 * presenter answers with showCaptcha, an image captcha dialog is kept in mCaptchaDialog; its
 * submit and refresh actions call back into the presenter, and the image result updates that same
 * dialog. On success the screen opens the code input page with the number after a short delay. In
 * debug builds, extra buttons fill in saved or random numbers and request a code at once.
 */
package com.ixbevia.coslove.mvp.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.coslove.databinding.ActivityPhoneLoginBinding
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager
import com.ixbevia.coslove.feature.test.TestSp
import com.ixbevia.coslove.manager.LoginManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.AppUtil
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.checkPhone
import com.ixbevia.coslove.widget.dialog.ImageCaptchaDialog
import com.ixbevia.lib.common.ui.mvp.BaseLoadMvpActivity
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib_router.ARouterUtils
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

/**
 *desc:登录页
 */
class LoginActivity : BaseLoadMvpActivity<ActivityPhoneLoginBinding, LoginPresenter>(),
    LoginContract.View {

    /**
     * Only the latest captcha dialog; showCaptcha replaces it, and the success and image callbacks
     * act on it only while it is showing.
     */
    private var mCaptchaDialog: ImageCaptchaDialog? = null

    override fun loginSuccess() {
    }

    override fun loginFail(message: String) {
    }

    override fun onBackPressed() {
        doForClose()
    }

    /**
     * Back key and back icon both end here, so an unfinished login always notifies the pending
     * login callback before the page closes.
     */
    private fun doForClose() {
        //没有登录成功的退出处理
        if (!UserManager.getInstance().isLogin() || LoginManager.tokenExpire) {
            LoginManager.loginCallBack?.cancel()
        }
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()

        //返回
        binding.ivBack.setOnClickListener {
            doForClose()
        }
        //获取验证码
        binding.tvGetCode.setOnClickListener {
            ReportManager.reportEvent(
                "click",
                "obj_id" to "phone_number_messagerequire",
                "obj_type" to "onestep_login"
            )
            getPhoneCode()
        }

        //清空手机号
        binding.ivClear.setOnClickListener {
            binding.edittext.setText("")
            binding.ivClear.visibility = View.GONE
        }
        // edittext点击，唤起软键盘
        binding.edittext.setOnClickListener {
            binding.edittext.requestFocus()
            ViewCompat.getWindowInsetsController(it)?.show(WindowInsetsCompat.Type.ime())
        }

        // 监听手机号变化
        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Rebuilds the text so spaces sit only at indexes 3 and 8 and any other spaces are
            // dropped. For example, typing '1' after "138" gives "1381"; the builder reaches
            // length 4 and gets a space, giving "138 1".
            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                if (chars.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (element in chars.indices) {
                        if (element != 3 && element != 8 && chars[element] == ' ') {
                            continue
                        } else {
                            builder.append(chars[element])
                            if (builder.length == 4 || builder.length == 9) {
                                if (builder.getOrNull(builder.length - 1) != ' ') {
                                    builder.insert(builder.length - 1, ' ')
                                }
                            }
                        }
                    }
                    // setText fires this watcher again, but the rebuilt text then equals the
                    // input, so this check stops the loop.
                    if (builder.toString() != chars.toString()) {
                        // Cursor goes one past the edited spot, moved over an inserted space when
                        // typing or back when deleting. In the "1381" example start is 3 and
                        // builder[3] is a space with before 0, so deep becomes 5, the end of "138
                        // 1".
                        var deep = start + 1
                        if (builder.getOrNull(start) == ' ') {
                            if (before == 0) {
                                deep++
                            } else {
                                deep--
                            }
                        } else {
                            if (before == 1) {
                                deep--
                            }
                        }

                        binding.edittext.setText(builder.toString())
                        binding.edittext.setSelection(deep)
                    }
                }
            }

            // Reads the field rather than s, so it also sees the text written by onTextChanged,
            // and shows the clear icon only when there is text.
            override fun afterTextChanged(s: Editable) {
                val editPhone = binding.edittext.text.toString()
                if (editPhone.isEmpty()) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }
        })
        PrivacyPolicyManager.setPrivacyLinkClick(
            binding.tvPrivacy,
            binding.tvPrivacy.text.toString(),
            UIUtils.getColor(R.color.main_color),
            resources.getColor(R.color.color_969),
            "《用户协议》",
            "《隐私政策》"
        )
        setEditTextHintSize(
            binding.edittext,
            resources.getString(R.string.please_use_phone),
            18
        )
        initTestFun()

        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "phone_number_uv",
            "obj_type" to "onestep_login"
        )
    }

    /**
     * Debug-only test tools; release builds hide both the test entry and the quick-login row.
     */
    private fun initTestFun() {
        if (AppUtil.isApkInDebug(AppUtils.getContext())) {
            binding.switchHJ.visibility = View.VISIBLE
            binding.quickLoginTestLayout.visibility = View.VISIBLE
            binding.switchHJ.setOnClickListener {
                ARouterUtils.go("/main/FunTestActivity")
            }
            binding.quickLoginTest1.setOnClickListener {
                // Each quick button needs a number saved in TestSp, checks the privacy box for the
                // user and then requests a code.
                if (TestSp.getPhone1().isEmpty()) {
                    ToastUtils.show("请先在实验室设置常用手机号，对应手机号1")
                    return@setOnClickListener
                }
                binding.checkbox.isChecked = true
                binding.edittext.setText(TestSp.getPhone1())
                getPhoneCode()
            }
            binding.quickLoginTest2.setOnClickListener {
                if (TestSp.getPhone2().isEmpty()) {
                    ToastUtils.show("请先在实验室设置常用手机号，对应手机号2")
                    return@setOnClickListener
                }
                binding.checkbox.isChecked = true
                binding.edittext.setText(TestSp.getPhone2())
                getPhoneCode()
            }
            binding.quickLoginTest3.setOnClickListener {
                if (TestSp.getPhone3().isEmpty()) {
                    ToastUtils.show("请先在实验室设置常用手机号，对应手机号3")
                    return@setOnClickListener
                }
                binding.checkbox.isChecked = true
                binding.edittext.setText(TestSp.getPhone3())
                getPhoneCode()
            }
            binding.quickLoginTest4.setOnClickListener {
                // 随机生成一个11位手机号
                val sb = StringBuilder()
                // Builds 11 digits: a 1, then a digit from 3 to 9, then nine random digits.
                sb.append("1")
                sb.append((0 until 7).random() + 3)
                for (index in 0..8) {
                    sb.append((0 until 10).random())
                }
                val phoneNum = sb.toString()
                binding.checkbox.isChecked = true
                binding.edittext.setText(phoneNum)
                getPhoneCode()
            }
        } else {
            binding.switchHJ.visibility = View.GONE
            binding.quickLoginTestLayout.visibility = View.GONE
        }
    }

    /**
     * 修改EditText的hint的size
     */
    fun setEditTextHintSize(editText: EditText, hintText: String?, size: Int) {
        val ss = SpannableString(hintText)
        val ass = AbsoluteSizeSpan(size, true)
        try {
            ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Throwable) {
        }
        editText.hint = SpannedString(ss)
    }


    /**
     * Spaces from the formatting are removed first, so checkPhone and the presenter get bare
     * digits. Without a bundle this is the first request, before any captcha.
     */
    private fun getPhoneCode() {
        val editPhone = binding.edittext.text.toString().replace(" ", "")
        if (!checkPhone(editPhone)) {
            ToastUtils.show("请输入正确手机号")
            return
        }
        // No request goes out until the privacy checkbox is ticked.
        if (!binding.checkbox.isChecked) {
            ToastUtils.show(R.string.please_read_privacy_desc)
            return
        }
        showViewType(ViewType.LOADING)
        KeyboardUtils.hideSoftInput(this)
        mPresenter?.getPhoneCode(editPhone)
    }

    override fun getContext(): Context {
        return this
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showViewType(ViewType.LOADING)
        } else {
            hideViewType(ViewType.LOADING)
        }
    }

    /**
     * Closes any open captcha, then waits 600 ms before going to the code input page with the
     * number under key_phone_number.
     */
    override fun getPhoneCodeSuccess(phone: String) {
        if (mCaptchaDialog?.isShowing == true) {
            mCaptchaDialog?.dismiss()
        }
        binding.root.postDelayed({
            val bundle = Bundle()
            bundle.putString("key_phone_number", phone)
            Router.go("/login/codeInputActivity", bundle)
        }, 600)
    }

    override fun getPhoneCodeFail(message: String) {
        ToastUtils.show(message)
    }

    /**
     * Each call makes a new dialog for this phone number. Submit stores the typed code in the
     * bundle's imgCaptcha and sends the request again with it; refresh asks for a new image by
     * request id.
     */
    override fun showCaptcha(phone: String, dataBean: GeeTestRegisterDataBean) {
        mCaptchaDialog = null
        mCaptchaDialog = ImageCaptchaDialog(this, dataBean)
        mCaptchaDialog?.mListener = object : ImageCaptchaDialog.OnImageCodeListener {
            override fun onSummit(registerBean: GeeTestRegisterDataBean, code: String) {
                KeyboardUtils.hideSoftInput(this@LoginActivity)
                registerBean.imgCaptcha = code
                mPresenter?.getPhoneCode(phone, registerBean)
            }

            override fun onCancel() {
            }

            override fun onRefresh(requestId: String) {
                mPresenter?.getDowntimeImgCaptcha(requestId)
            }
        }
        mCaptchaDialog?.show()
    }


    /**
     * Images that come back after the dialog is closed are ignored.
     */
    override fun getImgCaptchaSuccess(imageCode: ImageCodeDataBean) {
        if (mCaptchaDialog?.isShowing == true) {
            mCaptchaDialog?.updateImageCode(imageCode)
        }
    }

    override fun getImgCaptchaFail(message: String) {
        ToastUtils.show(message)
    }

    /**
     * The status bar is transparent, so the title bar gets top padding equal to its height to keep
     * its content below it.
     */
    private fun initTitleBar() {
        val bar: ImmersionBar = ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black);
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        val paddingTopStatus: Int = ImmersionBar.getStatusBarHeight(this)
        binding.rlTitleBar.setPadding(0, paddingTopStatus, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
